package com.galtara.minecolonization.entities.colonists.AI;

/**
 * A state of a colonist's TransitionsMachine.
 */
public interface AIState {

    String getName();
}
