// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockTags {
    /**
     * Six blocks only, whereas Minecraft's logs tag also holds stems, wood and stripped variants.
     */
    public static final TagKey<Block> f_13106_ = tag("logs", Blocks.f_49999_, Blocks.f_50000_, Blocks.f_50001_, Blocks.f_50002_, Blocks.f_50003_, Blocks.f_50004_);
    public static final TagKey<Block> f_13035_ = tag("leaves", Blocks.f_50050_, Blocks.f_50051_, Blocks.f_50052_, Blocks.f_50053_, Blocks.f_50054_, Blocks.f_50055_);
    /**
     * One block here, whereas Minecraft's fire tag also holds soul fire.
     */
    public static final TagKey<Block> f_13076_ = tag("fire", Blocks.f_50083_);
    public static final TagKey<Block> f_144280_ = tag("mineable/axe", Blocks.f_49999_, Blocks.f_50000_, Blocks.f_50001_, Blocks.f_50002_, Blocks.f_50003_, Blocks.f_50004_, Blocks.f_50705_, Blocks.f_50087_);
    public static final TagKey<Block> f_144281_ = tag("mineable/hoe", Blocks.f_50050_, Blocks.f_50051_, Blocks.f_50052_, Blocks.f_50053_, Blocks.f_50054_, Blocks.f_50055_);
    public static final TagKey<Block> f_144282_ = tag("mineable/pickaxe", Blocks.f_50069_, Blocks.f_50652_);
    public static final TagKey<Block> f_144283_ = tag("mineable/shovel", Blocks.f_50440_, Blocks.f_50493_);

    private static TagKey<Block> tag(String name, Block... blocks) { return new TagKey<>(new ResourceLocation(name), Set.of(blocks)); }
}
