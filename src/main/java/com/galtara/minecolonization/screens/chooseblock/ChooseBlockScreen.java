/*
 * Full-screen block picker that, on each m_7856_, creates a new list and a new search box, joins
 * them with setSearch, and sends typed characters to the list, which hands them to the box. A
 * pressed block button calls finish, which asks nextScreen for the follow-up screen and switches
 * to it.
 */
package com.galtara.minecolonization.screens.chooseblock;

import java.util.function.Function;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.level.block.Block;

/**
 * Full-screen block picker; nextScreen turns the chosen block into the screen to switch to.
 */
public class ChooseBlockScreen extends Screen {
    private final Function<Block, Screen> nextScreen;
    private EditBox search;
    private ChooseBlockList list;

    public ChooseBlockScreen(Function<Block, Screen> screen) {
        super(new TextComponent("Choose Block"));
        this.nextScreen = screen;
    }

    @Override
    protected void m_7856_() {
        // The list runs from y 50 to the bottom of the screen with 50-pixel rows, below the search
        // box at y 10.
        this.list = this.m_142416_(new ChooseBlockList(this.f_96541_, this.f_96543_, this.f_96544_ - 50, 50, this.f_96544_, 50));
        // f_96543_/4 is integer division done first, so a width of 402 gives 100 * 2 = 200, not
        // 201.
        this.search = this.m_142416_(new EditBox(this.f_96541_.f_91062_, this.f_96543_/4 * 2, 10, 200, 30, new TextComponent("Search")));
        list.setSearch(search);
    }

    public boolean m_5534_(char codePoint, int modifiers) {
        return list.m_5534_(codePoint, modifiers);
    }

    @Override
    public void m_96624_() {
        this.search.m_94120_();
    }

    public void finish(Block block) {
        f_96541_.m_91152_(nextScreen.apply(block));
    }
}
