// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.client.renderer;

public class GameRenderer {
    /** The position-texture shader; there is no renderer, so none. */
    public static Object m_172817_() {
        return null;
    }
}
