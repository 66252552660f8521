// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

public class Enchantment {
    final ResourceLocation id;

    public Enchantment(ResourceLocation id) { this.id = id; }
}
