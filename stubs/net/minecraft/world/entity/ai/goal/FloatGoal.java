// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/** Swims up while in water. */
public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) { this.mob = mob; }

    @Override public boolean m_8036_() { return mob.m_20069_(); }

    @Override public void m_8037_() { mob.m_6027_(mob.m_20185_(), mob.m_20186_() + 0.1, mob.m_20189_()); }
}
