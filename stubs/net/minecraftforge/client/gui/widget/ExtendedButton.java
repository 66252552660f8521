// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraftforge.client.gui.widget;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ExtendedButton extends Button {
    public ExtendedButton(int x, int y, int width, int height, Component message, OnPress handler) {
        super(x, y, width, height, message, handler);
    }
}
