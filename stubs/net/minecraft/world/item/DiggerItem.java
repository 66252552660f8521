// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** A tool: fast on, and correct for, the blocks of its tag. */
public class DiggerItem extends Item {
    private final TagKey<Block> blocks;
    private final float speed;

    public DiggerItem(float speed, TagKey<Block> blocks, Properties properties) {
        super(properties);
        this.speed = speed;
        this.blocks = blocks;
    }

    @Override public float m_8102_(ItemStack stack, BlockState state) { return state.m_204336_(blocks) ? speed : 1.0F; }

    @Override public boolean m_8096_(BlockState state) { return state.m_204336_(blocks); }
}
