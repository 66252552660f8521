// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

/** A widget keeps its bounds and label; a left click inside them while active calls onClick. */
public abstract class AbstractWidget extends GuiComponent implements Widget, GuiEventListener, NarratableEntry {
    public int f_93620_;
    public int f_93621_;
    public int width;
    public int height;
    public boolean f_93623_ = true;
    private Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.f_93620_ = x;
        this.f_93621_ = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component m_6035_() {
        return message;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    @Override
    public boolean m_5953_(double mouseX, double mouseY) {
        return mouseX >= f_93620_ && mouseY >= f_93621_ && mouseX < f_93620_ + width && mouseY < f_93621_ + height;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Unlike the game, which also requires the widget to be visible and plays a click sound
        // before onClick, this stub checks only active, button and bounds.
        if (!f_93623_ || button != 0 || !m_5953_(mouseX, mouseY)) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    public void onClick(double mouseX, double mouseY) {
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
    }
}
