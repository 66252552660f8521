// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.block.Blocks;

/** Now and then walks to a random spot within 10 blocks that is not water. */
public class WaterAvoidingRandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speed;

    /**
     * The probability argument is ignored, unlike Minecraft, where it is the chance of picking a
     * land spot.
     */
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed, float probability) {
        this.mob = mob;
        this.speed = speed;
    }

    @Override public boolean m_8036_() { return mob.m_21573_().m_26571_() && mob.f_19796_.nextInt(120) == 0; }

    @Override public boolean m_8045_() { return !mob.m_21573_().m_26571_(); }

    @Override public void m_8056_() { moveNear(mob, 10, speed); }

    static void moveNear(PathfinderMob mob, int range, double speed) {
        BlockPos pos = mob.m_142538_().m_142082_(mob.f_19796_.nextInt(2 * range + 1) - range, 0, mob.f_19796_.nextInt(2 * range + 1) - range);
        if (!mob.f_19853_.m_8055_(pos).m_60713_(Blocks.f_49990_) && !mob.f_19853_.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_49990_))
            mob.m_21573_().m_26519_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), speed);
    }
}
