/*
 * Runs colonists in a live colony to check their AI: filling an inventory through its screen,
 * building with queued blocks, lumberjack patrol and tree cutting, items passed between colonists,
 * and reactions to falling, lava and fire. Most tests queue work on a colonist's BasicAI, through
 * placeBlock, requestItem or a built building, then tick the game until the world shows the
 * result. The last tests use TransitionsMachine, ColonistInventory and Tree directly, with the
 * world only set up and never ticked. The tree helper lays out test trees and the lumberjack
 * helper returns a worker that is already patrolling.
 */
package com.galtara.minecolonization;

import static org.junit.jupiter.api.Assertions.*;

import com.galtara.minecolonization.buildings.AbstractBuilding.BuildingStatus;
import com.galtara.minecolonization.entities.colonists.AI.AIStates;
import com.galtara.minecolonization.entities.colonists.AI.AITransition;
import com.galtara.minecolonization.entities.colonists.AI.BasicAI;
import com.galtara.minecolonization.entities.colonists.AI.TransitionsMachine;
import com.galtara.minecolonization.entities.colonists.AI.colonist.lumberjack.Tree;
import com.galtara.minecolonization.entities.colonists.ColonistData;
import com.galtara.minecolonization.entities.colonists.ColonistInventory;
import com.galtara.minecolonization.entities.colonists.EntityColonist;
import com.galtara.minecolonization.initializers.ModBlocks;
import com.galtara.minecolonization.managers.Colony;
import com.galtara.minecolonization.screens.ColonistInventoryScreen;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class ColonistTest extends GameTest {

    private static final BlockPos TOWN_HALL = new BlockPos(8, 64, 8);
    private static final Item COBBLE = Blocks.f_50652_.m_5456_();

    /**
     * Founds the colony and returns its colonists' entities in the order the colonists map yields
     * them.
     */
    private List<EntityColonist> colonists() {
        return foundColony(TOWN_HALL).colonists.values().stream().map(ColonistData::getEntity).toList();
    }

    private void set(BlockPos pos, Block block) {
        game.level.m_46597_(pos, block.m_49966_());
    }

    /** A log column on the given block, leaves in the 3x3 of its top log and of the layer above. */
    private void tree(BlockPos base, Block below, Block log, Block leaves, int logs) {
        set(base.m_7495_(), below);
        // Leaves fill layers logs - 1 and logs, and the log loop then overwrites the centre of
        // layer logs - 1; for logs 4 that gives logs at y 0 to 3, leaves around the top log and a
        // full leaf layer at y 4.
        for (int y = logs - 1; y <= logs; y++)
            for (int x = -1; x < 2; x++)
                for (int z = -1; z < 2; z++)
                    set(base.m_142082_(x, y, z), leaves);
        for (int y = 0; y < logs; y++)
            set(base.m_142082_(0, y, 0), log);
    }

    /** Builds a lumberjack building at (2, 64, 2) and returns its worker once it patrols for want of trees. */
    private ColonistData lumberjack() {
        Colony colony = foundColony(TOWN_HALL);
        BlockPos site = new BlockPos(2, 64, 2);
        set(site, ModBlocks.LUMBERJACK_BLOCK.get());
        // Setting BUILT and ticking once hires the worker; waiting for LUMBERJACK_PATROL means
        // trees are added only after it has found none.
        colony.getBuilding(site).setBuildingStatus(BuildingStatus.BUILT);
        game.tick(1);
        ColonistData worker = colony.getBuilding(site).getWorker();
        tickUntil(() -> worker.getEntity().getAIBrain().getCurrentState() == AIStates.LUMBERJACK_PATROL);
        return worker;
    }

    @Test
    void usingAColonistOpensItsInventoryAndItBuildsWithWhatThePlayerPutsIn() {
        EntityColonist colonist = colonists().get(0);
        game.useEntity(colonist);
        assertInstanceOf(ColonistInventoryScreen.class, game.client.f_91080_);
        // Cobble in player slot 9 lands in the colonist's slot 0 after a shift-click on menu slot
        // 0.
        game.player.m_150109_().m_6836_(9, new ItemStack(COBBLE, 3));
        game.player.f_36096_.m_7648_(game.player, 0);
        ColonistInventory inventory = colonist.getColonistData().getInventory();
        assertEquals(3, inventory.getStackInSlot(0).m_41613_());
        BlockPos pos = new BlockPos(4, 64, 4);
        // Placing the queued block takes one cobble from the inventory, so the count drops from 3
        // to 2.
        colonist.getAIBrain().placeBlock(Blocks.f_50652_.m_49966_(), pos);
        tickUntil(() -> block(pos) == Blocks.f_50652_);
        assertEquals(2, inventory.getStackInSlot(0).m_41613_());
    }

    @Test
    void lumberjackPatrolsThenCutsATreeBottomUpAndPlantsItsSaplingWhereItStood() {
        ColonistData worker = lumberjack();
        BlockPos base = new BlockPos(12, 64, 12);
        tree(base, Blocks.f_50440_, Blocks.f_50001_, Blocks.f_50052_, 4);
        // Cutting goes bottom up: when base first changes, the log three blocks up is still there.
        tickUntil(() -> block(base) != Blocks.f_50001_);
        assertEquals(Blocks.f_50001_, block(base.m_142082_(0, 3, 0)));
        // By the time the sapling stands at base, all four logs are in the worker's inventory and
        // the top is air.
        tickUntil(() -> block(base) == Blocks.f_50748_);
        assertEquals(4, worker.getInventory().getFirstSlotWithItem(Blocks.f_50001_.m_5456_()).m_41613_());
        assertTrue(game.level.m_8055_(base.m_142082_(0, 3, 0)).m_60795_());
    }

    @Test
    void lumberjackGivesUpATreeItCannotReplantAndLooksForAnother() {
        ColonistData worker = lumberjack();
        // a birch over a hole, and an oak whose birch leaves never give its sapling
        BlockPos overHole = new BlockPos(12, 64, 12), mixed = new BlockPos(16, 64, 12);
        tree(overHole, Blocks.f_50016_, Blocks.f_50001_, Blocks.f_50052_, 4);
        tree(mixed, Blocks.f_50440_, Blocks.f_49999_, Blocks.f_50052_, 4);
        // Both trees must come down to base, then the worker returns to patrol rather than staying
        // at a tree it cannot replant.
        tickUntil(() -> block(overHole) == Blocks.f_50016_ && block(mixed) == Blocks.f_50016_);
        tickUntil(() -> worker.getEntity().getAIBrain().getCurrentState() == AIStates.LUMBERJACK_PATROL);
    }

    @Test
    void aColonistLackingABlockIsBroughtItByAnotherWhoIsThanked() {
        Colony colony = foundColony(TOWN_HALL);
        List<EntityColonist> colonists = colony.colonists.values().stream().map(ColonistData::getEntity).toList();
        EntityColonist asker = colonists.get(0), helper = colonists.get(1);
        ColonistInventory held = helper.getColonistData().getInventory();
        // Five cobble in each of two slots: after handing one over, nine remain between them.
        held.setStackInSlot(0, new ItemStack(COBBLE, 5));
        held.setStackInSlot(1, new ItemStack(COBBLE, 5));
        // Asked of the colony alone: the thanks goes through the asker's speaking cooldown, which its
        // own spoken asking would keep running.
        colony.requestItem(asker.getColonistId(), new ItemStack(COBBLE));
        tickUntil(() -> asker.getColonistData().getInventory().contains(COBBLE));
        // The asker thanks the helper by name in chat.
        assertTrue(chat().contains("<" + asker.m_5446_().getString() + "> Thank you for the items, " + helper.m_5446_().getString()));
        assertEquals(9, held.getStackInSlot(0).m_41613_() + held.getStackInSlot(1).m_41613_());
    }

    @Test
    void aBlockAlreadyInPlaceIsDroppedUnaskedAndAFallingColonistPlacesNothingFarAway() {
        Colony colony = foundColony(TOWN_HALL);
        EntityColonist colonist = colony.colonists.values().iterator().next().getEntity();
        BlockPos there = new BlockPos(4, 64, 4), far = new BlockPos(8, 64, 24);
        set(there, Blocks.f_50652_);
        // Queuing a block that is already in place: after one tick it has left toPlace and no
        // delivery is open near TOWN_HALL.
        colonist.getAIBrain().placeBlock(Blocks.f_50652_.m_49966_(), there);
        game.tick(1);
        assertTrue(colonist.getAIBrain().toPlace.isEmpty() && colony.getNearDeliveries(TOWN_HALL, 0).isEmpty());

        // falling, it cannot start a path, so it places nothing until it has walked over
        colonist.getColonistData().getInventory().addItem(new ItemStack(COBBLE));
        // Dropped from y 90, the colonist must not have placed the block at far once it is below y
        // 70; it places it only later, after walking over.
        colonist.m_6027_(8.5, 90, 8.5);
        colonist.getAIBrain().placeBlock(Blocks.f_50652_.m_49966_(), far);
        tickUntil(() -> colonist.m_20186_() < 70);
        assertNotSame(Blocks.f_50652_, block(far));
        tickUntil(() -> block(far) == Blocks.f_50652_);
    }

    @Test
    void clearingSupportBlocksQueuesEachOneForBreaking() {
        BasicAI brain = colonists().get(0).getAIBrain();
        List<BlockPos> supports = List.of(new BlockPos(4, 64, 4), new BlockPos(4, 65, 4));
        supports.forEach(pos -> {
            set(pos, Blocks.f_50493_);
            // Each support is a dirt block recorded as an extra placed block, and clearing queues
            // every recorded one into toBreak.
            brain.addExtraPlacedBlock(pos);
        });
        brain.clearExtraBlocks();
        assertTrue(brain.toBreak.containsAll(supports));
    }

    @Test
    void aColonistLandsInWaterItPlacedAndPutsOutLavaAndFireBesideIt() {
        EntityColonist colonist = colonists().get(0);
        // Dropped from y 90 onto (4, 64, 4): it places water there to land in and removes it
        // afterwards.
        colonist.m_6027_(4.5, 90, 4.5);
        BlockPos landing = new BlockPos(4, 64, 4);
        tickUntil(() -> block(landing) == Blocks.f_49990_);
        tickUntil(() -> block(landing) != Blocks.f_49990_);
        // Lava at x + 1 gets water placed above it, which is removed again once the lava is gone;
        // fire at x - 1 is put out to air.
        BlockPos at = colonist.m_142538_(), lava = at.m_142082_(1, 0, 0), fire = at.m_142082_(-1, 0, 0);
        set(lava, Blocks.f_49991_);
        tickUntil(() -> block(lava.m_7494_()) == Blocks.f_49990_);
        set(lava, Blocks.f_50016_);
        tickUntil(() -> block(lava.m_7494_()) == Blocks.f_50016_);
        set(fire, Blocks.f_50083_);
        tickUntil(() -> block(fire) == Blocks.f_50016_);
    }

    @Test
    void aRateLimitedTransitionAsksItsHandlerEveryNthTickCountedFromTheLastTransition() {
        TransitionsMachine machine = new TransitionsMachine();
        int[] asked = {0};
        // START goes to IDLE on the first tick, and the IDLE handler is rate-limited to every
        // third tick.
        machine.registerTransition(new AITransition(AIStates.START, AIStates.IDLE));
        machine.registerTransition(new AITransition(AIStates.IDLE, () -> {
            asked[0]++;
            return AIStates.IDLE;
        }, 3));
        machine.setState(AIStates.START);
        for (int tick = 1; tick <= 7; tick++) {
            machine.tick();
            // Counting from the transition on tick 1, the handler is reached on ticks 4 and 7, so
            // asked is (tick - 1) / 3: 0 for ticks 1 to 3, 1 for 4 to 6 and 2 at 7.
            assertEquals((tick - 1) / 3, asked[0]);
        }
        assertEquals(AIStates.IDLE, machine.getState());
    }

    @Test
    void prevStateIsHandedBackOnceThenStart() {
        BasicAI brain = colonists().get(0).getAIBrain();
        // updatePrevState records the current IDLE; the first read returns it and the next falls
        // back to START.
        brain.updatePrevState();
        assertEquals(AIStates.IDLE, brain.getPrevState());
        assertEquals(AIStates.START, brain.getPrevState());
    }

    @Test
    void anEmptySlotHoldsAirAndTheFirstSlotWithAnItemIsTheLiveStack() {
        ColonistInventory inventory = new ColonistInventory();
        // A new inventory's empty slots count as holding Items.f_41852_.
        assertTrue(inventory.contains(Items.f_41852_));
        inventory.addItem(new ItemStack(COBBLE, 2));
        // The stack returned is the slot's own, so m_41774_(1) on it leaves 1 in slot 0.
        inventory.getFirstSlotWithItem(COBBLE).m_41774_(1);
        assertEquals(1, inventory.getStackInSlot(0).m_41613_());
    }

    @Test
    void aTreeNeedsFourLogsNotOnCobblestoneAndGivesItsLogsSapling() {
        BlockPos threeLogs = new BlockPos(20, 64, 0), onCobble = new BlockPos(25, 64, 0), oak = new BlockPos(30, 64, 0);
        tree(threeLogs, Blocks.f_50440_, Blocks.f_50001_, Blocks.f_50052_, 3);
        tree(onCobble, Blocks.f_50652_, Blocks.f_50001_, Blocks.f_50052_, 4);
        tree(oak, Blocks.f_50440_, Blocks.f_49999_, Blocks.f_50050_, 4);
        // Three logs are too few, and a tree standing on cobblestone does not count.
        assertFalse(new Tree(game.level, threeLogs).isTree());
        assertFalse(new Tree(game.level, onCobble).isTree());
        // Starting two logs up still finds the tree: its sapling spot is its base, and its sapling
        // item, Items.f_42799_, comes from the logs and survives serialize and reload.
        Tree tree = new Tree(game.level, oak.m_142082_(0, 2, 0));
        assertTrue(tree.isTree());
        assertEquals(oak, tree.getSaplingPos());
        assertEquals(Items.f_42799_, tree.getSaplingItem());
        assertEquals(Items.f_42799_, new Tree(tree.serialize()).getSaplingItem());
    }
}
