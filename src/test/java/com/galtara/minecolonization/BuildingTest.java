/*
 * Drives a running game through the lumberjack building's life in a colony: placing it with its
 * item, opening its screens, building it from its schematic, hiring and firing a worker, and
 * registering or dropping it with its block. Most tests found a colony at TOWN_HALL through
 * GameTest, set blocks on the server level, then press screen buttons by their label or tick the
 * game until a condition holds. The schematic tests instead feed StructureReader and
 * CopyBuildRequest a serialized lumberjack.nbt tag, step the request by hand against a colonist's
 * BasicAI and read its toPlace and toBreak queues.
 */
package com.galtara.minecolonization;

import static org.junit.jupiter.api.Assertions.*;

import com.galtara.minecolonization.buildings.AbstractBuilding;
import com.galtara.minecolonization.buildings.AbstractBuilding.BuildingStatus;
import com.galtara.minecolonization.buildings.LumberjackBuilding;
import com.galtara.minecolonization.entities.colonists.AI.BasicAI;
import com.galtara.minecolonization.entities.colonists.AI.colonist.lumberjack.LumberjackAI;
import com.galtara.minecolonization.entities.colonists.ColonistData;
import com.galtara.minecolonization.entities.colonists.ColonistsConstants;
import com.galtara.minecolonization.entities.colonists.EntityColonist;
import com.galtara.minecolonization.entities.colonists.building.CopyBuildRequest;
import com.galtara.minecolonization.entities.colonists.building.StructureReader;
import com.galtara.minecolonization.initializers.ModBlocks;
import com.galtara.minecolonization.initializers.ModItems;
import com.galtara.minecolonization.managers.Colony;
import com.galtara.minecolonization.screens.AbstractBuildingScreen;
import com.galtara.minecolonization.screens.BuildingInventoryScreen;
import com.galtara.minecolonization.screens.BuildingPlacingScreen;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.items.CapabilityItemHandler;

import org.junit.jupiter.api.Test;

class BuildingTest extends GameTest {

    /**
     * SITE is a spot where the colony founded at TOWN_HALL registers a building; the test using
     * (100, 64, 100) shows that a far spot gets none.
     */
    private static final BlockPos TOWN_HALL = new BlockPos(8, 64, 8), SITE = new BlockPos(2, 64, 2);
    /**
     * Item forms of the two blocks: CHEST is handed to the colonist that asks for it during the
     * build, and DIRT goes into the built chest and into the player's inventory.
     */
    private static final Item CHEST = Blocks.f_50087_.m_5456_(), DIRT = Blocks.f_50493_.m_5456_();

    /**
     * Writes the lumberjack block's default state at pos on the server level and returns what the
     * colony has registered there, which is null when the colony takes no building at that spot.
     */
    private AbstractBuilding placeBuilding(Colony colony, BlockPos pos) {
        game.level.m_46597_(pos, ModBlocks.LUMBERJACK_BLOCK.get().m_49966_());
        return colony.getBuilding(pos);
    }

    private StructureReader lumberjack() {
        return AbstractBuilding.getSchematic(game.server, "lumberjack.nbt");
    }

