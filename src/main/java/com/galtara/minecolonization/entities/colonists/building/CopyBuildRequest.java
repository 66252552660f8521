/*
 * Copies a structure into the world for colonist AIs, one action per executeStep call. A request
 * comes either from a structure and a target position or from a saved tag, and both routes pass
 * through the private constructor, which computes the corner and an optional dirt fill. Each step
 * goes first to the destroy sub-request until it is dropped, then to the fill sub-request, and
 * only then to the structure entries, so only one phase acts per call. serialize writes the same
 * keys the tag constructor reads back, and saved builders re-attach through the colony by id.
 */
package com.galtara.minecolonization.entities.colonists.building;

import com.galtara.minecolonization.entities.colonists.AI.BasicAI;
import com.galtara.minecolonization.managers.Colony;
import com.galtara.minecolonization.managers.ColonyManager;
import com.galtara.minecolonization.utils.Tuple;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Places a structure so that its building position lands on bePos. The phases run in order: clear
 * the box, fill ground below with dirt, then copy entries one per step.
 */
public class CopyBuildRequest implements BuildRequest {

    private boolean finishing;
    private int block = 0;
    private final BlockPos corner;
    private final BlockPos bePos;
    private final Level level;
    private final Colony colony;
    private final List<BasicAI> brains;
    /**
     * Null for an upgrade, or once the clearing phase has run both of its sweeps.
     */
    private DestroyAABBBuildRequest destroyAABBBuildRequest;
    private FillRequest fillRequest;
    private final StructureReader structure;
    private final StructureReader second;

    public CopyBuildRequest(Level level, CompoundTag tag) {
        // The destroy sub-request is restored only if the tag has one, and its colony is looked up
        // from the chunk that holds bePos.
        this(level, new StructureReader(tag.m_128469_("structure"), tag.m_128451_("block")), NbtUtils.m_129239_(tag.m_128469_("bePos")),
                tag.m_128441_("destroy") ? new DestroyAABBBuildRequest(ColonyManager.getColonyByChunk(level.m_46745_(NbtUtils.m_129239_(tag.m_128469_("bePos")))),tag.m_128469_("destroy")) : null);
        // Set again after delegation because the private constructor leaves the counter at its
        // initial 0.
        block = tag.m_128451_("block");
        finishing = tag.m_128471_("finishing");
        // A saved fill replaces whatever fill the private constructor just computed from the
        // current world.
        if(tag.m_128441_("fill")) {
            fillRequest = new FillRequest(colony, tag.m_128469_("fill"));
        }
        // Saved colonist ids are resolved through the colony; each colonist's AI rejoins this
        // request when its entity loads.
        tag.m_128437_("colonists", Tag.TAG_INT).forEach(t -> colony.getData(((IntTag) t).m_7047_()).setBuildRequest(this));
    }

    private CopyBuildRequest(Level level, StructureReader structure, BlockPos bePos, DestroyAABBBuildRequest destroyRQ) {
        // The corner is bePos shifted back by the structure's building position. For example,
        // bePos (100, 64, 200) with building position (3, 1, 4) gives corner (97, 63, 196).
        this.corner = bePos.m_142082_(
                -structure.getBuildingPos().m_123341_(),
                -structure.getBuildingPos().m_123342_(),
                -structure.getBuildingPos().m_123343_());
        this.level = level;
        this.bePos = bePos;
        this.brains = new ArrayList<>();
        this.structure = structure;
        // The colony comes from the chunk that holds the corner, which may differ from the chunk
        // that holds bePos.
        this.colony = ColonyManager.getColonyByChunk(level.m_46745_(corner));
        second = structure.copy();
        this.destroyAABBBuildRequest = destroyRQ;
        // Both scans descend while the block below is air, and y keeps decreasing across
        // both. For example, drops of 2 and then 1 give y = corner.y - 4.
        BlockPos start = corner.m_7495_();
        int y = start.m_123342_();
        while (level.m_8055_(start.m_7495_()).m_60795_()) {
            start = start.m_7495_();
            y--;
        }
        // The second scan starts at the far x/z edge of the footprint, at the height the first
        // scan reached.
        BlockPos end = new BlockPos(corner.m_123341_() + structure.getSizeX(), y, corner.m_123343_() + structure.getSizeZ());
        while (level.m_8055_(end.m_7495_()).m_60795_()) {
            end = end.m_7495_();
            y--;
        }
        // A fill is created only if either scan went down at all. It spans from the far edge at
        // depth y to the block under the corner and uses dirt.
        if(y != corner.m_7495_().m_123342_()) {
            fillRequest = new FillRequest(
                    new BlockPos(corner.m_123341_() + structure.getSizeX(), y, corner.m_123343_() + structure.getSizeZ()),
                    corner.m_7495_(),
                    Blocks.f_50493_.m_49966_(),
                    false);
        }
    }

