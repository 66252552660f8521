// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
    private final int v;

    private IntTag(int v) { this.v = v; }

    /**
     * This stub makes a new tag on each call, unlike Minecraft, which hands out shared cached tags
     * for small values.
     */
    public static IntTag m_128679_(int v) { return new IntTag(v); }

    @Override public byte m_7060_() { return 3; }

    @Override public Number m_8103_() { return v; }

    @Override public void m_6434_(DataOutput out) throws IOException { out.writeInt(v); }

    @Override public String m_7916_() { return v + ""; }
}
