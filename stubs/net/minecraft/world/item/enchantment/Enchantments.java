// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

/** BLOCK_EFFICIENCY. */
public class Enchantments {
    public static final Enchantment f_44984_ = new Enchantment(new ResourceLocation("efficiency"));
}
