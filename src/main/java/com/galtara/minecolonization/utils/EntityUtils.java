/*
 * Tests whether a mob is within range of a position and asks its navigation to move it there when
 * it isn't.
 */
package com.galtara.minecolonization.utils;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;

public class EntityUtils {

    /**
     * Returns a second check made right after the move request, not whether that request was
     * accepted.
     */
    public static boolean isLivingAtSiteWithMove(Mob mob, BlockPos pos, int range, double speed) {
        if(!isLivingAtSite(mob, pos, range)) {
            moveEntityToBlockPos(mob, pos, speed);
        }
        return isLivingAtSite(mob, pos, range);
    }

    public static boolean isLivingAtSite(Mob mob, BlockPos pos, int range) {
        return pos.m_123331_(mob.m_142538_()) <= Mth.m_144944_(range);
    }

    public static boolean moveEntityToBlockPos(Mob mob, double x, double y, double z, double speed) {
        return mob.m_21573_().m_26519_(x, y, z, speed);
    }

    public static boolean moveEntityToBlockPos(Mob mob, BlockPos pos, double speed) {
        return moveEntityToBlockPos(mob, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), speed);
    }
}
