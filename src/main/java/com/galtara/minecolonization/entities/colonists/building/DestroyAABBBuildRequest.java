/*
 * Clears a box for colonist AIs by moving a cursor over its block positions and breaking one block
 * per executeStep. add() advances the cursor, and executeStep returns false once the cursor can't
 * move past the last position. finish() rewinds the cursor and sets the finishing flag, which lets
 * a caller run a second sweep, as CopyBuildRequest does. serialize saves the box, cursor, flag and
 * builder ids, and the tag constructor reads them back.
 */
package com.galtara.minecolonization.entities.colonists.building;

import com.galtara.minecolonization.entities.colonists.AI.BasicAI;
import com.galtara.minecolonization.managers.Colony;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.world.phys.AABB;

/**
 * Breaks every block in the box that isn't air, one per step, moving a cursor from
 * the minimum corner.
 */
public class DestroyAABBBuildRequest implements BuildRequest {

    private boolean finishing;
    private final AABB aabb;
    private final List<BasicAI> brains = new ArrayList<>();
    /**
     * Cursor in block coordinates. x changes fastest and y slowest.
     */
    private int x, y, z;

    /**
     * Restores the box and cursor. Colonist ids are resolved through the given colony; each
     * colonist's AI rejoins this request when its entity loads.
     */
    public DestroyAABBBuildRequest(Colony colony, CompoundTag tag) {
        this(NbtUtils.m_129239_(tag.m_128469_("areaStart")), NbtUtils.m_129239_(tag.m_128469_("areaEnd")));
        x = tag.m_128451_("x");
        y = tag.m_128451_("y");
        z = tag.m_128451_("z");
        this.finishing = tag.m_128471_("finishing");
        tag.m_128437_("colonists", Tag.TAG_INT).forEach(t -> colony.getData(((IntTag) t).m_7047_()).setBuildRequest(this));
    }

    public DestroyAABBBuildRequest(BlockPos start, BlockPos end) {
        // The AABB orders each axis into min and max, so the argument order doesn't matter and the
        // cursor always starts at the minimum corner.
        this.aabb = new AABB(start, end);
        x = (int) aabb.f_82288_;
        y = (int) aabb.f_82289_;
        z = (int) aabb.f_82290_;
    }

    public boolean executeStep(BasicAI brain) {
        BlockPos pos = new BlockPos(x, y, z);
        // Air positions are skipped. If the cursor can't advance, breakBlock still
        // gets the last position.
        while (brain.level.m_8055_(pos).m_60795_() && add()) {
            pos = new BlockPos(x, y, z);
        }
        brain.breakBlock(pos);
        // Returns false only after the last position is handled, so the final block gets broken
        // and the sweep then reports done.
        return add();
    }

    // Moves the cursor through the box: x first, then z, then y.
    public boolean add() {
        // Max values are inclusive. For example, a box from (0,0,0) to (1,0,1) visits (0,0,0),
        // (1,0,0), (0,0,1) and (1,0,1), then add() returns false.
        if(x != aabb.f_82291_) {
            x++;
            return true;
        }
        if(z != aabb.f_82293_) {
            z++;
            x = (int) aabb.f_82288_;
            return true;
        }
        if(y != aabb.f_82292_) {
            y++;
            x = (int) aabb.f_82288_;
            z = (int) aabb.f_82290_;
            return true;
        }
        return false;
    }

    @Override
    public CompoundTag serialize() {
        CompoundTag tag = new CompoundTag();
        // Saving the corners as block positions lets the restoring constructor rebuild the same
        // box.
        tag.m_128365_("areaStart", NbtUtils.m_129224_(new BlockPos(aabb.f_82288_, aabb.f_82289_, aabb.f_82290_)));
        tag.m_128365_("areaEnd", NbtUtils.m_129224_(new BlockPos(aabb.f_82291_, aabb.f_82292_, aabb.f_82293_)));
        tag.m_128405_("x", x);
        tag.m_128405_("y", y);
        tag.m_128405_("z", z);
        tag.m_128379_("finishing", finishing);
        tag.m_128359_("type", "destroy");
        ListTag colonists = new ListTag();
        colonists.addAll(brains.stream().map(b -> IntTag.m_128679_(b.getData().getColonistId())).toList());
        tag.m_128365_("colonists", colonists);
        return tag;
    }

    @Override
    public void finish() {
        // Rewinds to the minimum corner so that the next executeStep begins a fresh sweep.
        x = (int) aabb.f_82288_;
        y = (int) aabb.f_82289_;
        z = (int) aabb.f_82290_;
        finishing = true;
    }

    @Override
    public boolean isFinishing() {
        return finishing;
    }

    @Override
    public List<BasicAI> getBrains() {
        return brains;
    }

    @Override
    public BlockPos getBePos() {
        // Reports the minimum corner of the box as this request's position.
        return new BlockPos(aabb.f_82288_, aabb.f_82289_, aabb.f_82290_);
    }

    @Override
    public void addBuilder(BasicAI brain) {
        brain.setBuildRequest(this);
        this.brains.add(brain);

    }
}
