/*
 * Deferred entity registry holding the colonist type, which ClientEvents and ModEvents look up for
 * its renderer and attributes.
 */
package com.galtara.minecolonization.initializers;

import com.galtara.minecolonization.entities.colonists.EntityColonist;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITIES, "minecolonization");

    /**
     * The CREATURE category counts colonists among passive mobs; the id string built here is
     * "minecolonization:colonist", matching the registry name in this mod's namespace.
     */
    public static final RegistryObject<EntityType<EntityColonist>> COLONIST = ENTITIES.register("colonist",
            () ->  EntityType.Builder.<EntityColonist>m_20704_(EntityColonist::new, MobCategory.CREATURE).m_20699_(1, 2).m_20712_(
                    new ResourceLocation("minecolonization", "colonist").toString()));

    /**
     * Must be given the mod bus before registry events fire; COLONIST.get() fails until then.
     */
    public static void register(IEventBus eventBus){
        ENTITIES.register(eventBus);
    }
}
