// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.EntityType;

/** The registered layer definitions and renderer providers, and the renderers built from them. */
public class EntityRenderers {
    public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYER_DEFINITIONS = new LinkedHashMap<>();
    public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
    public static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();

    /** Bakes every layer definition, then creates each registered renderer with them. */
    public static void createRenderers() {
        Map<ModelLayerLocation, ModelPart> baked = new HashMap<>();
        LAYER_DEFINITIONS.forEach((location, definition) -> baked.put(location, definition.get().bakeRoot()));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(baked);
        PROVIDERS.forEach((type, provider) -> RENDERERS.put(type, provider.create(context)));
    }
}
