/*
 * Deferred registry holding the town hall block entity type, which ties TownHallBE instances to
 * the town hall block.
 */
package com.galtara.minecolonization.initializers;

import com.galtara.minecolonization.buildings.blocks.TownHallBE;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    /**
     * Entries are only queued here; they are created when the registry event fires on the bus
     * passed to register.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITIES, "minecolonization");

    /**
     * The supplier runs at registration time, after blocks exist, so
     * ModBlocks.TOWN_HALL_BLOCK.get() resolves then; the registry name is colony_init_be.
     */
    public static final RegistryObject<BlockEntityType<TownHallBE>> TOWN_HALL_BE = BLOCK_ENTITIES.register("colony_init_be", () ->
        BlockEntityType.Builder.m_155273_(TownHallBE::new, ModBlocks.TOWN_HALL_BLOCK.get()).m_58966_(null)
    );

    public static void register(IEventBus eventBus){
        BLOCK_ENTITIES.register(eventBus);
    }
}
