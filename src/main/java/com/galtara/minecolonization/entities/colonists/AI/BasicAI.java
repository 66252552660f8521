/*
 * Drives one colonist's work as a state machine: the constructor registers one handler per
 * AIStates value, and tick advances the TransitionsMachine, whose handlers return the state to
 * move to. Work sits in the toPlace and toBreak queues; placeBlock and breakBlock push to the
 * front and force the matching state, and the handlers pop the head once it is done. getPrevState
 * hands back the state saved by updatePrevState, or START if none was saved, and clears it so it
 * is used once. tick also undoes the blocks placed by waterDrop and waterOnLava, polls the colony
 * for deliveries, and updates the goal selector only while idle. serialize and deserialize persist
 * the queues, walk target, job and building site.
 */
package com.galtara.minecolonization.entities.colonists.AI;

import com.galtara.minecolonization.buildings.blocks.BuildingBlock;
import com.galtara.minecolonization.entities.colonists.ColonistData;
import com.galtara.minecolonization.entities.colonists.ColonistsConstants;
import com.galtara.minecolonization.entities.colonists.EntityColonist;
import com.galtara.minecolonization.entities.colonists.building.BuildRequest;
import com.galtara.minecolonization.entities.colonists.building.CopyBuildRequest;
import com.galtara.minecolonization.entities.colonists.building.FillRequest;
import com.galtara.minecolonization.managers.Colony;
import com.galtara.minecolonization.managers.ColonyManager;
import com.galtara.minecolonization.utils.BlockPosUtil;
import com.galtara.minecolonization.utils.ColonistUtils;
import com.galtara.minecolonization.utils.EntityUtils;
import com.galtara.minecolonization.utils.NBTUtils;
import com.galtara.minecolonization.utils.Tuple;
import com.galtara.minecolonization.utils.WorldUtil;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

public class BasicAI {

    /**
     * Blocks that breakBlock refuses to queue, in addition to any BuildingBlock.
     */
    private static final List<Block> UNDESTROYABLE =
            new ImmutableList.Builder<Block>().add(Blocks.f_50752_).build();
    /**
     * Placement queue worked from index 0; placeBlock inserts at index 0, so a newer request such
     * as a support block is handled before older entries.
     */
    public List<Tuple<BlockPos, BlockState>> toPlace;
    public ServerLevel level;
    /**
     * Break queue worked from index 0; breakBlock inserts at the front, while placeBlocks appends
     * when a target spot is occupied.
     */
    public List<BlockPos> toBreak;
    protected final EntityColonist colonist;
    /**
     * Target of the WALK_TO handler; while it is null walkToBlock returns false, so the state does
     * not change.
     */
    protected BlockPos walkTo;
    protected final Colony colony;
    /**
     * Chest position plus the stack still wanted; getItemsFromChest shrinks that stack as items
     * are taken.
     */
    protected Tuple<BlockPos, ItemStack> neededItem;
    protected final ColonistData data;
    protected final TransitionsMachine machine = new TransitionsMachine();
    private final GoalSelector goalSelector;
    private final Job job;
    private final List<BlockPos> chests = new ArrayList<>();
    private final List<BlockPos> extraPlacedBlocks = new ArrayList<>();
    /**
     * -1 means no break time has been computed yet for the head of toBreak; breakBlocks fills it
     * in once and then counts it down by one per call.
     */
    float blockBreakDelay = -1;
    /**
     * Placement cooldown: set to 5 after each placement, lowered once per tick, and handDelayCheck
     * allows the next placement only at 0 or below.
     */
    double delay;
    /**
     * Delivery polling throttle: after a poll it is 10, and the post-decrement lets the next poll
     * run on the 11th tick without an active delivery.
     */
    int deliveryDelay;
    /**
     * Talk throttle for request(String): after it is set to 10, the next 10 calls that get past
     * the building check stay silent and the 11th speaks.
     */
    int talkDelay;
    private BlockPos building;
    private AIState prevState;
    /**
     * Position where waterDrop queued its block; tick breaks that position again once the
     * colonist's own position holds the same block type.
     */
    private BlockPos water;
    /**
     * Position given to waterOnLava; tick breaks the block above it once this position stops
     * holding the block type tested there.
     */
    private BlockPos lava;
    private BuildRequest br;
    /**
     * Receiving colonist id and the offered stack; tick drops it whenever the state is not
     * DELIVER.
     */
    private Tuple<Integer, ItemStack> delivery;

