package com.galtara.minecolonization.entities.colonists.AI.colonist.lumberjack;

import com.galtara.minecolonization.entities.colonists.AI.AIState;
import com.galtara.minecolonization.entities.colonists.AI.AITransition;
import com.galtara.minecolonization.entities.colonists.AI.BasicAI;
import com.galtara.minecolonization.entities.colonists.AI.Job;
import com.galtara.minecolonization.entities.colonists.EntityColonist;
import com.galtara.minecolonization.utils.ItemStackUtils;
import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;

import static com.galtara.minecolonization.entities.colonists.AI.AIStates.*;

/**
 * Lumberjack job: find a qualifying tree nearby, break its logs one per step, then replant at the
 * lowest log position, clearing leaves for drops when the right sapling isn't held.
 */
public class LumberjackAI extends BasicAI {

    private static final List<ResourceKey<Biome>> FOREST_BIOMES = List.of(Biomes.f_48205_, Biomes.f_48149_,
            Biomes.f_48179_, Biomes.f_48151_, Biomes.f_186762_);

    /**
     * Tree currently being worked. It is null until a search succeeds, and again once its sapling
     * is placed or given up, which makes findTrees search anew.
     */
    private Tree tree;

    public LumberjackAI(Job job, EntityColonist colonist, BlockPos building) {
        super(job, colonist, building);
        registerTransitions(
                new AITransition(START, LUMBERJACK_FIND_TREES),
                new AITransition(LUMBERJACK_FIND_TREES, this::findTrees, 20),
                new AITransition(LUMBERJACK_PATROL, this::patrol, 10),
                new AITransition(LUMBERJACK_GATHER_SAPLINGS, this::gatherSaplings, 10),
                new AITransition(LUMBERJACK_PLANT_SAPLING, this::plantSapling, 10)
        );
    }

    public AIState findTrees() {
        if(toBreak == null) {
            return getCurrentState();
        }
        // Outside a forest biome, the colonist walks to the nearest forest biome found, but only
        // if that spot lies inside the colony. Otherwise the tree search
        // runs where it stands.
        if(!level.m_204166_(colonist.m_142538_()).m_203656_(BiomeTags.f_207611_)) {
            Pair<BlockPos, Holder<Biome>> biome =  level.m_207571_((biomeHolder) -> biomeHolder.m_203656_(BiomeTags.f_207611_), colonist.m_142538_(), 200, 8);
            if(biome != null && colony.isPosInColony(biome.getFirst())) {
                walkTo = biome.getFirst();
                return WALK_TO;
            }
        }
        if(tree == null) {
            // A position is accepted only if its block is a log and a Tree built
            // there reports isTree(). The Tree is then built a second time for the field.
            BlockPos.m_121930_(colonist.m_142538_(), 10, 1, (pos) -> level.m_8055_(pos).m_204336_(BlockTags.f_13106_) && new Tree(level, pos).isTree())
                    .ifPresent(pos -> tree = new Tree(level, pos));
        }
        if(tree == null) {
            return LUMBERJACK_PATROL;
        }
        // All logs are gone, so replant. Without any sapling, gather
        // saplings first.
        if(!tree.hasMoreLogs()) {
            if(!data.getInventory().contains((itemstack) -> itemstack.m_204117_(ItemTags.f_13180_))) {
                return LUMBERJACK_GATHER_SAPLINGS;
            } else {
                return LUMBERJACK_PLANT_SAPLING;
            }
        }
        // Tree lists logs bottom to top, so each step breaks the lowest remaining log.
        BlockPos log = tree.nextLog();
        breakBlock(log);
        return BREAK_BLOCK;
    }

    public AIState patrol() {
        // No tree was found, so walk to a random position before searching again.
        walkTo = colonist.getNavigation().findRandomPos(3);
        return WALK_TO;
    }

    public AIState gatherSaplings() {
        // Already holding this tree's sapling item, with stack size ignored, so skip gathering.
        if(data.getInventory().contains((itemStack -> ItemStackUtils.areStacksEqualWithoutSize(itemStack, new ItemStack(tree.getSaplingItem()), false, false)))) {
            return LUMBERJACK_PLANT_SAPLING;
        }
        // Any dropped item counts, not only saplings. The box reaches 7 blocks around the sapling
        // spot horizontally and from 1 below to 5 above.
        List<ItemEntity> items = level.m_45976_(ItemEntity.class, new AABB(tree.getSaplingPos().m_142082_(7, -1, 7), tree.getSaplingPos().m_142082_(-7, 5, -7)));
        if(items.size() > 0) {
            walkTo = items.get(0).m_20097_();
            updatePrevState();
            return WALK_TO;
        }
        if(!tree.hasMoreLeaves()) {
            tree = null;
            return LUMBERJACK_FIND_TREES;
        }
        // Queue at most 5 leaves per call. Positions that are already air are skipped but
        // still count toward the 5.
        int i = 0;
        while (tree.hasMoreLeaves() && i < 5) {
            i++;
            BlockPos pos = tree.nextLeaf();
            if(level.m_8055_(pos).m_60795_()) {
                continue;
            }
            breakBlock(pos);
        }
        updatePrevState();
        return BREAK_BLOCK;
    }

    public AIState plantSapling() {
        // If the block under the sapling spot is air, this spot is abandoned and the
        // search restarts.
        if(level.m_8055_(tree.getSaplingPos().m_7495_()).m_60795_()) {
            tree = null;
            return LUMBERJACK_FIND_TREES;
        }
        if(!data.getInventory().contains((itemStack -> itemStack.m_150930_(tree.getSaplingItem())))) {
           return LUMBERJACK_GATHER_SAPLINGS;
        }
        placeBlock(Block.m_49814_(data.getInventory().getFirstSlotWithItem(itemStack -> itemStack.m_150930_(tree.getSaplingItem())).m_41720_()).m_49966_(), tree.getSaplingPos());
        tree = null;
        return PLACE_BLOCK;
    }

    @Override
    public CompoundTag serialize() {
        CompoundTag tag = super.serialize();
        // Only a tree that passed the isTree check is written.
        if(tree != null && tree.isTree()) {
            tag.m_128365_("tree", tree.serialize());
        }
        return tag;
    }

    @Override
    public void deserialize(CompoundTag tag) {
        super.deserialize(tag);
        if(tag.m_128441_("tree")) {
            tree = new Tree(tag.m_128469_("tree"));
        }
    }

}
