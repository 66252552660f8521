package com.galtara.minecolonization.entities.colonists.AI;

import java.util.function.Supplier;

/**
 * Leaves oldState for a fixed state or for what a handler returns. With a tick rate of N the
 * transition is due only on every Nth tick of the machine's timer, which restarts at 0 after each
 * transition; the handler runs in getNextState, so only when the transition is due.
 */
public class AITransition {

    private final AIState oldState;
    private final Supplier<AIState> handler;
    private final int tickRate;

    public AITransition(AIState oldState, AIState newState) {
        this(oldState, () -> newState, 1);
    }

    public AITransition(AIState oldState, Supplier<AIState> handler) {
        this(oldState, handler, 1);
    }

    public AITransition(AIState oldState, Supplier<AIState> handler, int tickRate) {
        this.oldState = oldState;
        this.handler = handler;
        this.tickRate = tickRate;
    }

    public AIState getOldState() {
        return oldState;
    }

    /**
     * The timer is the count of ticks spent in the state before this one, so a rate of 20 is due
     * when it reads 19.
     */
    public boolean canTransit(int timer) {
        return (timer + 1) % tickRate == 0;
    }

    public AIState getNextState() {
        return handler.get();
    }
}
