// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class StringTag implements Tag {
    private final String v;

    public StringTag(String v) { this.v = v; }

    @Override public byte m_7060_() { return TAG_STRING; }

    @Override public void m_6434_(DataOutput out) throws IOException { out.writeUTF(v); }

    @Override public Tag m_6426_() { return this; }

    @Override public String m_7916_() { return v; }

    /**
     * Always uses double quotes, whereas Minecraft switches to single quotes when a double quote
     * comes first.
     */
    static String quote(String s) { return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }

    @Override public boolean equals(Object o) { return o instanceof StringTag s && s.v.equals(v); }

    @Override public int hashCode() { return v.hashCode(); }

    @Override public String toString() { return quote(v); }
}
