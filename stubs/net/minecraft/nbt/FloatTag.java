// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
    private final float v;

    /**
     * Public here, unlike the game, which keeps it private and builds these through a factory
     * method.
     */
    public FloatTag(float v) { this.v = v; }

    @Override public byte m_7060_() { return 5; }

    @Override public Number m_8103_() { return v; }

    @Override public void m_6434_(DataOutput out) throws IOException { out.writeFloat(v); }

    @Override public String m_7916_() { return v + "f"; }
}
