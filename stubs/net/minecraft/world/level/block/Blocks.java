// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;

/** The vanilla blocks the mod and the stand-in world use, under their game names and hardness. */
public class Blocks {
    /**
     * Every block gets stone or wood material here, unlike vanilla, where grass, dirt, liquids,
     * leaves and saplings have their own.
     */
    public static final Block f_50016_ = reg("air", new Block(stone(0)));
    public static final Block f_50069_ = reg("stone", new Block(stone(1.5F).m_60999_()));
    public static final Block f_50440_ = reg("grass_block", new Block(stone(0.6F)));
    public static final Block f_50493_ = reg("dirt", new Block(stone(0.5F)));
    public static final Block f_50652_ = reg("cobblestone", new Block(stone(2).m_60999_()));
    public static final Block f_50752_ = reg("bedrock", new Block(stone(-1)));
    public static final Block f_50705_ = reg("oak_planks", new Block(wood(2)));
    public static final Block f_49990_ = reg("water", new LiquidBlock(Fluids.f_76193_, stone(100)));
    public static final Block f_49991_ = reg("lava", new LiquidBlock(Fluids.f_76195_, stone(100)));
    /**
     * Fire, logs and saplings are plain Block here, unlike vanilla's FireBlock, RotatedPillarBlock
     * and SaplingBlock, so none spread, take an axis or grow.
     */
    public static final Block f_50083_ = reg("fire", new Block(stone(0)));
    public static final Block f_50087_ = reg("chest", new ChestBlock(wood(2.5F)));
    public static final Block f_49999_ = reg("oak_log", new Block(wood(2)));
    public static final Block f_50000_ = reg("spruce_log", new Block(wood(2)));
    public static final Block f_50001_ = reg("birch_log", new Block(wood(2)));
    public static final Block f_50002_ = reg("jungle_log", new Block(wood(2)));
    public static final Block f_50003_ = reg("acacia_log", new Block(wood(2)));
    public static final Block f_50004_ = reg("dark_oak_log", new Block(wood(2)));
    public static final Block f_50746_ = reg("oak_sapling", new Block(wood(0)));
    public static final Block f_50747_ = reg("spruce_sapling", new Block(wood(0)));
    public static final Block f_50748_ = reg("birch_sapling", new Block(wood(0)));
    public static final Block f_50749_ = reg("jungle_sapling", new Block(wood(0)));
    public static final Block f_50750_ = reg("acacia_sapling", new Block(wood(0)));
    public static final Block f_50751_ = reg("dark_oak_sapling", new Block(wood(0)));
    public static final Block f_50050_ = reg("oak_leaves", new LeavesBlock(wood(0.2F), f_50746_));
    public static final Block f_50051_ = reg("spruce_leaves", new LeavesBlock(wood(0.2F), f_50747_));
    public static final Block f_50052_ = reg("birch_leaves", new LeavesBlock(wood(0.2F), f_50748_));
    public static final Block f_50053_ = reg("jungle_leaves", new LeavesBlock(wood(0.2F), f_50749_));
    public static final Block f_50054_ = reg("acacia_leaves", new LeavesBlock(wood(0.2F), f_50750_));
    public static final Block f_50055_ = reg("dark_oak_leaves", new LeavesBlock(wood(0.2F), f_50751_));

    private static Properties stone(float hardness) { return Properties.m_60939_(Material.f_76278_).m_60978_(hardness); }

    private static Properties wood(float hardness) { return Properties.m_60939_(Material.f_76320_).m_60978_(hardness); }

    private static Block reg(String name, Block block) {
        block.setRegistryName(new ResourceLocation(name));
        return Registry.f_122824_.add(new ResourceLocation(name), block);
    }
}