    @Test
    void lumberjackItemPlacesTheBuildingWhereThePreviewWasMoved() {
        Colony colony = foundColony(TOWN_HALL);
        game.useItem(new ItemStack(ModItems.LUMBERJACK_ITEM.get()));
        assertInstanceOf(BuildingPlacingScreen.class, game.client.f_91080_);
        // While the preview screen is open the player's game type is GameType.f_46393_; after
        // Confirm it is back to GameType.f_46390_.
        assertEquals(GameType.f_46393_, game.player.f_8941_.m_9290_());
        BlockPos preview = new BlockPos(-1, 64, 0);
        // One Towards moves the player to z 1.5 and draws Blocks.f_50087_ at preview in the client
        // world only, with air one block back on z.
        press("Towards");
        assertEquals(new Vec3(0.5, 64, 1.5), game.player.m_20182_());
        assertEquals(Blocks.f_50087_, game.client.f_91073_.m_8055_(preview).m_60734_());
        assertTrue(game.client.f_91073_.m_8055_(preview.m_142082_(0, 0, -1)).m_60795_());
        // Confirm puts the block at (0, 64, 1), the block the player had been moved to, closes the
        // screen, returns the player to (0.5, 64, 0.5) and clears the preview from the client
        // world.
        press("Confirm");
        BlockPos placed = new BlockPos(0, 64, 1);
        assertEquals(ModBlocks.LUMBERJACK_BLOCK.get(), block(placed));
        assertInstanceOf(LumberjackBuilding.class, colony.getBuilding(placed));
        assertNull(game.client.f_91080_);
        assertEquals(new Vec3(0.5, 64, 0.5), game.player.m_20182_());
        assertEquals(GameType.f_46390_, game.player.f_8941_.m_9290_());
        assertTrue(game.client.f_91073_.m_8055_(preview).m_60795_());
    }

    @Test
    void buildButtonHasColonistsBuildTheStructureWithWhatThePlayerGives() {
        Colony colony = foundColony(TOWN_HALL);
        AbstractBuilding building = placeBuilding(colony, SITE);
        // inTheWay is dirt that the build is expected to break; chest is where the schematic's
        // chest lands, the origin (1, 64, 1) that SITE gives with the building offset (1, 0, 1).
        BlockPos inTheWay = new BlockPos(3, 65, 3), chest = new BlockPos(1, 64, 1);
        game.level.m_46597_(inTheWay, Blocks.f_50493_.m_49966_());
        game.useBlock(SITE);
        assertInstanceOf(AbstractBuildingScreen.class, game.client.f_91080_);
        // Build sets IN_PROGRESS and Cancel goes back to NOT_STARTED, so the second Build starts
        // the real run from scratch.
        press("Build");
        assertEquals(BuildingStatus.IN_PROGRESS, building.getBuildingStatus());
        press("Cancel");
        assertEquals(BuildingStatus.NOT_STARTED, building.getBuildingStatus());
        press("Build");
        tickUntil(() -> chat().stream().anyMatch(m -> m.endsWith("> I need 1 Chest to finish building")));
        // The colonist that asked is the one whose toPlace queue still holds the chest it could
        // not place.
        ColonistData asking = colony.colonists.values().stream().filter(d -> !d.getEntity().getAIBrain().toPlace.isEmpty()).findFirst().orElseThrow();
        asking.getInventory().addItem(new ItemStack(CHEST));
        // The wait ends only once the chest is placed, the dirt is gone and a worker is hired.
        tickUntil(() -> block(chest) == Blocks.f_50087_ && block(inTheWay) == Blocks.f_50016_ && building.getWorker() != null);
        assertEquals(BuildingStatus.BUILT, building.getBuildingStatus());
        // Dirt put into the chest's item handler makes hasItemInChest return the chest's position.
        game.level.m_7702_(chest).getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(h -> h.insertItem(0, new ItemStack(DIRT), false));
        assertEquals(chest, building.getWorker().getEntity().getAIBrain().hasItemInChest(DIRT));
        // replaced by a block with another block entity, the chest is forgotten
        game.level.m_46597_(chest, ModBlocks.TOWN_HALL_BLOCK.get().m_49966_());
        assertNull(building.getWorker().getEntity().getAIBrain().hasItemInChest(DIRT));
    }

