// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(Registry.f_122824_);
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Registry.f_122827_);
    /**
     * Unlike Forge, these three hold only mod entries, so vanilla names give null here.
     */
    public static final IForgeRegistry<EntityType<?>> ENTITIES = new ForgeRegistry<>(null);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITIES = new ForgeRegistry<>(null);
    public static final IForgeRegistry<MenuType<?>> CONTAINERS = new ForgeRegistry<>(null);
}
