// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
    private final double v;

    /**
     * Public here, unlike the game, which keeps it private and builds these through a factory
     * method.
     */
    public DoubleTag(double v) { this.v = v; }

    @Override public byte m_7060_() { return 6; }

    @Override public Number m_8103_() { return v; }

    @Override public void m_6434_(DataOutput out) throws IOException { out.writeDouble(v); }

    @Override public String m_7916_() { return v + "d"; }
}
