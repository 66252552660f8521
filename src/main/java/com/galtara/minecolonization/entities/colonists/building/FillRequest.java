/*
 * Fills a box of blocks with one block state, one position per step, for the colonists in its
 * builders list. BuildAITask calls executeStep whenever a builder is idle, and the cursor x, y, z
 * walks the box. When the cursor passes the end, finish rewinds it and sets finishing, so the box
 * is walked a second time before the colony closes the request. serialize stores the box, the
 * filler, the cursor, the flag and the colonist ids, so the tag constructor can rebuild the
 * request partway through a fill.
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class FillRequest implements BuildRequest {
    /**
     * Set by finish. It tells the driving goal that the next completed pass ends the request
     * instead of starting another.
     */
    private boolean finishing;
    private final BlockState fillerBlock;
    private final AABB aabb;
    private final List<BasicAI> brains = new ArrayList<>();
    /**
     * Cursor of the next cell to fill. It starts at the f_82288_, f_82289_, f_82290_ corner of
     * aabb and ends at the f_82291_, f_82292_, f_82293_ corner.
     */
    private int x, y, z;
    private final boolean replaceExistingBlock;

    public FillRequest(Colony colony, CompoundTag tag){
        this(NbtUtils.m_129239_(tag.m_128469_("areaStart")), NbtUtils.m_129239_(tag.m_128469_("areaEnd")), NbtUtils.m_129241_(tag.m_128469_("fillerBlock")), tag.m_128471_("replace"));
        // Restores the saved cursor and pass, so filling resumes where it was saved instead of
        // restarting.
        finishing = tag.m_128471_("finishing");
        x = tag.m_128451_("x");
        y = tag.m_128451_("y");
        z = tag.m_128451_("z");
        // Builders are stored as colonist ids; each id must resolve to colony data, whose AI
        // rejoins this request when its entity loads.
        tag.m_128437_("colonists", Tag.TAG_INT).forEach((t)->colony.getData(((IntTag)t).m_7047_()).setBuildRequest(this));
    }

    public FillRequest(BlockPos start, BlockPos end, BlockState fillerBlock, boolean replaceExistingBlock){
        aabb = new AABB(start, end);
        this.fillerBlock = fillerBlock;
        // The cursor is truncated to int while the box edges stay doubles, so the step comparisons
        // expect whole-number edges, as block positions give.
        x = (int) aabb.f_82288_;
        y = (int) aabb.f_82289_;
        z = (int) aabb.f_82290_;
        this.replaceExistingBlock = replaceExistingBlock;
    }

    @Override
    public boolean executeStep(BasicAI brain) {
        BlockPos pos = new BlockPos(x, y, z);
        // Existing blocks are overwritten only when replaceExistingBlock is set. Otherwise only
        // air cells are filled.
        if(brain.level.m_8055_(pos).m_60795_() || replaceExistingBlock) {
            brain.placeBlock(fillerBlock, pos);
        }
        // Advances x first, then z, then y, so each layer is finished before moving up. For
        // example, from (0,0,0) to (1,1,1) the order is (0,0,0), (1,0,0), (0,0,1), (1,0,1), and
        // then y becomes 1. The end cell is placed before false is returned.
        if(x != aabb.f_82291_){
            x++;
        }else
        if(z != aabb.f_82293_){
            z++;
            x = (int) aabb.f_82288_;
        }else
        if(y != aabb.f_82292_){
            y++;
            z = (int) aabb.f_82290_;
            x = (int) aabb.f_82288_;
        }
        else return false; //crawl over the area layer by layer and fill it.
        return true;
    }

    @Override
    public CompoundTag serialize() {
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("areaStart", NbtUtils.m_129224_(new BlockPos((int) aabb.f_82288_, (int) aabb.f_82289_, (int) aabb.f_82290_)));
        tag.m_128365_("areaEnd", NbtUtils.m_129224_(new BlockPos((int) aabb.f_82291_, (int) aabb.f_82292_, (int) aabb.f_82293_)));
        tag.m_128365_("fillerBlock", NbtUtils.m_129202_(fillerBlock));
        tag.m_128405_("x", x);
        tag.m_128405_("y", y);
        tag.m_128405_("z", z);
        tag.m_128379_("finishing", finishing);
        tag.m_128359_("type", "fill");
        tag.m_128379_("replace", replaceExistingBlock);
        ListTag colonists = new ListTag();
        // Only builders in the list are written, as colonist ids that the tag constructor resolves
        // back through the colony.
        colonists.addAll(brains.stream().map((b)-> IntTag.m_128679_(b.getData().getColonistId())).toList());
        tag.m_128365_("colonists", colonists);
        return tag;
    }

    @Override
    public void finish() {
        // Rewinds the cursor to the first corner so the finishing pass covers the whole box again.
        x = (int) aabb.f_82288_;
        y = (int) aabb.f_82289_;
        z = (int) aabb.f_82290_;
        finishing = true;
    }

    @Override
    public boolean isFinishing(){
        return finishing;
    }

    @Override
    public List<BasicAI> getBrains() {
        // Returns the live list, so changes made by callers alter which builders are saved.
        return brains;
    }

    @Override
    public BlockPos getBePos() {
        // The box's first corner serves as this request's position.
        return new BlockPos(aabb.f_82288_, aabb.f_82289_, aabb.f_82290_);
    }

    @Override
    public void addBuilder(BasicAI brain) {
        // Links both ways: the brain points at this request, and the brain is listed for saving.
        brain.setBuildRequest(this);
        this.brains.add(brain);
    }
}
