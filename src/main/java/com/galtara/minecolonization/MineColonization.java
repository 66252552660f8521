/*
 * Sets up the mod when it is loaded. The constructor takes the mod event bus and registers the
 * entity, block, item, container and block-entity registries on it. It then hooks clientInit for
 * client setup, registers the network handler and puts this instance on the Forge event bus.
 * clientInit later pairs each of the four container types with a screen built from the same (menu,
 * playerInventory, title) arguments.
 */
package com.galtara.minecolonization;

import com.galtara.minecolonization.initializers.ModBlockEntities;
import com.galtara.minecolonization.initializers.ModBlocks;
import com.galtara.minecolonization.initializers.ModContainers;
import com.galtara.minecolonization.initializers.ModEntities;
import com.galtara.minecolonization.initializers.ModItems;
import com.galtara.minecolonization.packets.NetworkHandler;
import com.galtara.minecolonization.screens.AbstractBuildingScreen;
import com.galtara.minecolonization.screens.BuildingInventoryScreen;
import com.galtara.minecolonization.screens.ColonistInventoryScreen;
import com.galtara.minecolonization.screens.buildings.ColonyInitScreen;
import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(MineColonization.MOD_ID)
public class MineColonization {
	
    // Define mod id in a common place for everything to reference
    public static final String MOD_ID = "minecolonization";
    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();

    public MineColonization() {

        // Every register call below receives this one bus, so the registries are tied to this
        // mod's loading context rather than to the global Forge bus used at the end.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        
        ModEntities.register(modEventBus);
        
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        
        ModContainers.register(modEventBus);
        
        ModBlockEntities.register(modEventBus);
        
        // clientInit runs only when the client setup event fires, not here in the constructor, so
        // the container types it reads with get() are already registered by then.
        modEventBus.addListener(this::clientInit);
        
        NetworkHandler.register();
        
        MinecraftForge.EVENT_BUS.register(this);
    }
    
    /**
     * Binds each menu type to the screen that shows its container.
     */
    public void clientInit(final FMLClientSetupEvent event) {
    	// Each lambda just forwards its three arguments to a screen constructor, and any new
    	// container type needs its own call like these.
    	MenuScreens.m_96206_(ModContainers.COLONIST_INVENTORY_CONTAINER.get(), (menu, playerInventory, title) ->
    			new ColonistInventoryScreen(menu, playerInventory, title)
    	);
    	MenuScreens.m_96206_(ModContainers.BUILDING_INVENTORY_CONTAINER.get(), (menu, playerInventory, title) ->
    			new BuildingInventoryScreen(menu, playerInventory, title)
    	);
    	MenuScreens.m_96206_(ModContainers.COLONY_INIT_CONTAINER.get(), (menu, playerInventory, title) ->
    			new ColonyInitScreen(menu, playerInventory, title)
    	);
    	MenuScreens.m_96206_(ModContainers.ABSTRACT_BUILDING_CONTAINER.get(), (menu, playerInventory, title) ->
				new AbstractBuildingScreen(menu, playerInventory, title)
		);
    }
}
