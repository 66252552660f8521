// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/** Drawing does nothing in the stand-in. */
public class RenderSystem {
    public static void m_157427_(Supplier<?> shader) {
    }

    public static void m_157429_(float r, float g, float b, float a) {
    }

    public static void m_157456_(int unit, ResourceLocation texture) {
    }
}
