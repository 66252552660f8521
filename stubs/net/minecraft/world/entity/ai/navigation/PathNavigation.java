// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/** Walks the mob in a straight line toward the middle of the target block, a step each tick it is not falling. */
public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    private double tx, tz, speed;
    private boolean done = true;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        tx = Math.floor(x) + 0.5;
        tz = Math.floor(z) + 0.5;
        this.speed = speed;
        done = false;
        return true;
    }

    public boolean m_26571_() { return done; }

    public void m_26573_() { done = true; }

    public void m_7638_() {
        if (done || !mob.m_20096_() && !mob.m_20069_() && !mob.m_20068_())
            return;
        double dx = tx - mob.m_20185_(), dz = tz - mob.m_20189_(), dist = Math.sqrt(dx * dx + dz * dz);
        double step = Math.min(0.5, speed * mob.m_21133_(Attributes.f_22279_));
        if (dist <= step) {
            done = true;
        } else {
            dx *= step / dist;
            dz *= step / dist;
        }
        if (!mob.walk(dx, dz) && !mob.walk(dx, 0) && !mob.walk(0, dz))
            done = true;
    }
}
