/*
 * Writes and reads a position and block-state pair, and a box, to NBT under fixed keys; each read
 * method expects the layout its matching write method produces.
 */
package com.galtara.minecolonization.utils;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class NBTUtils {

    public static CompoundTag writeTupleBlockPosState(Tuple<BlockPos, BlockState> tuple) {
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("a", NbtUtils.m_129224_(tuple.getA()));
        tag.m_128365_("b", NbtUtils.m_129202_(tuple.getB()));
        return tag;
    }

    public static Tuple<BlockPos, BlockState> readTupleBlockPosState(CompoundTag tag) {
        return new Tuple<>(NbtUtils.m_129239_(tag.m_128469_("a")), NbtUtils.m_129241_(tag.m_128469_("b")));
    }

    public static CompoundTag writeAABB(AABB aabb) {
        CompoundTag tag = new CompoundTag();
        // Corners are stored as BlockPos, so fractional coordinates are floored: a box from 0.5 to
        // 2.7 is saved with corners at 0 and 2.
        tag.m_128365_("corner1", NbtUtils.m_129224_(new BlockPos(aabb.f_82288_, aabb.f_82289_, aabb.f_82290_)));
        tag.m_128365_("corner2", NbtUtils.m_129224_(new BlockPos(aabb.f_82291_, aabb.f_82292_, aabb.f_82293_)));
        return tag;
    }

    public static AABB readAABB(CompoundTag tag) {
        return new AABB(NbtUtils.m_129239_(tag.m_128469_("corner1")), NbtUtils.m_129239_(tag.m_128469_("corner2")));
    }
}