    /**
     * The colonist's level is cast to ServerLevel, so an instance can only be built for a colonist
     * in a server level. The machine keys transitions by their source state, so registering a
     * second transition for the same state replaces the first.
     */
    public BasicAI(Job job, EntityColonist colonist, BlockPos site) {
        this.data = colonist.getColonistData();
        this.building = site;
        this.toPlace = new ArrayList<>();
        this.goalSelector = new GoalSelector(colonist.f_19853_.m_46658_());
        this.toBreak = new ArrayList<>();
        this.colonist = colonist;
        this.level = (ServerLevel) colonist.f_19853_;

        this.colony = ColonyManager.getColony(this.level, colonist.getColonyId());
        this.job = job;

        this.machine.setState(AIStates.IDLE);

        // IDLE asks getStartAction where to go next, and START is paired directly with IDLE.
        registerTransitions(
                new AITransition(AIStates.IDLE, this::getStartAction, 20),
                new AITransition(AIStates.START, AIStates.IDLE),
                new AITransition(AIStates.WALK_TO, this::walkTo, 20),
                new AITransition(AIStates.BREAK_BLOCK, this::breakBlocks),
                new AITransition(AIStates.PLACE_BLOCK, this::placeBlocks),
                new AITransition(AIStates.GET_ITEM, this::getItemsFromChest, 10),
                new AITransition(AIStates.DELIVER, this::deliver)
        );

        registerGoals();
    }

    /**
     * Placement wins over breaking when both queues hold work; with both empty it returns START,
     * which leads back to IDLE.
     */
    private AIState getStartAction() {
        if (toPlace.size() > 0) {
            return AIStates.PLACE_BLOCK;
        } else if (toBreak.size() > 0) {
            return AIStates.BREAK_BLOCK;
        } else return AIStates.START;
    }

    /**
     * Both queues must also be empty; tick uses this to decide whether the goal selector is
     * updated.
     */
    public boolean isIdle() {
        return machine.getState() == AIStates.IDLE && toPlace.size() == 0 && toBreak.size() == 0;
    }

    /**
     * Goals are added with priorities 0 to 4; tick only updates the selector while isIdle holds,
     * so they never compete with queued work.
     */
    public final void registerGoals() {
        this.goalSelector.m_25352_(0, new FloatGoal(this.colonist));
        this.goalSelector.m_25352_(1, new PanicGoal(this.colonist, 0.6));
        this.goalSelector.m_25352_(2, new LookAtPlayerGoal(this.colonist, Player.class, 5.0f));
        this.goalSelector.m_25352_(3, new RandomLookAroundGoal(this.colonist));
        this.goalSelector.m_25352_(4, new WaterAvoidingRandomStrollGoal(this.colonist, 0.2, .01f));
    }

    /**
     * Queues the block at the position getDownY finds and remembers that position in water, so
     * tick can break it again. The debug prints only fire for a colonist named Debug.
     */
    public void waterDrop() {

        water = getDownY();
        if (colonist.m_5446_().getString().equals("Debug")) System.out.println(water);

        // If the block is already there nothing is placed, and water is cleared so tick never
        // breaks a block that was present before.
        if (level.m_8055_(water).m_60713_(Blocks.f_49990_)) {
            water = null;
            return;
        }


        if (colonist.m_5446_().getString().equals("Debug")) System.out.println("Place");

        placeBlock(Blocks.f_49990_.m_49966_(), water);
    }

    /**
     * Steps down while the block below is air, ending on the first position whose block
     * below fails it.
     */
    public BlockPos getDownY() {
        BlockPos pos = colonist.m_142538_();

        while (level.m_8055_(pos.m_7495_()).m_60795_()) {
            pos = pos.m_7495_();
        }

        return pos;
    }

    /**
     * The colony request is registered on every call, even when request(String) stays silent
     * because of the building walk or the talk throttle.
     */
    public void request(ItemStack stack) {
        request("I need " + stack.m_41613_() + " " + stack.m_41611_().getString() + " to finish building");

        colony.requestItem(colonist.getColonistId(), stack);
    }

