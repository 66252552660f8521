// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public BlockPos(double x, double y, double z) { super(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)); }

    public BlockPos(Vec3i v) { this(v.m_123341_(), v.m_123342_(), v.m_123343_()); }

    public BlockPos(Vec3 v) { this(v.f_82479_, v.f_82480_, v.f_82481_); }

    public BlockPos m_142082_(int dx, int dy, int dz) { return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz); }

    public BlockPos m_141952_(Vec3i v) { return m_142082_(v.m_123341_(), v.m_123342_(), v.m_123343_()); }

    public BlockPos m_142393_(int f) { return new BlockPos(m_123341_() * f, m_123342_() * f, m_123343_() * f); }

    public BlockPos m_5484_(Direction d, int n) { return m_142082_(d.m_122429_() * n, d.m_122430_() * n, d.m_122431_() * n); }

    public BlockPos m_142300_(Direction d) { return m_5484_(d, 1); }

    public BlockPos m_7494_() { return m_142300_(Direction.UP); }

    public BlockPos m_7495_() { return m_142300_(Direction.DOWN); }

    public BlockPos m_142127_() { return m_142300_(Direction.NORTH); }

    public BlockPos m_142128_() { return m_142300_(Direction.SOUTH); }

    public BlockPos m_142125_() { return m_142300_(Direction.WEST); }

    public BlockPos m_142126_() { return m_142300_(Direction.EAST); }

    public BlockPos m_7949_() { return this; }

    /** Every position of the box, corners included. */
    public static Iterable<BlockPos> m_121990_(BlockPos a, BlockPos b) {
        return between(a.m_123341_(), a.m_123342_(), a.m_123343_(), b.m_123341_(), b.m_123342_(), b.m_123343_());
    }

    /** Every block the box touches, from the floor of its minimum to the floor of its maximum. */
    public static Stream<BlockPos> m_121921_(AABB b) {
        return between(Mth.m_14107_(b.f_82288_), Mth.m_14107_(b.f_82289_), Mth.m_14107_(b.f_82290_),
                Mth.m_14107_(b.f_82291_), Mth.m_14107_(b.f_82292_), Mth.m_14107_(b.f_82293_)).stream();
    }

    /**
     * This stub builds a new position for each block, where Minecraft reuses one mutable position
     * as it iterates. The order also differs: here x varies fastest, then z, then y, while
     * Minecraft steps y before z.
     */
    private static List<BlockPos> between(int x1, int y1, int z1, int x2, int y2, int z2) {
        List<BlockPos> list = new ArrayList<>();
        for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++)
            for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++)
                for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++)
                    list.add(new BlockPos(x, y, z));
        return list;
    }

    /** The matching position nearest to center (by block steps) within h horizontally and v vertically. */
    public static Optional<BlockPos> m_121930_(BlockPos center, int h, int v, Predicate<BlockPos> test) {
        List<BlockPos> all = between(-h, -v, -h, h, v, h);
        all.sort(Comparator.comparingInt(p -> Math.abs(p.m_123341_()) + Math.abs(p.m_123342_()) + Math.abs(p.m_123343_())));
        return all.stream().map(center::m_141952_).filter(test).findFirst();
    }
}
