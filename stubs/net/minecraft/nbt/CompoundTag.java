// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new HashMap<>();

    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }

    public void m_128405_(String key, int v) { tags.put(key, IntTag.m_128679_(v)); }

    public void m_128344_(String key, byte v) { tags.put(key, new ByteTag(v)); }

    public void m_128379_(String key, boolean v) { m_128344_(key, (byte) (v ? 1 : 0)); }

    public void m_128350_(String key, float v) { tags.put(key, new FloatTag(v)); }

    public void m_128347_(String key, double v) { tags.put(key, new DoubleTag(v)); }

    public void m_128359_(String key, String v) { tags.put(key, new StringTag(v)); }

    public Tag m_128423_(String key) { return tags.get(key); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    /** True when the key holds a tag of that type (99: any number). */
    public boolean m_128425_(String key, int type) {
        Tag t = tags.get(key);
        return t != null && (t.m_7060_() == type || type == 99 && t instanceof NumericTag);
    }

    public Set<String> m_128431_() { return tags.keySet(); }

    public boolean m_128456_() { return tags.isEmpty(); }

    private Number num(String key) { return tags.get(key) instanceof NumericTag n ? n.m_8103_() : 0; }

    public int m_128451_(String key) { return num(key).intValue(); }

    public byte m_128445_(String key) { return num(key).byteValue(); }

    public boolean m_128471_(String key) { return m_128445_(key) != 0; }

    public float m_128457_(String key) { return num(key).floatValue(); }

    public double m_128459_(String key) { return num(key).doubleValue(); }

    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.m_7916_() : ""; }

    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    /** The list under key if its elements are of that type, else an empty list. */
    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.type == type) ? l : new ListTag();
    }

    @Override public byte m_7060_() { return TAG_COMPOUND; }

    @Override public void m_6434_(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().m_7060_());
            out.writeUTF(e.getKey());
            e.getValue().m_6434_(out);
        }
        out.writeByte(0);
    }

    @Override public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    @Override public String m_7916_() { return toString(); }

    @Override public String toString() {
        return new TreeMap<>(tags).entrySet().stream()
                .map(e -> (e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : StringTag.quote(e.getKey())) + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }

    @Override public int hashCode() { return tags.hashCode(); }
}
