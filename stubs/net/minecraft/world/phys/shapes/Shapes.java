// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public class Shapes {
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    public static VoxelShape m_83144_() { return BLOCK; }

    /** Keeps the boxes of each side the operation keeps on its own (exact for OR). */
    public static VoxelShape m_83113_(VoxelShape a, VoxelShape b, BooleanOp op) {
        List<AABB> boxes = new ArrayList<>();
        if (op.m_82701_(true, false)) boxes.addAll(a.m_83299_());
        if (op.m_82701_(false, true)) boxes.addAll(b.m_83299_());
        return new VoxelShape(boxes);
    }
}
