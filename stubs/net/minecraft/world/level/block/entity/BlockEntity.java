// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class BlockEntity extends CapabilityProvider<BlockEntity> {
    private final BlockPos pos;
    private Level level;

    /**
     * The type and state are dropped here; vanilla keeps both for its getters.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(BlockEntity.class);
        this.pos = pos;
        gatherCapabilities();
    }

    public BlockPos m_58899_() { return pos; }

    public void m_142339_(Level level) { this.level = level; }

    /** load */
    public void m_142466_(CompoundTag tag) { }

    /** saveAdditional */
    protected void m_183515_(CompoundTag tag) { }

    /** saveWithoutMetadata: what m_183515_ writes; m_142466_ reads it back. */
    public CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }
}
