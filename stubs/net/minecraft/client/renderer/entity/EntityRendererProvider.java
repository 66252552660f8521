// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.client.renderer.entity;

import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /** What a renderer is built with: the baked model layers. */
    class Context {
        private final Map<ModelLayerLocation, ModelPart> layers;

        public Context(Map<ModelLayerLocation, ModelPart> layers) {
            this.layers = layers;
        }

        public ModelPart m_174023_(ModelLayerLocation location) {
            ModelPart part = layers.get(location);
            if (part == null) throw new IllegalArgumentException("No model for layer " + location);
            return part;
        }
    }
}
