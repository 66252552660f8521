/*
 * Holds the current AIState and, on each tick, runs the one transition registered for that state,
 * switching to its next state when canTransit accepts the running tick count. wait skips that many
 * whole ticks, a null state makes tick do nothing, and a state without a transition logs an error
 * on every tick.
 */
package com.galtara.minecolonization.entities.colonists.AI;

import com.galtara.minecolonization.MineColonization;

import java.util.HashMap;
import java.util.Map;

public class TransitionsMachine {

    private static final int MAX_TICKRATE = 200;

    private final Map<AIState, AITransition> transitions = new HashMap<>();
    private AIState state;

    private int tickTimer;
    private int wait;

    public void registerTransition(AITransition t) {
        // One transition per source state; a later registration for the same state replaces the
        // earlier one.
        transitions.put(t.getOldState(), t);
    }

    public void wait(int ticks) {
        wait = ticks;
    }

    public AIState getState() {
        return state;
    }

    public void setState(AIState state) {
        this.state = state;
    }

    public void tick() {
        if (state == null)
            return;

        if (wait != 0) {
            wait--;
            return;
        }

        // Wraps the counter at 200 so canTransit sees values from 0 to 199; it also restarts at 0
        // after each state change.
        if (tickTimer >= MAX_TICKRATE) {
            tickTimer = 0;
        }

        AITransition tran = transitions.get(state);

        if (tran == null) {
            MineColonization.LOGGER.error("No Transition for state: " + state.getName());
            return;
        }

        if (tran.canTransit(tickTimer++)) {
            state = tran.getNextState();
            tickTimer = 0;
        }
    }
}
