/*
 * Deferred registry of four menu types, each made through IForgeMenuType so the client can rebuild
 * the menu from a packet buffer the server sends when it opens. Each method reference is that
 * menu's client-side decoder.
 */
package com.galtara.minecolonization.initializers;

import com.galtara.minecolonization.menus.AbstractBuildingContainer;
import com.galtara.minecolonization.menus.BuildingInventoryContainer;
import com.galtara.minecolonization.menus.ColonistInventoryContainer;
import com.galtara.minecolonization.menus.buildings.ColonyInitContainer;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModContainers {
    public static final DeferredRegister<MenuType<?>> CONTAINERS = DeferredRegister.create(ForgeRegistries.CONTAINERS, "minecolonization");

    /**
     * fromBuffer receives the window id, the player inventory and the buffer; the server must
     * write the buffer in the order fromBuffer reads it.
     */
    public static final RegistryObject<MenuType<ColonistInventoryContainer>> COLONIST_INVENTORY_CONTAINER = CONTAINERS.register("colonist_inventory_container",
            () -> IForgeMenuType.create(ColonistInventoryContainer::fromBuffer));

    public static final RegistryObject<MenuType<BuildingInventoryContainer>> BUILDING_INVENTORY_CONTAINER = CONTAINERS.register("building_inventory_container",
            () -> IForgeMenuType.create(BuildingInventoryContainer::fromPacketBuffer));

    public static final RegistryObject<MenuType<ColonyInitContainer>> COLONY_INIT_CONTAINER = CONTAINERS.register("colony_init_container",
            () -> IForgeMenuType.create(ColonyInitContainer::fromPacketBuffer));

    /**
     * Registered under the abstract type, so code that opens or screens this menu must use this
     * entry, not a subclass's.
     */
    public static final RegistryObject<MenuType<AbstractBuildingContainer>> ABSTRACT_BUILDING_CONTAINER = CONTAINERS.register("abstract_building_container",
            () -> IForgeMenuType.create(AbstractBuildingContainer::fromPacketBuffer));

    /**
     * Needs the mod bus before registry events fire, or none of the four menu types exists.
     */
    public static void register(IEventBus eventBus) {
        CONTAINERS.register(eventBus);
    }
}
