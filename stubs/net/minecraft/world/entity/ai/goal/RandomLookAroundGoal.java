// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/** Now and then turns to a random direction. */
public class RandomLookAroundGoal extends Goal {
    private final Mob mob;

    public RandomLookAroundGoal(Mob mob) { this.mob = mob; }

    @Override public boolean m_8036_() { return mob.f_19796_.nextFloat() < 0.02f; }

    @Override public boolean m_8045_() { return false; }

    @Override public void m_8056_() { mob.yRot = mob.f_19796_.nextFloat() * 360; }
}
