package com.galtara.minecolonization.utils;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public class WorldUtil {

    /**
     * What breaking the block at pos with the given tool drops, as the game's loot rules give it.
     */
    public static List<ItemStack> getDrops(BlockPos pos, ServerLevel level, ItemStack tool) {
        return Block.m_49874_(level.m_8055_(pos), level, pos, level.m_7702_(pos), null, tool);
    }
}
