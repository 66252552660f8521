// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;

/** The client: its level, player, game mode, chat and open screen. Screens get a fixed size. */
public class Minecraft {
    public static final int WIDTH = 427, HEIGHT = 240;
    private static Minecraft instance;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode();
    public final Gui f_91065_ = new Gui();
    public final Font f_91062_ = new Font();
    public Connection connection;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /** Removes the open screen and inits the new one; null closes. */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.init(this, WIDTH, HEIGHT);
    }
}