    /**
     * Speaks only once the colonist stands at its building (when one is set) and the talk throttle
     * has run out. The player returned by the lookup, searched from the colonist's position with
     * 20 as the range argument, gets the line prefixed with the colonist's name.
     */
    public void request(String str) {
        if (building != null) {
            if (!walkToBuilding()) {
                return;
            }
        }

        // Post-decrement: with talkDelay at 1 this call is silenced and leaves 0, and the next
        // call speaks.
        if (talkDelay-- > 0) return;

        var player = level.m_5788_(colonist.m_142538_().m_123341_(), colonist.m_142538_().m_123342_(), colonist.m_142538_().m_123343_(),
                20, entity -> true);

        if (player != null)
            player.m_6352_(new TextComponent("<" + colonist.m_5446_().getString() + "> " + str), Util.f_137441_);

        talkDelay = 10;
    }

    public void addChest(BlockPos pos) {
        chests.add(pos);
    }

    public void updatePrevState() {
        this.prevState = this.getCurrentState();
    }

    /**
     * One-shot: the saved state is cleared on read, so a second call without a new updatePrevState
     * yields START.
     */
    public AIState getPrevState() {
        var state = prevState == null ? AIStates.START : prevState;
        this.prevState = null;
        return state;
    }

    /**
     * Stays in WALK_TO until walkToBlock reports arrival, then resumes the saved state.
     */
    public AIState walkTo() {
        return walkToBlock(walkTo) ? getPrevState() : getCurrentState();
    }

    /**
     * Stays in GET_ITEM while walking to the chest, then scans every slot once, takes from each
     * stackable slot at most what is still missing, and returns to the saved state even if the
     * need is not fully met; placeBlocks checks the inventory again on its next run.
     */
    public AIState getItemsFromChest() {
        // A chest position that no longer holds a ChestBlockEntity resumes the saved state.
        if (!walkToBlock(neededItem.getA())) {
            return getCurrentState();
        }

        if (!(level.m_7702_(neededItem.getA()) instanceof ChestBlockEntity chest)) return getPrevState();
        // Example: needing 16 with 10 in one slot and 20 in a later one, the first extraction
        // takes 10 and leaves 6 wanted, and the later one takes 6.
        for (int i = 0; i < chest.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).resolve().get().getSlots(); i++) {
            var stack = chest.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).resolve().get().getStackInSlot(i);

            if (ItemHandlerHelper.canItemStacksStack(stack, neededItem.getB())) {
                var got = chest.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).resolve().get()
                        .extractItem(i, neededItem.getB().m_41613_(), false);

