package com.galtara.minecolonization;

import static org.junit.jupiter.api.Assertions.*;

import com.galtara.minecolonization.entities.colonists.AI.BasicAI;
import com.galtara.minecolonization.entities.colonists.building.DestroyAABBBuildRequest;
import com.galtara.minecolonization.entities.colonists.building.FillRequest;
import com.galtara.minecolonization.initializers.ModBlocks;
import com.galtara.minecolonization.initializers.ModItems;
import com.galtara.minecolonization.managers.Colony;
import com.galtara.minecolonization.utils.Tuple;

import java.time.Duration;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class AreaTest extends GameTest {

    /** Every colonist is back to idle with no build request. */
    private boolean requestsDone(Colony colony) {
        return colony.colonists.values().stream().map(d -> d.getEntity().getAIBrain()).allMatch(ai -> ai.isIdle() && ai.getBuildRequest() == null);
    }

    @Test
    void areaDestroyerHasColonistsClearTheConfirmedBoxButBuildingBlocksAndBedrock() {
        Colony colony = foundColony(new BlockPos(4, 64, 4));
        BlockPos grass = new BlockPos(0, 63, 0), building = new BlockPos(0, 63, 1), dirt = new BlockPos(0, 62, 0),
                bedrock = new BlockPos(0, 62, 1), right = new BlockPos(-1, 63, 0);
        game.level.m_46597_(building, ModBlocks.LUMBERJACK_BLOCK.get().m_49966_());
        game.level.m_46597_(bedrock, Blocks.f_50752_.m_49966_());
        game.useItem(new ItemStack(ModItems.AREA_DESTROYER.get()));
        press("Towards");
        assertTrue(game.client.f_91073_.m_8055_(building).m_60795_());
        press("Down");
        press("Right");
        press("Undo");
        press("Confirm");
        tickUntil(() -> block(dirt) == Blocks.f_50016_ && requestsDone(colony));

        assertTrue(requestsDone(colony));
        assertEquals(List.of(Blocks.f_50016_, Blocks.f_50016_, ModBlocks.LUMBERJACK_BLOCK.get(), Blocks.f_50752_, Blocks.f_50440_),
                List.of(block(grass), block(dirt), block(building), block(bedrock), block(right)));
    }

    @Test
    void areaFillerHasColonistsFillTheBoxAirWithThePickedBlock() {
        Colony colony = foundColony(new BlockPos(4, 64, 4));
        game.useItem(new ItemStack(ModItems.AREA_FILLER.get()));
        Screen chooser = game.client.f_91080_;
        "plankss".chars().forEach(c -> chooser.m_5534_((char) c, 0));
        // Backspace, as the game hands it to the focused search box.
        ((EditBox) chooser.children.get(1)).m_7933_(259, 0, 0);
        chooser.m_6305_(null, 0, 0, 0);
        // The only row left: its button is 100 wide in the centred column, the list at y 50.
        chooser.m_6375_(Minecraft.WIDTH / 2 - 50, 51, 0);
        press("Up");
        press("Towards");
        press("Confirm");
        String ask = "I need 16 Oak Planks to finish building";
        tickUntil(() -> chat().stream().anyMatch(m -> m.endsWith(ask)));
        assertTrue(chat().stream().anyMatch(m -> m.endsWith(ask)));
        colony.colonists.values().forEach(d -> d.getInventory().addItem(new ItemStack(Blocks.f_50705_.m_5456_(), 16)));
        tickUntil(() -> requestsDone(colony) && block(new BlockPos(0, 64, 1)) == Blocks.f_50705_);

        assertEquals(List.of(Blocks.f_50705_, Blocks.f_50705_, Blocks.f_50440_),
                List.of(block(new BlockPos(0, 64, 0)), block(new BlockPos(0, 64, 1)), block(new BlockPos(0, 63, 0))));
    }

    /** Undo, even clicked twice in a tick, puts back what the undone move changed; Reset over the void ends. */
    @Test
    void undoPutsBackTheUndoneMoveAndResetOverTheVoidEnds() {
        BlockPos.m_121921_(new AABB(5, -64, 5, 5, 63, 5)).forEach(b -> game.client.f_91073_.m_46597_(b, Blocks.f_50016_.m_49966_()));
        for (Item area : List.of(ModItems.AREA_DESTROYER.get(), ModItems.AREA_FILLER.get())) {
            game.useItem(new ItemStack(area));
            // The filler's chooser takes the first block there; the destroyer has no button there.
            game.client.f_91080_.m_6305_(null, 0, 0, 0);
            game.client.f_91080_.m_6375_(Minecraft.WIDTH / 2 - 50, 51, 0);
            press("Towards");
            press("Undo");
            press("Undo");
            game.client.f_91074_.m_6027_(5.5, 64, 5.5);
            assertTimeoutPreemptively(Duration.ofSeconds(5), () -> press("Reset"));
            game.client.f_91080_.m_7379_();
            assertEquals(Blocks.f_50440_, game.client.f_91073_.m_8055_(new BlockPos(0, 63, 1)).m_60734_());
        }
    }

    /** Both requests walk x, then z, then y up to the inclusive max corner; finish() rewinds for the second pass. */
    @Test
    void buildRequestsWalkTheWholeBoxAndFinishRewinds() {
        BasicAI brain = foundColony(new BlockPos(4, 64, 4)).colonists.values().iterator().next().getEntity().getAIBrain();
        FillRequest fill = new FillRequest(new BlockPos(0, 70, 0), new BlockPos(1, 71, 1), Blocks.f_50705_.m_49966_(), false);
        while (fill.executeStep(brain))
            ;
        // placeBlock queues at the front, so the list reads the walk backwards.
        assertEquals(List.of(new BlockPos(1, 71, 1), new BlockPos(0, 71, 1), new BlockPos(1, 71, 0), new BlockPos(0, 71, 0),
                new BlockPos(1, 70, 1), new BlockPos(0, 70, 1), new BlockPos(1, 70, 0), new BlockPos(0, 70, 0)),
                brain.toPlace.stream().map(Tuple::getA).toList());
        fill.finish();
        fill.executeStep(brain);
        assertEquals(new BlockPos(0, 70, 0), brain.toPlace.get(0).getA());

        // Grass, grass, then the air cells are skipped up to the last one, which ends the pass.
        DestroyAABBBuildRequest destroy = new DestroyAABBBuildRequest(new BlockPos(0, 63, 0), new BlockPos(1, 64, 0));
        int steps = 1;
        while (destroy.executeStep(brain))
            steps++;
        assertEquals(3, steps);
        assertEquals(List.of(new BlockPos(1, 64, 0), new BlockPos(1, 63, 0), new BlockPos(0, 63, 0)), brain.toBreak);
        destroy.finish();
        destroy.executeStep(brain);
        assertTrue(destroy.isFinishing() && brain.toBreak.get(0).equals(new BlockPos(0, 63, 0)));
    }
}
