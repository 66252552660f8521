/*
 * Builds a scrollable column of buttons, one for each entry of the block registry, and each button
 * casts f_93386_.f_91080_ to ChooseBlockScreen and calls finish with its block, so the list must
 * be shown inside that screen. setSearch joins an EditBox to the list: typed characters reach the
 * box through m_5534_, and each change of its text rebuilds the rows from those registry names
 * that contain it. A click goes to the row under the pointer, and that row passes it to every
 * button it holds. Rows get their y only when drawn.
 */
package com.galtara.minecolonization.screens.chooseblock;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.core.Registry;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.gui.widget.ExtendedButton;

/**
 * List with one button per registered block; pressing a button passes its block to
 * ChooseBlockScreen.finish.
 */
public class ChooseBlockList extends ContainerObjectSelectionList<ChooseBlockList.Entry> {
    /**
     * Stays null until setSearch runs, and m_5534_ uses it without a check, so setSearch must come
     * before any typed character reaches the list.
     */
    private EditBox search;

    /**
     * The rows are built here from the whole registry, so the list starts unfiltered until the
     * search text first changes.
     */
    public ChooseBlockList(Minecraft mc, int width, int height, int top, int bottom, int itemHeight) {
        super(mc, width, height, top, bottom, itemHeight);
        m_93488_(false);
        // The x offset is half of the list's width minus 100, so width 400 puts buttons at x 100.
        Registry.f_122824_.m_123024_().forEach((b) -> m_7085_(Entry.add((f_93388_ / 2) - 100, b, button -> {
            ((ChooseBlockScreen) f_93386_.f_91080_).finish(b);
        })));
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        m_93481_(mouseX, mouseY, button);
        // Clicks outside the list return false; every other path returns true, even when nothing
        // handled the click.
        if(!m_5953_(mouseX, mouseY)) {
            return false;
        }
        // Only a row under the pointer receives the click, and Entry.m_6375_ returns true in every
        // case, so a row that is hit is always made the focus.
        Entry e = this.m_168795_();
        if(e != null) {
            if(e.m_6375_(mouseX, mouseY, button)){
                this.m_7522_(e);
                this.m_7897_(true);
                return true;
            }
        } else {
            // With no row under the pointer, a left click (button 0) goes to m_6205_ with
            // coordinates measured from the centred rows' left edge and from the list top plus
            // m_93517_ minus 4.
            if(button == 0) {
                this.m_6205_((int) (mouseX - (this.f_93393_ + f_93388_/2 - this.m_5759_()/2)), (int) (mouseY - this.f_93390_) + (int) this.m_93517_() - 4);
                return true;
            }
        }
        return true;
    }

    /**
     * Every character typed while the list has focus goes to the search box and is reported as
     * handled.
     */
    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        search.m_5534_(codePoint, modifiers);
        return true;
    }

    public void setSearch(EditBox search) {
        this.search = search;
        // Every change of the search text, typed or deleted, rebuilds the entries.
        search.m_94151_(text -> {
            m_93516_();
            // The match is a plain, case-sensitive substring test on the full registry name,
            // namespace included.
            Registry.f_122824_.m_123024_().filter(block -> {
                return block.getRegistryName().toString().contains(search.m_94155_());
            }).forEach((b) -> m_7085_(Entry.add((f_93388_ / 2) - 100, b, button -> {
                ((ChooseBlockScreen) super.f_93386_.f_91080_).finish(b);
            })));
        });
    }

    /**
     * Adds 100 to whatever the superclass returns.
     */
    @Override
    protected int m_5756_() {
        return super.m_5756_() + 100;
    }

    /**
     * Fixed at 220 whatever the list's width, and the empty-space click in m_6375_ uses half of it
     * to centre x.
     */
    @Override
    public int m_5759_() {
        return 220;
    }

    protected static class Entry extends ContainerObjectSelectionList.Entry<ChooseBlockList.Entry> {
        private final List<AbstractWidget> widgets;

        public Entry(List<AbstractWidget> widgets) {
            this.widgets = widgets;
        }

        /**
         * Each row holds one button, 100 by 30 and labelled with block.m_49954_(); its y of 0 is
         * replaced with the row top each time the row is drawn.
         */
        public static Entry add(int x, Block block, Button.OnPress press) {
            return new Entry(ImmutableList.of(new ExtendedButton(x, 0, 100, 30, block.m_49954_(), press)));
        }

        /**
         * Offers the click to every widget, whether the pointer is over it or not, and reports it
         * as handled even when none took it.
         */
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            widgets.forEach((w) -> {
                w.m_6375_(mouseX, mouseY, button);
            });
            return true;
        }

        @Override
        public List<? extends NarratableEntry> m_142437_() {
            return widgets;
        }

        @Override
        public void m_6311_(PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick) {
            widgets.forEach((widget) -> {
                // The widget's y is reset to the row top on every render, so the button
                // follows scrolling.
                widget.f_93621_ = top;
                widget.m_6305_(poseStack, mouseX, mouseY, partialTick);
            });
        }

        @Override
        public List<? extends GuiEventListener> m_6702_() {
            return widgets;
        }
    }
}