    public CopyBuildRequest(Level level, BlockPos bePos, StructureReader structure, boolean upgrade) {
        // An upgrade skips clearing. Otherwise the box starts at bePos minus the building
        // position, the same corner as above, and extends by the structure size on each axis.
        this(level, structure, bePos, upgrade ? null :
                new DestroyAABBBuildRequest(
                bePos.m_141952_(structure.getBuildingPos().m_142393_(-1)),
                bePos.m_141952_(structure.getBuildingPos().m_142393_(-1)).m_142082_(structure.getSizeX(), structure.getSizeY(), structure.getSizeZ())
            )
        );
    }

    @Override
    public boolean executeStep(BasicAI brain) {
        // Clearing runs twice. When the first sweep ends, finish() rewinds the cursor and marks
        // the sub-request as finishing. When the second sweep ends, the sub-request is dropped.
        // Every step in this phase returns true.
        if(destroyAABBBuildRequest != null) {
            if(!destroyAABBBuildRequest.executeStep(brain)) {
                if(destroyAABBBuildRequest.isFinishing()) {
                    destroyAABBBuildRequest = null;
                    return true;
                }
                destroyAABBBuildRequest.finish();
            }
            return true;
        }
        // Uses the same two-sweep scheme as clearing. After the fill is dropped, every registered
        // builder gets clearExtraBlocks.
        if(fillRequest != null) {
            if(!fillRequest.executeStep(brain)) {
                if(fillRequest.isFinishing()) {
                    fillRequest = null;
                    this.brains.forEach(BasicAI::clearExtraBlocks);
                    return true;
                }
                fillRequest.finish();
            }
            return true;
        }
        // Counts every entry consumed, skipped air included, and this count is what serialize
        // saves.
        block++;
        Tuple<Integer, Vec3i> tuple = structure.next();
        BlockState state = structure.getState(tuple.getA());
        BlockPos pos = corner.m_141952_(tuple.getB());
        // Skip entries where both the plan and the world have air, since there is
        // nothing to do there.
        while (state.m_60795_() && brain.level.m_8055_(pos).m_60795_()) {
            block++;
            tuple = structure.next();
            state = structure.getState(tuple.getA());
            pos = corner.m_141952_(tuple.getB());
        }
        // A planned air entry over a world block that isn't air means that block
        // is broken. This returns true even for the last entry.
        if(state.m_60795_() && !brain.level.m_8055_(pos).m_60795_()) {
            brain.breakBlock(pos);
            return true;
        }
        brain.placeBlock(state, pos);
        // True while entries remain. Placing the final entry returns false.
        return structure.hasNext();
    }

    @Override
    public BlockPos getBePos() {
        return bePos;
    }

    @Override
    public List<BasicAI> getBrains() {
        return brains;
    }

    @Override
    public CompoundTag serialize() {
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("bePos", NbtUtils.m_129224_(bePos));
        tag.m_128365_("structure", structure.serialize());
        tag.m_128405_("block", block);
        tag.m_128359_("type", "copy");
        tag.m_128379_("finishing", finishing);
        if(destroyAABBBuildRequest != null) {
            tag.m_128365_("destroy", destroyAABBBuildRequest.serialize());
        }
        if(fillRequest != null) {
            tag.m_128365_("fill", fillRequest.serialize());
        }
        ListTag colonists = new ListTag();
        // Builders are stored only as colonist ids and are resolved again on load.
        colonists.addAll(brains.stream().map(b -> IntTag.m_128679_(b.getData().getColonistId())).toList());
        tag.m_128365_("colonists", colonists);
        return tag;
    }

    public ItemStack getNeededItem(Item item) {
        return structure.getNeededItem(item);
    }

    @Override
    public void addBuilder(BasicAI brain) {
        // Links the AI to this request and records it. Calling it twice for one AI lists that AI
        // twice.
        brain.setBuildRequest(this);
        this.brains.add(brain);
    }

    /**
     * Does nothing, and isFinishing below always reports true.
     */
    public void finish() {
    }

    @Override
    public boolean isFinishing() {
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof CopyBuildRequest cbr) {
            // Equal when the string forms of both serialized tags match, so the block counter,
            // sub-requests and builder ids must all match too.
            return serialize().m_7916_().equals(cbr.serialize().m_7916_());
        }
        return false;
    }

}
