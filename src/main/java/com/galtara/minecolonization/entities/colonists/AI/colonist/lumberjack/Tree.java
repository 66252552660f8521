package com.galtara.minecolonization.entities.colonists.AI.colonist.lumberjack;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Snapshot of one tree: its vertical log column from bottom to top, and the leaves reachable from
 * the top log. Both lists are consumed from the front.
 */
public class Tree {

    private List<BlockPos> logs;
    private List<BlockPos> leaves;
    private Item saplingItem;
    private final boolean isTree;
    private BlockPos lowest;
    private BlockPos highest;

    /**
     * A restored tree is always valid. Only logs, leaves, lowest and the sapling item are read
     * from the tag.
     */
    public Tree(CompoundTag tag) {
        isTree = true;
        logs = new ArrayList<>(tag.m_128437_("logs", Tag.TAG_COMPOUND).stream().map(t -> NbtUtils.m_129239_((CompoundTag) t)).toList());
        leaves = new ArrayList<>(tag.m_128437_("leaves", Tag.TAG_COMPOUND).stream().map(t -> NbtUtils.m_129239_((CompoundTag) t)).toList());
        lowest = NbtUtils.m_129239_(tag.m_128469_("lowest"));
        saplingItem = ItemStack.m_41712_(tag.m_128469_("sapling")).m_41720_();
    }

    public Tree(Level level, BlockPos log) {
        // A start block that isn't a log leaves logs and leaves null. Only isTree() may
        // be called on such a Tree.
        if(!level.m_8055_(log).m_204336_(BlockTags.f_13106_)) {
            isTree = false;
            return;
        }
        logs = new ArrayList<>();
        // Walk down to the bottom of the log column. That position becomes lowest, the sapling
        // spot.
        while (level.m_8055_(log.m_7495_()).m_204336_(BlockTags.f_13106_)) {
            log = log.m_7495_();
        }
        lowest = log;
        // The tree is rejected when the block under the lowest log is cobblestone.
        if(level.m_8055_(log.m_7495_()).m_60713_(Blocks.f_50652_)) {
            isTree = false;
            return;
        }
        logs.add(log);
        // Only the straight column above is collected. Logs off to the side are not part of this
        // tree.
        while (level.m_8055_(log.m_7494_()).m_204336_(BlockTags.f_13106_)) {
            log = log.m_7494_();
            logs.add(log);
        }
        this.leaves = new LinkedList<>();
        highest = log;
        addLeaves(level, log);
        saplingItem = getSaplingItem(level.m_8055_(log));
        // The tree is valid only with at least 4 logs and 6 leaves. For example, 3 logs fails
        // whatever the leaf count.
        isTree = logs.size() > 3 && leaves.size() > 5;
    }

    /**
     * Recursive flood fill over the six face neighbours that are leaves. It is limited to a
     * squared distance to highest below 11, so highest must be set before the first call.
     */
    public void addLeaves(Level level, BlockPos pos) {
        if(level.m_8055_(pos).m_204336_(BlockTags.f_13035_)) {
            this.leaves.add(pos.m_7949_());
        }
        BlockPos[] posArray = new BlockPos[] {pos.m_7495_(), pos.m_7494_(), pos.m_142128_(), pos.m_142127_(), pos.m_142125_(), pos.m_142126_()};
        for (BlockPos blockPos : posArray) {
            if (!leaves.contains(blockPos) && level.m_8055_(blockPos).m_204336_(BlockTags.f_13035_) && blockPos.m_123331_(highest) < 11) {
                addLeaves(level, blockPos);
            }
        }
    }

    public Item getSaplingItem() {
        return saplingItem;
    }

    /**
     * Any state not listed falls back to the oak sapling.
     */
    private Item getSaplingItem(BlockState block) {
        if(block.m_60713_(Blocks.f_50004_)) {
            return Items.f_41828_;
        }
        if(block.m_60713_(Blocks.f_50001_)) {
            return Items.f_42801_;
        }
        if(block.m_60713_(Blocks.f_50000_)) {
            return Items.f_42800_;
        }
        if(block.m_60713_(Blocks.f_50002_)) {
            return Items.f_41826_;
        }
        if(block.m_60713_(Blocks.f_50003_)) {
            return Items.f_41827_;
        }
        return Items.f_42799_;
    }

    public boolean isTree() {
        return isTree;
    }

    public BlockPos nextLog(){
        return logs.remove(0);
    }

    public boolean hasMoreLogs() {
        return logs.size() > 0;
    }

    public BlockPos getSaplingPos() {
        return lowest;
    }

    public boolean hasMoreLeaves() {
        return leaves.size() > 0;
    }

    public BlockPos nextLeaf() {
        return leaves.remove(0);
    }


    public CompoundTag serialize() {
        CompoundTag tag = new CompoundTag();
        ListTag logs = new ListTag();
        logs.addAll(this.logs.stream().map(NbtUtils::m_129224_).toList());
        ListTag leaves = new ListTag();
        leaves.addAll(this.leaves.stream().map(NbtUtils::m_129224_).toList());
        tag.m_128365_("logs", logs);
        tag.m_128365_("leaves", leaves);
        tag.m_128365_("lowest", NbtUtils.m_129224_(lowest));
        tag.m_128365_("sapling", new ItemStack(saplingItem).m_41739_(new CompoundTag()));
        return tag;
    }

}
