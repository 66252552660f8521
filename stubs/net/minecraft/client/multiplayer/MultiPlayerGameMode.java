// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.GameType;

/** The client's record of the local player's game mode. */
public class MultiPlayerGameMode {
    private GameType mode = GameType.f_46390_;

    public void m_105279_(GameType mode) {
        this.mode = mode;
    }

    public GameType m_105294_() {
        return mode;
    }
}
