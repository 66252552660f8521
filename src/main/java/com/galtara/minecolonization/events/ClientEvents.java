/*
 * Client-only registrations on the mod bus: the colonist entity type is bound to Renderer, and the
 * three model layers Renderer looks up are given their mesh builders.
 */
package com.galtara.minecolonization.events;

import com.galtara.minecolonization.client.renderer.Renderer;
import com.galtara.minecolonization.initializers.ModEntities;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "minecolonization", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents {
    @SubscribeEvent
    public static void render(EntityRenderersEvent.RegisterRenderers e){
        // Renderer::new serves as the provider, so the game calls it with a context whenever it
        // builds renderers, rather than one renderer being made here.
        e.registerEntityRenderer(ModEntities.COLONIST.get(), Renderer::new);
    }

    @SubscribeEvent
    public static void renderLayers(EntityRenderersEvent.RegisterLayerDefinitions e){
        // The armor layers are the body mesh inflated by 0.5 (inner) and 1.0 (outer), so they
        // cover the skin; each location the Renderer bakes needs an entry here.
        e.registerLayerDefinition(Renderer.LAYER_LOCATION,
                () -> LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0f), 64, 64));
        // All three layers share the 64 by 64 texture dimensions and a zero second argument; only
        // the deformation differs between them.
        e.registerLayerDefinition(Renderer.INNER_ARMOR,
                () -> LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(0.5f), 0.0f), 64, 64));
        e.registerLayerDefinition(Renderer.OUTER_ARMOR,
                () -> LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(1.0f), 0.0f), 64, 64));
    }
}
