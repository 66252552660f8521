// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.util;

public class Mth {
    public static int m_14167_(float v) { return (int) Math.ceil(v); }
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    public static int m_144944_(int v) { return v * v; }
}
