// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

/** Turns the mob's head and body toward a point at once. */
public class LookControl {
    protected final Mob mob;

    public LookControl(Mob mob) { this.mob = mob; }

    public void m_24946_(double x, double y, double z) { mob.lookAt(x, y, z); }
}
