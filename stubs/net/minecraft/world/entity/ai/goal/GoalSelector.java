// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.util.profiling.ProfilerFiller;

/** Goals in priority order; each tick stops those that can't go on, starts usable ones, ticks the running ones. */
public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();

    private static class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    public GoalSelector(Supplier<ProfilerFiller> profiler) { }

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    public void m_25373_() {
        for (Entry e : goals)
            if (e.running && !e.goal.m_8045_()) {
                e.running = false;
                e.goal.m_8041_();
            } else if (!e.running && e.goal.m_8036_()) {
                e.running = true;
                e.goal.m_8056_();
            }
        for (Entry e : goals)
            if (e.running)
                e.goal.m_8037_();
    }
}
