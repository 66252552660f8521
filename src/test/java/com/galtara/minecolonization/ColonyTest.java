/*
 * Founds colonies, orders a lumberjack building and ticks the game through GameTest's launcher,
 * then checks colonies, colonists, chat, item and build requests, and what outlasts a save and
 * restart. Most tests begin with foundColony, which places a town hall and presses Create Colony,
 * so three colonists spawn; orderLumberjack then places the lumberjack block at SITE in the same
 * chunk and presses Build. Restart tests stop the game, which writes
 * minecolonization-overworld.dat in the world folder, and launch again on that folder. A test that
 * stops the game itself sets game to null so the after-each shutDown does not stop it a second
 * time.
 */
package com.galtara.minecolonization;

import static org.junit.jupiter.api.Assertions.*;

import com.galtara.minecolonization.buildings.AbstractBuilding.BuildingStatus;
import com.galtara.minecolonization.entities.colonists.ColonistData;
import com.galtara.minecolonization.entities.colonists.ColonistsConstants;
import com.galtara.minecolonization.entities.colonists.EntityColonist;
import com.galtara.minecolonization.entities.colonists.building.DestroyAABBBuildRequest;
import com.galtara.minecolonization.entities.colonists.building.FillRequest;
import com.galtara.minecolonization.initializers.ModBlocks;
import com.galtara.minecolonization.managers.Colony;
import com.galtara.minecolonization.managers.ColonyManager;
import com.galtara.minecolonization.packets.BuildingPlacingInitPacket;
import com.galtara.minecolonization.packets.ColonyCreatePacket;
import com.galtara.minecolonization.packets.NetworkHandler;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import standin.Launcher;

class ColonyTest extends GameTest {

    /**
     * Both positions lie in chunk 0,0, so SITE is inside the colony founded at TOWN_HALL.
     */
    private static final BlockPos TOWN_HALL = new BlockPos(0, 64, 0), SITE = new BlockPos(6, 64, 6);
    /**
     * Item form of the block the builders must fill holes with in these tests; the restart test
     * checks the hole's bottom against that block.
     */
    private static final Item DIRT = Blocks.f_50493_.m_5456_();

    /**
     * The box reaches 200 blocks out from the origin, past every town hall these tests place (the
     * farthest is at x 80).
     */
    private List<EntityColonist> colonistsInWorld() {
        return game.level.m_45976_(EntityColonist.class, new AABB(-200, 0, -200, 200, 256, 200));
    }

    /** Places the lumberjack block at SITE and presses Build in its screen. */
    private Colony orderLumberjack() {
        Colony colony = foundColony(TOWN_HALL);
        game.level.m_46597_(SITE, ModBlocks.LUMBERJACK_BLOCK.get().m_49966_());
        // Using the block opens its screen on the client; press fails with an AssertionError if
        // that screen has no Build button.
        game.useBlock(SITE);
        press("Build");
        return colony;
    }

    @Test
    void townHallFoundsAColonyAndRefusesAnotherWhoseChunksMeetIt() {
        Colony colony = foundColony(TOWN_HALL);
        assertEquals(List.of("Colony has been created"), chat());
        // Founding spawns three colonists, each tied to the new colony's id.
        assertEquals(3, colonistsInWorld().size());
        assertTrue(colonistsInWorld().stream().allMatch(c -> c.getColonyId() == colony.getId()));

        // four chunks east: its own chunk is free, but its claim would overlap the first colony's
        assertNull(foundColony(new BlockPos(70, 64, 0)));
        // Message 0 is the first colony's creation notice. Claims reach two chunks out: the first
        // colony covers chunks -2..2, a town hall at x 70 sits in chunk 4 and would claim 2..6, so
        // chunk 2 would be shared.
        assertEquals("There's a colony nearby so we can't create a new one", chat().get(1));
        assertEquals(List.of(colony), ColonyManager.getAllColonies());
        // The refused attempt registered no colony and spawned no colonists.
        assertEquals(3, colonistsInWorld().size());
    }

