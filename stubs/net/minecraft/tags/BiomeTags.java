// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

public class BiomeTags {
    /**
     * Fixed to these five biomes here, while the game fills this tag from data packs.
     */
    public static final TagKey<Biome> f_207611_ = new TagKey<>(new ResourceLocation("is_forest"),
            Set.of(Biomes.f_48205_, Biomes.f_48149_, Biomes.f_48179_, Biomes.f_48151_, Biomes.f_186762_));
}
