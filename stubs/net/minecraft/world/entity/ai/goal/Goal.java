// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.entity.ai.goal;

/** Something a mob does while canUse / canContinueToUse hold. */
public abstract class Goal {
    public abstract boolean m_8036_();

    public boolean m_8045_() { return m_8036_(); }

    public void m_8056_() { }

    public void m_8041_() { }

    public void m_8037_() { }
}
