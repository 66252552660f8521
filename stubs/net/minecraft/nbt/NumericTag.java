// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.nbt;

/** Number tags are immutable; equal when of the same type and value. */
public abstract class NumericTag implements Tag {
    public abstract Number m_8103_();

    public int m_7047_() { return m_8103_().intValue(); }

    @Override public Tag m_6426_() { return this; }

    @Override public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((NumericTag) o).m_8103_().equals(m_8103_()); }

    @Override public int hashCode() { return m_8103_().hashCode(); }

    @Override public String toString() { return m_7916_(); }
}