                data.getInventory().addItem(got);
                neededItem.getB().m_41774_(got.m_41613_());
            }
        }

        return getPrevState();
    }

    public AIState getCurrentState() {
        return machine.getState();
    }

    /**
     * Walks to the receiving colonist's current position, hands over part of the first matching
     * inventory stack, and reports the result to the colony; with no delivery set it simply
     * resumes the saved state.
     */
    public AIState deliver() {
        if (delivery == null) return getPrevState();

        if (!walkToBlock(colony.getData(delivery.getA()).getEntity().m_142538_())) {
            return getCurrentState();
        }

        ItemStack extract = null;
        for (int i = 0; extract == null && i < data.getInventory().getSlots(); i++) {
            var stack = data.getInventory().getStackInSlot(i);

            // Amount: 1 if the slot holds one item; half the slot if the requested count is at
            // least the slot count; otherwise the requested count. Examples with a slot of 10: a
            // request for 16 gives 5, a request for 4 gives 4.
            if (ItemHandlerHelper.canItemStacksStack(stack, delivery.getB()))
                extract = data.getInventory().extractItem(i,
                        stack.m_41613_() == 1 ? 1 : delivery.getB().m_41613_() >= stack.m_41613_() ? stack.m_41613_() / 2 : delivery.getB().m_41613_(), false);
        }

        // Nothing matching is left in the inventory, so the colony resets this delivery instead of
        // marking it delivered.
        if (extract == null) {
            colony.resetDelivery(delivery.getA());
            return getPrevState();
        }

        colony.getData(delivery.getA()).getInventory().addItem(extract);

        // The thanks go through the receiver's own request(String), so its building walk and talk
        // throttle apply.
        colony.getData(delivery.getA()).getEntity().getAIBrain().request("Thank you for the items, " + colonist.m_5446_().getString());
        colony.delivered(delivery.getA());

        return getPrevState();
    }

    public Colony getColony() {
        return colony;
    }

    /**
     * Order matters: the machine runs first, and any delivery that tick starts is set after the
     * DELIVER check, so it survives until the next machine tick.
     */
    public void tick() {
        machine.tick();
        if (delay >= 0) delay--;

        if (machine.getState() != AIStates.DELIVER && delivery != null) delivery = null;

        // Both cleanup branches return early, skipping delivery polling and the goal selector for
        // that tick.
        if (water != null && level.m_8055_(colonist.m_142538_()).m_60713_(Blocks.f_49990_)) {
            breakBlock(water);
            water = null;
            return;
        }

        if (lava != null && !level.m_8055_(lava).m_60713_(Blocks.f_49991_)) {
            breakBlock(lava.m_7494_());
            lava = null;
            return;
        }

        // Polling only happens while no delivery is active, so an ongoing DELIVER is not replaced.
        if (delivery == null && deliveryDelay-- <= 0) {
            deliveryDelay = 10;

            try {
                // For each nearby delivery whose stack matches something in the inventory, the
                // offer is announced, the current state is saved and DELIVER is forced. A
                // ConcurrentModificationException during the scan ends this poll; the next runs
                // after deliveryDelay counts down.
                colony.getNearDeliveries(colonist.m_142538_(), data.getColonistId()).forEach(delivery -> {
                    var itemStack = delivery.getItemStack();
                    int id = delivery.getColonist();
                    if (data.getInventory().contains(inventoryStack ->
                            ItemHandlerHelper.canItemStacksStack(itemStack, inventoryStack))) {
                        this.delivery = new Tuple<>(id, itemStack);

                        colony.getRequest(id);

                        request("I have some " + this.delivery.getB().m_41611_().getString() + " for you, " + colony
                                .getData(id).getEntity().m_5446_().getString());

                        // Saved before switching so deliver can return to the interrupted work
                        // through getPrevState.
                        updatePrevState();

                        machine.setState(AIStates.DELIVER);
                    }
                });
            } catch (ConcurrentModificationException ignored) {

            }
        }

        if (isIdle())
            goalSelector.m_25373_();
    }

    public void registerTransitions(AITransition... transitions) {
        for (var transition : transitions) registerTransition(transition);
    }

    public void registerTransition(AITransition transition) {
        machine.registerTransition(transition);
    }

    /**
     * Inserted at the front and switches to PLACE_BLOCK at once, without saving the current state.
     */
    public void placeBlock(BlockState state, BlockPos pos) {
        toPlace.add(0, new Tuple<>(pos.m_7949_(), state));
        machine.setState(AIStates.PLACE_BLOCK);
    }

    /**
     * Returns the first listed chest whose check against a set holding only this item passes, or
     * null. Positions that no longer hold a ChestBlockEntity are removed from the list during the
     * scan.
     */
    public BlockPos hasItemInChest(Item item) {
        for (var iterator = chests.iterator(); iterator.hasNext(); ) {
            var pos = iterator.next();
            var chest = level.m_7702_(pos) instanceof ChestBlockEntity c ? c : null;

            if (chest == null) {
                iterator.remove();
                continue;
            }
            if (chest.m_18949_(ImmutableSet.of(item)))
                return pos;
        }

        return null;
    }

    /**
     * Each call moves the head of toPlace one step forward: get the material, dismiss an entry
     * already satisfied, walk within reach, add support or clear the spot, then place. Returning
     * the current state repeats the step on the next tick.
     */
    public AIState placeBlocks() {
        if (toPlace.size() == 0) {
            return getPrevState();
        }

        var pos = toPlace.get(0).getA();
        var state = toPlace.get(0).getB();
        // Items are only fetched or requested while the target does not hold the block yet.
        if (!data.getInventory().contains(state.m_60734_().m_5456_()) && !level.m_8055_(pos).m_60713_(state.m_60734_())) {

            // Amount asked for: a CopyBuildRequest decides it, a FillRequest asks for 16, anything
            // else asks for 1.
            var req = getBuildRequest() instanceof CopyBuildRequest cbr ? cbr.getNeededItem(state.m_60734_().m_5456_()) :
                    getBuildRequest() instanceof FillRequest ? new ItemStack(state.m_60734_().m_5456_(), 16) :
                            new ItemStack(state.m_60734_().m_5456_());

            // A chest holding the item is preferred; otherwise the colony request is made and the
            // state stays PLACE_BLOCK so the check repeats.
            var ipos = hasItemInChest(state.m_60734_().m_5456_());

            if (ipos != null) {
                neededItem = new Tuple<>(ipos, req);

                return AIStates.GET_ITEM;
            }

            request(req);

            return getCurrentState();
        }

        // The target already holds the block, so the entry is dropped without placing or spending
        // items.
        if (level.m_8055_(pos).m_60713_(state.m_60734_())) {
            toPlace.remove(0);
            return getPrevState();
        }

        // Placement waits both for arrival at the standing position and for the cooldown in delay
        // to run out.
        if (walkToBlock(BlockPosUtil.getRightBuildingPos(colonist, pos, 3)) && handDelayCheck()) {
            // With no neighbouring block, positions are tried at distance 1, 2 and so on in every
            // direction until one has a neighbour; a support block is queued at the spot
            // getSideBlock gives and recorded for clearExtraBlocks. Because placeBlock puts it at
            // the front, it is placed before the original target.
            if (BlockPosUtil.noSideBlock(level, pos)) {
                // Search outwards for a spot where a supporting dirt block can be placed
                int distance = 0;
                while (true) {
                    distance++;
                    for (Direction dir : Direction.values()) {
                        if (!BlockPosUtil.anySideBlock(level, pos.m_5484_(dir, distance))) {
                            continue;
                        }
                        BlockPos extra = BlockPosUtil.getSideBlock(level, pos.m_5484_(dir, distance));
                        placeBlock(Blocks.f_50493_.m_49966_(), extra);
                        addExtraPlacedBlock(extra);
                        return getCurrentState();
                    }

                }
            }

            // An occupied spot is appended to toBreak and handled first, unless the block being
            // placed is the support block type; this path skips the BuildingBlock and
            // UNDESTROYABLE checks in breakBlock.
            if (!level.m_8055_(pos).m_60795_() && !state.m_60713_(Blocks.f_50493_)) {
                toBreak.add(pos);
                return AIStates.BREAK_BLOCK;
            }
            // When the distance value is below 6 the colonist first tries to move 4 away and
            // retries next tick; if that move cannot start, placement goes ahead anyway.
            if (colonist.m_20275_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()) < 6) {
                if (colonist.getNavigation().moveAwayFromPos(pos, 4)) {
                    return getCurrentState();
                }
            }

            // A state with a fluid puts an item derived from that fluid in the hand; otherwise the
            // first inventory stack of the block's item is put in the hand and reduced by one for
            // this placement.
            if (!state.m_60819_().m_76178_()) {
                colonist.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(state.m_60819_().m_76152_().m_6859_()));
            } else {
                colonist.m_21008_(InteractionHand.MAIN_HAND,
                        data.getInventory().getFirstSlotWithItem(state.m_60734_().m_5456_()));
                colonist.m_21120_(InteractionHand.MAIN_HAND).m_41774_(1);
            }

            colonist.m_21563_().m_24946_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());

            colonist.m_6674_(InteractionHand.MAIN_HAND);

            level.m_46597_(pos, state);

            // Five ticks must pass before the next placement, enforced by handDelayCheck.
            delay = 5;

            toPlace.remove(0);

            return getPrevState();
        } else return getCurrentState();
    }

    /**
     * Protected blocks are silently ignored; otherwise the position goes to the front of toBreak
     * and BREAK_BLOCK is forced without saving the current state.
     */
    public void breakBlock(BlockPos pos) {
        if (level.m_8055_(pos).m_60734_() instanceof BuildingBlock || UNDESTROYABLE.contains(level.m_8055_(pos).m_60734_())) return;

        toBreak.add(0, pos.m_7949_());
        machine.setState(AIStates.BREAK_BLOCK);
    }

    /**
     * Each call moves the head of toBreak one step forward: pick a hand item, compute the break
     * time, check for a required tool, walk within reach, count down, then collect drops and
     * remove the block.
     */
    public AIState breakBlocks() {
        if (toBreak.size() == 0) {
            return getPrevState();
        }
        var pos = toBreak.get(0);

        System.out.println("air");

        // The entry is finished only when there is neither a block nor a fluid at the position.
        if (level.m_8055_(pos).m_60795_() && level.m_8055_(pos).m_60819_().m_76178_()) {
            toBreak.remove(0);
            return getPrevState();
        }

        // -1 means the inventory holds no tool of the best type for this block.
        int toolSlot = ColonistUtils.hasAnyToolOfType(data.getInventory(), ColonistUtils.getBestToolTypeForBlock(level.m_8055_(pos)));

        // Without a fluid the colonist holds the found tool or nothing; with a fluid it holds a
        // fixed item instead.
        if (level.m_8055_(pos).m_60819_().m_76178_()) {
            colonist.m_21008_(InteractionHand.MAIN_HAND,
                    toolSlot != -1 ? data.getInventory().getStackInSlot(toolSlot) : ItemStack.f_41583_);
        } else {
            colonist.m_21008_(InteractionHand.MAIN_HAND,
                    new ItemStack(Items.f_42446_));
        }

        // Computed once per block from the held item; reset to -1 after the break so the next
        // block gets its own value.
        if (this.blockBreakDelay == -1) {
            this.blockBreakDelay = ColonistUtils.calculateBlockBreakingSpeed(colonist, colonist.m_21120_(InteractionHand.MAIN_HAND),
                    level.m_8055_(pos), pos);
        }

        System.out.println("need");

        // A block that requires a tool is never broken by hand: the colonist asks for a tool and
        // stays in BREAK_BLOCK.
        if (level.m_8055_(pos).m_60834_()) {
            // if tool needed, but not found
            if (toolSlot == -1) {
                request("I need a " + ColonistUtils.getBestToolTypeForBlock(level.m_8055_(pos)).name() + " to continue working");

                return getCurrentState();
            }
        }

        System.out.println("walk");

        if (!walkToBlock(BlockPosUtil.getRightBuildingPos(colonist, pos, 3))) {
            return getCurrentState();
        }

        // The breaking position, facing and swing are repeated on every call while the countdown
        // runs.
        colonist.setBreakingNow(pos);

        colonist.m_21563_().m_24946_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());

        colonist.m_6674_(InteractionHand.MAIN_HAND);


        System.out.println("delay");

        // Post-decrement countdown: from 3 the calls see 3, 2 and 1 and wait, and the call that
        // sees 0 breaks the block; a fractional 2.5 waits on 2.5, 1.5 and 0.5.
        if (this.blockBreakDelay-- > 0) {
            return getCurrentState();
        }

        // Drops are computed with the held item, and the tool, if any, loses 1 durability per
        // block.
        data.getInventory().addItem(WorldUtil.getDrops(pos, level, colonist.m_21120_(InteractionHand.MAIN_HAND)));

        if (toolSlot != -1)
            data.getInventory().getStackInSlot(toolSlot).m_41622_(1, colonist, entity -> {
            });

        this.blockBreakDelay = -1;
        // Positions without a fluid are destroyed through the level; fluid positions are
        // overwritten with a fixed block state instead.
        if (level.m_8055_(pos).m_60819_().m_76178_()) {
            System.out.println("BREAK");
            level.m_46953_(pos, false, colonist);
        } else level.m_46597_(pos, Blocks.f_50016_.m_49966_());
        toBreak.remove(0);
        colonist.setBreakingNow(null);

        return getPrevState();
    }

    /**
     * Records the position and queues a placement directly above it; tick later breaks that placed
     * block once the recorded position has changed.
     */
    public void waterOnLava(BlockPos pos) {
        lava = pos;
        placeBlock(Blocks.f_49990_.m_49966_(), pos.m_7494_());
    }

    public void addExtraPlacedBlock(BlockPos pos) {
        extraPlacedBlocks.add(pos);
    }

    /**
     * Iterates over a copy so removing entries from extraPlacedBlocks does not disturb the loop. A
     * position is queued for breaking only if it still holds the support block type, and it is
     * forgotten either way.
     */
    public void clearExtraBlocks() {
        try {
            new ArrayList<>(extraPlacedBlocks).forEach(b -> {
                if (level.m_8055_(b).m_60713_(Blocks.f_50493_)) {
                    breakBlock(b);
                }

                extraPlacedBlocks.remove(b);
            });
        } catch (ConcurrentModificationException ignored) {
        }
    }

    public BuildRequest getBuildRequest() {
        return br;
    }

    /**
     * The queues are replaced with new lists, so references to the old lists keep their contents.
     */
    public void resetBR(boolean resetPlaceBreak) {
        this.br = null;
        if (resetPlaceBreak) {
            this.toBreak = new ArrayList<>();
            this.toPlace = new ArrayList<>();
        }
    }

    public void setBuildRequest(BuildRequest br) {
        this.br = br;
    }

    /**
     * Returns true only when the colonist is already within DEFAULT_WALKTO_RANGE of the target.
     * Otherwise it starts navigation and returns false, so callers call it every tick until
     * arrival. A null target or one outside the colony always fails.
     */
    public boolean walkToBlock(BlockPos pos) {
        if (pos == null) {
            return false;
        }
        if (!colony.isPosInColony(pos))
            return false;

        if (!EntityUtils.isLivingAtSite(colonist, pos, ColonistsConstants.DEFAULT_WALKTO_RANGE))
            if (!colonist.getNavigation().moveTo(pos))
                return false;

        return EntityUtils.isLivingAtSite(colonist, pos, ColonistsConstants.DEFAULT_WALKTO_RANGE);
    }

    public EntityColonist getColonist() {
        return colonist;
    }

    public ColonistData getData() {
        return data;
    }

    private boolean handDelayCheck() {
        return delay <= 0;
    }

    /**
     * Empty queues and null positions are left out. The job is stored by ordinal under type, so
     * reordering the Job constants changes what saved data means.
     */
    public CompoundTag serialize() {
        var NBT = new CompoundTag();

        if (toPlace.size() > 0) {
            var tag = new ListTag();
            tag.addAll(toPlace.stream().map(t -> NBTUtils.writeTupleBlockPosState(t)).toList());
            NBT.m_128365_("toPlace", tag);
        }

        if (toBreak.size() > 0) {
            var tag = new ListTag();
            tag.addAll(toBreak.stream().map(b -> NbtUtils.m_129224_(b)).toList());
            NBT.m_128365_("toBreak", tag);
        }

        if (walkTo != null)
            NBT.m_128365_("walkTo", NbtUtils.m_129224_(walkTo));

        NBT.m_128405_("type", job.ordinal());

        if (building != null)
            NBT.m_128365_("building", NbtUtils.m_129224_(building));

        return NBT;
    }

    /**
     * Appends to the current lists rather than replacing them.
     */
    public void deserialize(CompoundTag tag) {
        // Every key is optional, matching serialize's omissions; a missing key leaves its field as
        // it was. The type key is not read here.
        if (tag.m_128441_("toPlace")) {
            var list = tag.m_128437_("toPlace", Tag.TAG_COMPOUND);

            toPlace.addAll(list.stream().map(t -> NBTUtils.readTupleBlockPosState((CompoundTag) t)).toList());
        }

        if (tag.m_128441_("toBreak")) {
            var list = tag.m_128437_("toBreak", Tag.TAG_COMPOUND);

            toBreak.addAll(list.stream().map(t -> NbtUtils.m_129239_((CompoundTag) t)).toList());
        }

        if (tag.m_128441_("walkTo"))
            walkTo = NbtUtils.m_129239_(tag.m_128469_("walkTo"));

        if (tag.m_128441_("building"))
            building = NbtUtils.m_129239_(tag.m_128469_("building"));
    }

    public Job getJob() {
        return job;
    }

    /**
     * False while no building is set; request(String) checks building for null before calling
     * this.
     */
    public boolean walkToBuilding() {
        return walkToBlock(building);
    }
}
