// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

/** When hurt, runs to a random spot nearby. */
public class PanicGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speed;

    public PanicGoal(PathfinderMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
    }

    @Override public boolean m_8036_() { return mob.m_21223_() < mob.m_21233_(); }

    @Override public boolean m_8045_() { return !mob.m_21573_().m_26571_(); }

    @Override public void m_8056_() { WaterAvoidingRandomStrollGoal.moveNear(mob, 5, speed); }
}
