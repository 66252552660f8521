// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** All elements share one type, set by the first element added. */
public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    byte type;

    @Override public Tag get(int i) { return list.get(i); }

    @Override public int size() { return list.size(); }

    @Override public Tag set(int i, Tag t) { check(t); return list.set(i, t); }

    @Override public void add(int i, Tag t) { check(t); list.add(i, t); }

    @Override public Tag remove(int i) { return list.remove(i); }

    private void check(Tag t) {
        if (list.isEmpty()) type = t.m_7060_();
        else if (t.m_7060_() != type) throw new UnsupportedOperationException("Trying to add tag of type " + t.m_7060_() + " to list of " + type);
    }

    /**
     * A negative index throws IndexOutOfBoundsException here, while Minecraft's ListTag returns an
     * empty compound for it; m_128763_ likewise throws where Minecraft returns 0.
     */
    public CompoundTag m_128728_(int i) { return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }

    public int m_128763_(int i) { return i < size() && get(i) instanceof IntTag t ? t.m_7047_() : 0; }

    @Override public byte m_7060_() { return TAG_LIST; }

    @Override public void m_6434_(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? 0 : type);
        out.writeInt(list.size());
        for (Tag t : list) t.m_6434_(out);
    }

    @Override public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.add(t.m_6426_());
        copy.type = type;
        return copy;
    }

    @Override public String m_7916_() { return toString(); }

    @Override public String toString() { return list.stream().map(Object::toString).collect(Collectors.joining(",", "[", "]")); }
}
