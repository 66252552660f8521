package com.galtara.minecolonization.entities.colonists;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Walks a colonist through its mob navigation.
 */
public class ColonistNavigation {

    private static final double SPEED = 1.0D;

    private final EntityColonist colonist;
    private BlockPos awayFrom;

    public ColonistNavigation(EntityColonist colonist) {
        this.colonist = colonist;
    }

    /**
     * False when no path to pos can be started, as while falling: a path starts from the ground
     * or from water.
     */
    public boolean moveTo(BlockPos pos) {
        return (colonist.m_20096_() || colonist.m_20069_())
                && colonist.m_21573_().m_26519_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, SPEED);
    }

    /**
     * Walks distance blocks straight away from pos and is true while that walk goes on. Once it
     * has ended, the next call for the same pos gives false, so the caller goes on from there.
     */
    public boolean moveAwayFromPos(BlockPos pos, int distance) {
        if (pos.equals(awayFrom)) {
            if (!colonist.m_21573_().m_26571_())
                return true;
            awayFrom = null;
            return false;
        }
        BlockPos own = colonist.m_142538_();
        int dx = Integer.signum(own.m_123341_() - pos.m_123341_());
        int dz = Integer.signum(own.m_123343_() - pos.m_123343_());
        if (dx == 0 && dz == 0)
            dx = 1;
        awayFrom = moveTo(onGround(own.m_142082_(dx * distance, 0, dz * distance))) ? pos : null;
        return awayFrom != null;
    }

    /**
     * A random position up to range blocks around the colonist, standing on the ground.
     */
    public BlockPos findRandomPos(int range) {
        Random random = colonist.f_19796_;
        return onGround(colonist.m_142538_().m_142082_(random.nextInt(2 * range + 1) - range, 0,
                random.nextInt(2 * range + 1) - range));
    }

    // Up out of blocks, then down onto the ground, at most 8 blocks each way.
    private BlockPos onGround(BlockPos pos) {
        Level level = colonist.f_19853_;
        for (int i = 0; i < 8 && !level.m_8055_(pos).m_60795_(); i++)
            pos = pos.m_7494_();
        for (int i = 0; i < 8 && level.m_8055_(pos.m_7495_()).m_60795_(); i++)
            pos = pos.m_7495_();
        return pos;
    }
}
