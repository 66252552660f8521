/*
 * Deferred item registry for a town hall block item, a lumberjack building item and two area
 * tools. The block-backed items call ModBlocks entries inside their suppliers, so blocks must
 * already be registered, which Forge does before items.
 */
package com.galtara.minecolonization.initializers;

import com.galtara.minecolonization.items.AreaDestroyer;
import com.galtara.minecolonization.items.BuildingItem;
import com.galtara.minecolonization.items.FillArea;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "minecolonization");

    public static final RegistryObject<Item> TOWN_HALL_ITEM = ITEMS.register("townhall_item",
            () -> new BlockItem(ModBlocks.TOWN_HALL_BLOCK.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40749_)));

    public static final RegistryObject<Item> LUMBERJACK_ITEM = ITEMS.register("lumberjack_item",
            () -> new BuildingItem(ModBlocks.LUMBERJACK_BLOCK.get(), "lumberjack.nbt"));

    /**
     * Both area tools are built through no-argument constructor references at registration time.
     */
    public static final RegistryObject<Item> AREA_DESTROYER = ITEMS.register("area_destroyer", AreaDestroyer::new);

    public static final RegistryObject<Item> AREA_FILLER = ITEMS.register("area_filler", FillArea::new);

    public static void register(IEventBus eventBus){
        ITEMS.register(eventBus);
    }
}
