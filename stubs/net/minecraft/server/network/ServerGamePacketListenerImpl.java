// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.server.network;

import net.minecraft.network.Connection;

/** The server's handler of a player's connection. */
public class ServerGamePacketListenerImpl {
    public final Connection f_9742_;

    public ServerGamePacketListenerImpl(Connection connection) { f_9742_ = connection; }
}
