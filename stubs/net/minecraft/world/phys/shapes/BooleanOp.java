// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.phys.shapes;

public interface BooleanOp {
    BooleanOp f_82695_ = (a, b) -> a || b;

    boolean m_82701_(boolean a, boolean b);
}
