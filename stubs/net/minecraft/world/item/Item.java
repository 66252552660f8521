// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.item;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> {
    /** Each block's item, recorded by BlockItem; read by Block.asItem. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    final int maxStackSize, maxDamage;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public float m_8102_(ItemStack stack, BlockState state) { return 1.0F; }

    /** Whether breaking the state with this item yields its drops when the block requires a tool. */
    public boolean m_8096_(BlockState state) { return false; }

    /**
     * Builds plain text from the registry path here; Minecraft returns a translatable component
     * keyed by the item's description id.
     */
    public Component m_7626_(ItemStack stack) { return new TextComponent(displayName(getRegistryName())); }

    /** "minecraft:oak_log" reads "Oak Log". */
    public static String displayName(ResourceLocation id) {
        return id == null ? "" : Arrays.stream(id.m_135815_().split("_"))
                .map(w -> w.isEmpty() ? w : Character.toUpperCase(w.charAt(0)) + w.substring(1)).collect(Collectors.joining(" "));
    }

    @Override public String toString() { return String.valueOf(getRegistryName()); }

    public static class Properties {
        int maxStackSize = 64, maxDamage;

        /**
         * The tab is ignored here; Minecraft stores it in the properties.
         */
        public Properties m_41491_(CreativeModeTab tab) { return this; }

        public Properties m_41487_(int size) {
            maxStackSize = size;
            return this;
        }

        public Properties m_41503_(int durability) {
            maxDamage = durability;
            return m_41487_(1);
        }
    }
}
