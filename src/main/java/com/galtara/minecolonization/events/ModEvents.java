/*
 * Mod-bus setup for the colonist entity's attributes and the mod's capability types, both run once
 * while the mod loads.
 */
package com.galtara.minecolonization.events;

import com.galtara.minecolonization.capabilities.ColonistCapabilityProvider;
import com.galtara.minecolonization.capabilities.ColonyChunkCapabilityProvider;
import com.galtara.minecolonization.capabilities.PlayerOpenSelectionScreenCap;
import com.galtara.minecolonization.entities.colonists.EntityColonist;
import com.galtara.minecolonization.initializers.ModEntities;

import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "minecolonization", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEvents {
    @SubscribeEvent
    public static void attributes(EntityAttributeCreationEvent e){
        // A living entity type with no attribute map registered here cannot be spawned, so
        // createAttributes supplies the colonist's base values.
        e.put(ModEntities.COLONIST.get(), EntityColonist.createAttributes());
    }

    @SubscribeEvent
    public static void capabilities(RegisterCapabilitiesEvent e){
        // Registering these three classes lets the capability tokens used with them resolve;
        // ForgeEvents attaches providers of the same three kinds.
        e.register(ColonistCapabilityProvider.class);
        e.register(ColonyChunkCapabilityProvider.class);
        e.register(PlayerOpenSelectionScreenCap.class);
    }
}
