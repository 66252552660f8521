// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

/** A player's game mode and the one before it. */
public class ServerPlayerGameMode {
    private GameType mode = GameType.f_46390_, previous;

    public GameType m_9290_() { return mode; }

    public GameType m_9293_() { return previous; }

    boolean change(GameType mode) {
        if (mode == this.mode)
            return false;
        previous = this.mode;
        this.mode = mode;
        return true;
    }
}
