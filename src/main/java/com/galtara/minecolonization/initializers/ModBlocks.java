/*
 * Deferred block registry for the town hall block and the lumberjack building block; ModItems and
 * ModBlockEntities read these entries back through get().
 */
package com.galtara.minecolonization.initializers;

import com.galtara.minecolonization.buildings.LumberjackBuilding;
import com.galtara.minecolonization.buildings.blocks.BuildingBlock;
import com.galtara.minecolonization.buildings.blocks.TownHallBlock;
import com.galtara.minecolonization.entities.colonists.AI.Job;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "minecolonization");

    /**
     * The method reference acts as a supplier, so a TownHallBlock is built only when the registry
     * event fires.
     */
    public static final RegistryObject<Block> TOWN_HALL_BLOCK = BLOCKS.register("town_hall_block",
           TownHallBlock::new);

    /**
     * BuildingBlock is generic over the building class; this entry pairs LumberjackBuilding with
     * the LUMBERJACK job and that building's shape.
     */
    public static final RegistryObject<Block> LUMBERJACK_BLOCK = BLOCKS.register("lumberjack_block",
        () -> new BuildingBlock<>(LumberjackBuilding.class, Job.LUMBERJACK, LumberjackBuilding.SHAPE));

    /**
     * Must receive the mod event bus during mod construction, otherwise no block is registered and
     * every get() on these entries fails.
     */
    public static void register(IEventBus eventBus){
        BLOCKS.register(eventBus);
    }
}