    @Test
    void restartBringsColoniesBackAndTheirWorkGoesOn() {
        // a hole under the site: the builders must fill the ground with dirt they don't have
        for (int y = 61; y < 64; y++)
            game.level.m_46597_(new BlockPos(5, y, 5), Blocks.f_50016_.m_49966_());
        orderLumberjack();
        // Twenty ticks let a colonist take the build request and ask for dirt before the game
        // stops.
        game.tick(20);
        // The next colony and colonist ids, read before stopping so the reloaded counters can be
        // compared with them.
        List<Integer> ids = List.of(ColonistsConstants.COLONY_ID, ColonistsConstants.COLONIST_ID);
        game.stop();
        // Stopping writes the level's colonies to this file.
        assertTrue(Files.exists(world.resolve("minecolonization-overworld.dat")));

        ColonistsConstants.COLONY_ID = ColonistsConstants.COLONIST_ID = 0; // as in a fresh game
        game = Launcher.start(world, false);
        Colony colony = ColonyManager.getColonyByChunk(game.level.m_46745_(SITE));
        // Loading the save restores both counters rather than leaving them at 0.
        assertEquals(ids, List.of(ColonistsConstants.COLONY_ID, ColonistsConstants.COLONIST_ID));
        assertEquals(3, colonistsInWorld().size());
        assertEquals(BuildingStatus.IN_PROGRESS, colony.getBuilding(SITE).getBuildingStatus());
        // The open request near the site is for dirt, so the builder came back still waiting for
        // it.
        Colony.ItemRequest request = colony.getNearDeliveries(SITE, 0).get(0);
        assertSame(DIRT, request.getItemStack().m_41720_());

        // Every colonist gets 8 dirt, then the game ticks until the building is built, 2000 ticks
        // at most.
        colony.colonists.values().forEach(data -> data.getInventory().addItem(new ItemStack(DIRT, 8)));
        for (int i = 0; i < 2000 && colony.getBuilding(SITE).getBuildingStatus() != BuildingStatus.BUILT; i++)
            game.tick(1);
        assertEquals(BuildingStatus.BUILT, colony.getBuilding(SITE).getBuildingStatus());
        // The bottom of the hole is now filled.
        assertSame(Blocks.f_50493_, game.level.m_8055_(new BlockPos(5, 61, 5)).m_60734_());
    }

    @Test
    void restartKeepsEachBuildRequestsBuilders() {
        for (int y = 61; y < 64; y++)
            game.level.m_46597_(new BlockPos(5, y, 5), Blocks.f_50016_.m_49966_());
        Colony colony = orderLumberjack();
        BlockPos stone = new BlockPos(-6, 63, 0), air = new BlockPos(0, 66, -6);
        game.level.m_46597_(stone, Blocks.f_50069_.m_49966_());
        // Two more requests beside the lumberjack's: break the stone block, and fill the single
        // air position with another block.
        colony.addBuildRequest(new DestroyAABBBuildRequest(stone, stone));
        colony.addBuildRequest(new FillRequest(air, air, Blocks.f_50705_.m_49966_(), false));
        // each request takes a colonist, who gets stuck asking for dirt, a pickaxe or planks
        game.tick(40);
        // Only the build-request list is compared; it is saved while each request still holds the
        // colonist that took it.
        Tag saved = colony.saveToNBT().m_128423_("buildRequests");
        game.stop();
        game = Launcher.start(world, false);
        // The reloaded colony saves an identical list, so the restart kept each request together
        // with its builder.
        assertEquals(saved, ColonyManager.getColonyByChunk(game.level.m_46745_(SITE)).saveToNBT().m_128423_("buildRequests"));
    }

    @Test
    void serverStopPutsAPlacingPlayerBackInSinglePlayerAndOnADedicatedServer() {
        // Runs once in single player, then again after relaunching the same world as a dedicated
        // server.
        for (boolean dedicated : new boolean[] {false, true}) {
            if (dedicated)
                game = Launcher.start(world, true);
            Vec3 before = game.player.m_20182_();
            // what the player's placing screen sends on opening, then it moves the player with the preview
            NetworkHandler.sendToServer(new BuildingPlacingInitPacket(before));
            game.client.f_91074_.m_146884_(before.m_82520_(5, 3, 5));
            // One tick lets the server handle the packet and switch the player's game mode.
            game.tick(1);
            assertEquals(GameType.f_46393_, game.player.f_8941_.m_9290_());

            game.stop();
            // Stopping puts the player back where placing began and restores the earlier game
            // mode.
            assertEquals(before, game.player.m_20182_());
            assertEquals(GameType.f_46390_, game.player.f_8941_.m_9290_());
        }
        game = null;
    }

    @Test
    void aColonyIsFoundedOnlyAtATownHallWithinThePlayersReach() {
        BlockPos far = new BlockPos(40, 64, 40);
        game.level.m_46597_(far, ModBlocks.TOWN_HALL_BLOCK.get().m_49966_());
        NetworkHandler.sendToServer(new ColonyCreatePacket(Level.f_46428_, far));
        // The town hall at far is taken as out of reach, and (2,64,0) holds no town hall; the
        // server drops both packets with no colony and no chat message.
        NetworkHandler.sendToServer(new ColonyCreatePacket(Level.f_46428_, new BlockPos(2, 64, 0)));
        game.tick(1);
        assertTrue(ColonyManager.getAllColonies().isEmpty());
        assertTrue(chat().isEmpty());
    }

