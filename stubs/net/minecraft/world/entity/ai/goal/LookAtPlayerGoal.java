// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Now and then looks at the nearest entity of a class within a distance, for a while. */
public class LookAtPlayerGoal extends Goal {
    protected final Mob mob;
    private final Class<? extends LivingEntity> type;
    private final float distance;
    private LivingEntity target;
    private int time;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> type, float distance) {
        this.mob = mob;
        this.type = type;
        this.distance = distance;
    }

    @Override
    public boolean m_8036_() {
        if (mob.f_19796_.nextFloat() >= 0.02f)
            return false;
        target = null;
        for (LivingEntity e : mob.f_19853_.m_45976_(type, mob.m_142469_().m_82400_(distance)))
            if (e != mob && (target == null || mob.m_20275_(e.m_20185_(), e.m_20186_(), e.m_20189_()) < mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_())))
                target = e;
        return target != null;
    }

    /**
     * Unlike Minecraft, distance never ends the goal; only the target's death or the timer does.
     */
    @Override public boolean m_8045_() { return target.m_6084_() && time > 0; }

    @Override public void m_8056_() { time = 40 + mob.f_19796_.nextInt(40); }

    @Override
    public void m_8037_() {
        time--;
        mob.m_21563_().m_24946_(target.m_20185_(), target.m_20186_() + 1.5, target.m_20189_());
    }
}
