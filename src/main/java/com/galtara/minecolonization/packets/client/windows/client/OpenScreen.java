/*
 * Client-side helpers that build a screen lazily and pass it to m_91152_ on the object m_91087_
 * returns. handleChooseBlock and handleBuildingPlacing only bind their arguments into a Supplier
 * for handle. The screen constructor therefore runs inside handle, not when the caller builds the
 * lambda.
 */
package com.galtara.minecolonization.packets.client.windows.client;

import com.galtara.minecolonization.entities.colonists.building.StructureReader;
import com.galtara.minecolonization.screens.BuildingPlacingScreen;
import com.galtara.minecolonization.screens.chooseblock.ChooseBlockScreen;
import com.galtara.minecolonization.utils.Function2;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class OpenScreen {

    public static void handle(Supplier<Screen> screen) {
        Minecraft.m_91087_().m_91152_(screen.get());
    }

    /**
     * The screen factory is handed to chooseBlockScreen unapplied, so no Block is chosen here;
     * what ChooseBlockScreen does with it is up to that class.
     */
    public static void handleChooseBlock(Function<Function<Block, Screen>, ChooseBlockScreen> chooseBlockScreen, Function<Block, Screen> screen) {
        handle(() -> chooseBlockScreen.apply(screen));
    }

    /**
     * The factory is applied to the reader and state only once handle asks the Supplier for its
     * screen.
     */
    public static void handleBuildingPlacing(Function2<StructureReader, BlockState, BuildingPlacingScreen> screen, StructureReader structureReader, BlockState selectedBlock) {
        handle(() -> screen.apply(structureReader, selectedBlock));
    }
}
