// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.network;

import net.minecraft.server.level.ServerPlayer;

/** A player's link between client and server; messages are handed over in process. */
public class Connection {
    public ServerPlayer player;
}
