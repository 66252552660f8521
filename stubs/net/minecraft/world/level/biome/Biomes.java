// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.level.biome;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds only five forest biome keys, while Minecraft's class defines a key for every vanilla
 * biome.
 */
public class Biomes {
    private static final ResourceKey<Registry<Biome>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("worldgen/biome"));
    public static final ResourceKey<Biome> f_48205_ = key("forest");
    public static final ResourceKey<Biome> f_48149_ = key("birch_forest");
    public static final ResourceKey<Biome> f_48179_ = key("flower_forest");
    public static final ResourceKey<Biome> f_48151_ = key("dark_forest");
    public static final ResourceKey<Biome> f_186762_ = key("old_growth_birch_forest");

    private static ResourceKey<Biome> key(String name) { return ResourceKey.m_135785_(REGISTRY, new ResourceLocation(name)); }
}
