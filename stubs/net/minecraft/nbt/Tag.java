// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    int TAG_BYTE = 1, TAG_INT = 3, TAG_FLOAT = 5, TAG_DOUBLE = 6, TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10;

    byte m_7060_();

    void m_6434_(DataOutput out) throws IOException;

    Tag m_6426_();

    /** The text form. */
    String m_7916_();
}
