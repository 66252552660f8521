/*
 * Renders colonists with a humanoid body model baked from LAYER_LOCATION, passes 0.5F as the third
 * MobRenderer argument, and adds a HumanoidArmorLayer whose inner and outer models come from
 * INNER_ARMOR and OUTER_ARMOR. Every colonist is drawn with the single colonist.png texture.
 */
package com.galtara.minecolonization.client.renderer;

import com.galtara.minecolonization.entities.colonists.EntityColonist;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws colonists as humanoids with armor; ClientEvents registers the three layers baked here.
 */
public class Renderer extends MobRenderer<EntityColonist, HumanoidModel<EntityColonist>> {

    private static final ResourceLocation MODEL = new ResourceLocation("minecolonization", "colonist");
    /**
     * The three layers share one model location and differ only by their layer name.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(MODEL, "main");
    public static final ModelLayerLocation INNER_ARMOR = new ModelLayerLocation(MODEL, "inner_armor");
    public static final ModelLayerLocation OUTER_ARMOR = new ModelLayerLocation(MODEL, "outer_armor");
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecolonization", "textures/entity/colonist.png");

    public Renderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(LAYER_LOCATION)), 0.5F);
        // Worn armor is drawn over the body with two separate humanoid models, one inner and one
        // outer.
        this.m_115326_(new HumanoidArmorLayer<>(this, new HumanoidModel<>(context.m_174023_(INNER_ARMOR)),
                new HumanoidModel<>(context.m_174023_(OUTER_ARMOR))));
    }

    @Override
    public ResourceLocation m_5478_(EntityColonist entity) {
        // The same texture for every colonist, whatever its state or job.
        return TEXTURE;
    }
}
