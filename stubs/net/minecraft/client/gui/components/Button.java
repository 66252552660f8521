// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    protected final OnPress onPress;

    public Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    /**
     * Checks active itself; Minecraft's onPress calls the handler unconditionally.
     */
    public void m_5691_() {
        if (f_93623_) onPress.m_93750_(this);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        m_5691_();
    }

    public interface OnPress {
        void m_93750_(Button button);
    }
}
