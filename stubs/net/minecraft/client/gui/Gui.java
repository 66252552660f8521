// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.ChatComponent;

public class Gui {
    private final ChatComponent chat = new ChatComponent();

    public ChatComponent m_93076_() {
        return chat;
    }
}