    @Test
    void sneakUseOpensTheBuildingInventoryAndShiftClickMovesStacks() {
        AbstractBuilding building = placeBuilding(foundColony(TOWN_HALL), SITE);
        // The client player is given m_20260_(true) first, which makes the same use open the
        // inventory screen rather than the building screen.
        game.client.f_91074_.m_20260_(true);
        game.useBlock(SITE);
        assertInstanceOf(BuildingInventoryScreen.class, game.client.f_91080_);
        var menu = game.player.f_36096_;
        // As the shift-clicks below show, menu slot 0 is the player's inventory slot 9 and menu
        // slot 36 is the building's slot 0, out of 63 slots in all.
        assertEquals(63, menu.f_38839_.size());
        game.player.m_150109_().m_6836_(9, new ItemStack(DIRT, 5));
        menu.m_7648_(game.player, 0);
        assertEquals(5, building.getInventory().getStackInSlot(0).m_41613_());
        menu.m_7648_(game.player, 36);
        assertTrue(building.getInventory().getStackInSlot(0).m_41619_());
        assertEquals(5, game.player.m_150109_().m_8020_(9).m_41613_());
    }

    @Test
    void builtBuildingHiresAnIdleColonistAndFireWorkerLetsItGo() {
        AbstractBuilding building = placeBuilding(foundColony(TOWN_HALL), SITE);
        // Setting BUILT directly skips the build; a single tick is enough for the building to hire
        // an idle colonist and give it a LumberjackAI.
        building.setBuildingStatus(BuildingStatus.BUILT);
        game.tick(1);
        ColonistData worker = building.getWorker();
        assertInstanceOf(LumberjackAI.class, worker.getEntity().getAIBrain());
        game.useBlock(SITE);
        press("Fire Worker");
        assertNull(building.getWorker());
        // The check is on the exact class, so a LumberjackAI left in place would fail it.
        assertEquals(BasicAI.class, worker.getEntity().getAIBrain().getClass());
    }

    @Test
    void structureReaderLeavesTheBuildingBlockOutAndCountsDownWhatItHandsOut() {
        CompoundTag root = lumberjack().serialize();
        ListTag blocks = (ListTag) root.m_128423_("blocks");
        blocks.add(blocks.get(1));
        // The second argument is where reading starts: the reader built with 0 hands out two
        // entries, and the one built with 1 hands out one.
        StructureReader reader = new StructureReader(root, 0);
        // The building block sits at (1, 0, 1) in the schematic and is never handed out, leaving
        // the duplicated entry 1 to make the chest count 2.
        assertEquals(new BlockPos(1, 0, 1), reader.getBuildingPos());
        assertEquals(2, reader.getNeededItem(CHEST).m_41613_());
        // Handing out the chest at offset (0, 0, 0) lowers the needed count from 2 to 1.
        assertEquals(new Vec3i(0, 0, 0), reader.next().getB());
        assertEquals(1, reader.getNeededItem(CHEST).m_41613_());
        reader.next();
        assertFalse(reader.hasNext());
        StructureReader resumed = new StructureReader(root, 1).copy();
        resumed.next();
        assertFalse(resumed.hasNext());
        // a copy request saved after its first entry keeps that count through a second save
        CopyBuildRequest request = new CopyBuildRequest(game.level, SITE, new StructureReader(root, 0), true);
        // One step hands out the first entry, so the saved tag carries the advanced position and
        // must come back unchanged after a reload and second save.
        request.executeStep(foundColony(TOWN_HALL).colonists.get(ColonistsConstants.COLONIST_ID).getEntity().getAIBrain());
        CompoundTag saved = request.serialize();
        assertEquals(saved, new CopyBuildRequest(game.level, saved).serialize());
    }