    @Test
    void anUnreadableSaveIsKeptRatherThanOverwritten() throws Exception {
        foundColony(TOWN_HALL);
        game.stop();
        Path save = world.resolve("minecolonization-overworld.dat");
        // The first 20 bytes alone can't be read back as the saved colonies.
        byte[] cut = Arrays.copyOf(Files.readAllBytes(save), 20);
        Files.write(save, cut);
        game = Launcher.start(world, false);
        // Loading the cut file yields no colonies.
        assertTrue(ColonyManager.getAllColonies().isEmpty());
        game.stop();
        // Stopping with no colonies loaded left the unreadable file exactly as it was.
        assertArrayEquals(cut, Files.readAllBytes(save));
        game = null;
    }

    @Test
    void aColonyClaimsTwoChunksAroundItsTownHallSoOneFiveChunksAwayFits() {
        Colony colony = foundColony(TOWN_HALL);
        // The claim spans chunks -2..2 on each axis, blocks -32 to 47, so (47,-32) is inside,
        // while x 48 falls in chunk 3 and is outside.
        assertTrue(colony.isPosInColony(new BlockPos(47, 64, -32)));
        assertFalse(colony.isPosInColony(new BlockPos(48, 64, 0)));
        // A town hall at x 80 is in chunk 5 and claims chunks 3..7, clear of -2..2, so it is
        // added.
        assertTrue(ColonyManager.addColonyToLevel(game.level, new Colony(game.level, new BlockPos(80, 64, 0))));
        // Three colonists for each of the two colonies.
        assertEquals(6, colonistsInWorld().size());
    }

    @Test
    void itemRequestsGoToNearColonistsOnceAtATime() {
        Colony colony = foundColony(TOWN_HALL);
        List<ColonistData> data = List.copyOf(colony.colonists.values());
        // Any two colonists of the colony: one asks for dirt, the other may deliver it.
        int asker = data.get(0).getColonistId(), helper = data.get(1).getColonistId();
        colony.requestItem(asker, new ItemStack(DIRT, 4));
        // A colonist is never offered its own request; a helper 40 blocks away is not offered it,
        // and one at the town hall is.
        assertTrue(colony.getNearDeliveries(TOWN_HALL, asker).isEmpty());
        assertTrue(colony.getNearDeliveries(new BlockPos(0, 64, 40), helper).isEmpty());
        assertEquals(asker, colony.getNearDeliveries(TOWN_HALL, helper).get(0).getColonist());

        // Taking the request hides it from others until resetDelivery puts it back; once delivered
        // is called, resetting no longer brings it back.
        colony.getRequest(asker);
        assertTrue(colony.getNearDeliveries(TOWN_HALL, helper).isEmpty());
        colony.resetDelivery(asker);
        assertEquals(1, colony.getNearDeliveries(TOWN_HALL, helper).size());
        colony.delivered(asker);
        colony.resetDelivery(asker);
        assertTrue(colony.getNearDeliveries(TOWN_HALL, helper).isEmpty());
    }

    @Test
    void removingABuildRequestFreesItsBuilders() {
        Colony colony = orderLumberjack();
        game.tick(1);
        // one idle colonist a tick takes the request
        assertEquals(1, colony.colonists.values().stream().filter(d -> d.getEntity().getAIBrain().getBuildRequest() != null).count());
        // Removing the request by its position clears it from its builder and from the colony's
        // save.
        colony.removeBuildRequest(SITE);
        assertTrue(colony.colonists.values().stream().allMatch(d -> d.getEntity().getAIBrain().getBuildRequest() == null));
        assertTrue(colony.saveToNBT().m_128437_("buildRequests", Tag.TAG_COMPOUND).isEmpty());
    }

    @Test
    void aSavedColonyLoadsOnlyWhileItsBuildingsStand() {
        CompoundTag saved = orderLumberjack().saveToNBT();
        // Loading from the tag succeeds while the lumberjack block still stands at SITE, and fails
        // once that block is replaced.
        assertTrue(new Colony(saved, game.level).isSuccessful());
        game.level.m_46597_(SITE, Blocks.f_50069_.m_49966_());
        assertFalse(new Colony(saved, game.level).isSuccessful());
    }
}
