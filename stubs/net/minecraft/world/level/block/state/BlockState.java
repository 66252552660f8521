// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Holds only its block, unlike vanilla states, which also carry property values.
 */
public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block m_60734_() { return block; }

    public boolean m_60713_(Block other) { return block == other; }

    /**
     * True only for the air block; vanilla also counts cave and void air.
     */
    public boolean m_60795_() { return block == Blocks.f_50016_; }

    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(block); }

    public FluidState m_60819_() { return block.m_5888_(this); }

    /** Hardness: -1 unbreakable, 0 instant. */
    public float m_60800_(BlockGetter level, BlockPos pos) { return block.properties.destroyTime; }

    public boolean m_60834_() { return block.properties.requiresTool; }

    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return block.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    @Override public String toString() { return "Block{" + block.getRegistryName() + "}"; }
}
