/*
 * Helpers that test the six blocks next to a position and that choose a position for a colonist to
 * build from. noSideBlock and anySideBlock check the same six neighbours and give opposite
 * answers; getSideBlock checks them too but returns pos or null. getRightBuildingPos either
 * returns the colonist's own position or shifts the target along one horizontal direction.
 */
package com.galtara.minecolonization.utils;

import com.galtara.minecolonization.entities.colonists.EntityColonist;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public class BlockPosUtil {

    /**
     * The order settles ties in getRightBuildingPos: the test there is strictly greater, so when
     * distances are equal the earlier direction in this array is kept.
     */
    private static Direction[] HORIZONTAL_DIRECTIONS = new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST};

    public static boolean noSideBlock(Level level, BlockPos pos) {
        return level.m_8055_(pos.m_142127_()).m_60795_() && level.m_8055_(pos.m_142128_()).m_60795_() && level.m_8055_(pos.m_142125_()).m_60795_() && level.m_8055_(pos.m_142126_()).m_60795_() && level.m_8055_(pos.m_7494_()).m_60795_() && level.m_8055_(pos.m_7495_()).m_60795_();
    }

    public static boolean anySideBlock(Level level, BlockPos pos) {
        return !level.m_8055_(pos.m_142127_()).m_60795_() || !level.m_8055_(pos.m_142128_()).m_60795_() || !level.m_8055_(pos.m_142125_()).m_60795_() || !level.m_8055_(pos.m_142126_()).m_60795_() || !level.m_8055_(pos.m_7494_()).m_60795_() || !level.m_8055_(pos.m_7495_()).m_60795_();
    }

    /**
     * Returns pos itself, not a neighbour, when any of the six neighbours isn't air;
     * otherwise null.
     */
    public static BlockPos getSideBlock(Level level, BlockPos pos) {
        if(!level.m_8055_(pos.m_142127_()).m_60795_())
            return pos;
        if(!level.m_8055_(pos.m_7495_()).m_60795_())
            return pos;
        if(!level.m_8055_(pos.m_142125_()).m_60795_())
            return pos;
        if(!level.m_8055_(pos.m_142128_()).m_60795_())
            return pos;
        if(!level.m_8055_(pos.m_142126_()).m_60795_())
            return pos;
        if(!level.m_8055_(pos.m_7494_()).m_60795_())
            return pos;
        return null;
    }

    /**
     * When the m_123331_ value between colonist and pos is above 6 and below 25, the colonist's
     * position is returned. Otherwise the colonist's horizontal neighbour farthest from pos gives
     * the direction, and pos moves range steps along it. Colonist at (0,0,0), pos at (10,0,0): the
     * value is 100, west's neighbour scores 121 against east's 81 and 101 for north and south, so
     * with range 3 the result is (7,0,0). A range of 0 or less returns pos unchanged.
     */
    public static BlockPos getRightBuildingPos(EntityColonist colonist, BlockPos pos, int range) {
        double maxDistance = 0;
        Direction direction = null;
        BlockPos colonistPos = colonist.m_142538_();
        double dist = colonistPos.m_123331_(pos);
        if(dist > 6d && dist < 25d) {
            return colonistPos;
        }
        for(Direction dir: HORIZONTAL_DIRECTIONS) {
            BlockPos bp = colonistPos.m_142300_(dir);
            double distance = pos.m_123331_(bp);
            if(distance > maxDistance) {
                direction = dir;
                maxDistance = distance;
            }
        }
        for(int i = 0; i < range; i++)
            pos = pos.m_142300_(direction);

        return pos;
    }
}
