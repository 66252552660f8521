package com.galtara.minecolonization;

import com.galtara.minecolonization.initializers.ModBlocks;
import com.galtara.minecolonization.managers.Colony;
import com.galtara.minecolonization.managers.ColonyManager;

import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

/**
 * Each test runs the mod from its start in the stand-in game: a fresh world folder, one level, one player.
 */
public abstract class GameTest {

    @TempDir
    protected Path world;
    protected Launcher game;

    @BeforeEach
    void boot() {
        game = Launcher.start(world, false);
    }

    @AfterEach
    void shutDown() {
        if (game != null)
            game.stop();
    }

    /** Clicks the widget labelled so in the client's open screen. */
    protected void press(String label) {
        Screen screen = game.client.f_91080_;
        AbstractWidget widget = screen.children.stream()
                .filter(c -> c instanceof AbstractWidget w && w.m_6035_().getString().equals(label))
                .map(c -> (AbstractWidget) c).findFirst().orElseThrow(() -> new AssertionError("no button " + label));
        screen.m_6375_(widget.f_93620_ + 1, widget.f_93621_ + 1, 0);
    }

    /** Places the town hall, walks up to it, uses it, presses "Create Colony" and walks back. */
    protected Colony foundColony(BlockPos pos) {
        game.level.m_46597_(pos, ModBlocks.TOWN_HALL_BLOCK.get().m_49966_());
        Vec3 from = game.player.m_20182_();
        game.player.m_6021_(pos.m_123341_() + 2.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        game.useBlock(pos);
        press("Create Colony");
        game.player.m_6021_(from.f_82479_, from.f_82480_, from.f_82481_);
        return ColonyManager.getColonyByChunk(game.level.m_46745_(pos));
    }

    /** What the player read in chat, as text. */
    protected List<String> chat() {
        return game.player.receivedMessages.stream().map(Component::getString).toList();
    }

    protected Block block(BlockPos pos) {
        return game.level.m_8055_(pos).m_60734_();
    }

    /** Ticks until done holds, 2000 ticks at the most, and fails if it never does. */
    protected void tickUntil(BooleanSupplier done) {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++)
            game.tick(1);
        assertTrue(done.getAsBoolean());
    }
}