    @Test
    void copyRequestClearsThenFillsTheGroundThenCopiesFromTheCorner() {
        BasicAI brain = foundColony(TOWN_HALL).colonists.get(ColonistsConstants.COLONIST_ID).getEntity().getAIBrain();
        CompoundTag root = lumberjack().serialize();
        ((ListTag) root.m_128437_("blocks", Tag.TAG_COMPOUND).m_128728_(0).m_128423_("pos")).set(1, IntTag.m_128679_(1));
        CopyBuildRequest request = new CopyBuildRequest(game.level, new BlockPos(5, 70, 5), new StructureReader(root, 0), false);
        // Capped at 1000 steps so that a request which never ends fails the assertions below
        // instead of hanging the test.
        for (int i = 0; i < 1000 && request.executeStep(brain); i++);
        // The front of toBreak is the last cell cleared, (7, 71, 7), while toPlace holds the
        // ground fill at (4, 64, 4) at its end and the chest at (4, 69, 4) at its front, so the
        // fill was queued before the copy.
        assertEquals(new BlockPos(7, 71, 7), brain.toBreak.get(0));
        assertEquals(new BlockPos(4, 64, 4), brain.toPlace.get(brain.toPlace.size() - 1).getA());
        assertEquals(new BlockPos(4, 69, 4), brain.toPlace.get(0).getA());
        assertEquals(Blocks.f_50087_, brain.toPlace.get(0).getB().m_60734_());
    }

    @Test
    void buildRequestIsMadeOnceUntilCancelled() {
        Colony colony = foundColony(TOWN_HALL);
        AbstractBuilding building = placeBuilding(colony, SITE);
        building.createBuildRequest();
        building.createBuildRequest();
        // The colony's saved tag counts pending requests: a second createBuildRequest adds
        // nothing, and after cancelBuildRequest a new request can be made again.
        assertEquals(1, colony.saveToNBT().m_128437_("buildRequests", Tag.TAG_COMPOUND).size());
        building.cancelBuildRequest();
        assertEquals(BuildingStatus.NOT_STARTED, building.getBuildingStatus());
        building.createBuildRequest();
        assertEquals(1, colony.saveToNBT().m_128437_("buildRequests", Tag.TAG_COMPOUND).size());
    }

    @Test
    void buildingScreenButtonsActOnTheirValues() {
        AbstractBuilding building = placeBuilding(foundColony(TOWN_HALL), SITE);
        building.setBuildingStatus(BuildingStatus.BUILT);
        game.useBlock(SITE);
        press("Built");
        assertEquals(BuildingStatus.BUILT, building.getBuildingStatus());
        press("Fire Worker");
        // No tick runs after BUILT is set, so no worker has been hired and the name in the message
        // is empty, leaving two spaces.
        assertEquals(List.of("The worker  has been fired"), game.client.f_91065_.m_93076_().messages.stream().map(Component::getString).toList());
    }

    @Test
    void buildingBlockRegistersOnlyInItsColonyAndBreakingItFreesTheWorker() {
        Colony colony = foundColony(TOWN_HALL);
        BlockPos outside = new BlockPos(100, 64, 100);
        // A lumberjack block far from the colony is not registered.
        assertNull(placeBuilding(colony, outside));
        placeBuilding(colony, SITE).setBuildingStatus(BuildingStatus.BUILT);
        game.tick(1);
        EntityColonist worker = colony.getBuilding(SITE).getWorker().getEntity();
        // Replacing the block with Blocks.f_50016_ unregisters the building and puts its worker
        // back on a plain BasicAI.
        game.level.m_46597_(SITE, Blocks.f_50016_.m_49966_());
        assertNull(colony.getBuilding(SITE));
        assertEquals(BasicAI.class, worker.getAIBrain().getClass());
    }

    @Test
    void onlyBuiltBuildingsHireAndNeverTakeAnotherBuildingsWorker() {
        Colony colony = foundColony(TOWN_HALL);
        AbstractBuilding first = placeBuilding(colony, SITE);
        AbstractBuilding second = placeBuilding(colony, SITE.m_142082_(4, 0, 0));
        game.tick(1);
        // A building that is not yet BUILT hires no one on the tick.
        assertNull(first.getWorker());
        first.setBuildingStatus(BuildingStatus.BUILT);
        second.setBuildingStatus(BuildingStatus.BUILT);
        game.tick(1);
        // Two buildings marked BUILT before the same tick end up with different colonists.
        assertNotEquals(first.getWorker().getColonistId(), second.getWorker().getColonistId());
    }
}
