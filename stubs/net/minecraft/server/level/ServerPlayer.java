// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

/** The server's side of a player; teleports and game mode changes reach its client's player. */
public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_;
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();
    /** The client's player, when a client is connected. */
    public LocalPlayer client;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
        Connection connection = new Connection();
        connection.player = this;
        f_8906_ = new ServerGamePacketListenerImpl(connection);
    }

    public boolean m_143403_(GameType mode) {
        if (!f_8941_.change(mode))
            return false;
        if (client != null && Minecraft.m_91087_() != null && Minecraft.m_91087_().f_91074_ == client)
            Minecraft.m_91087_().f_91072_.m_105279_(mode);
        return true;
    }

    public void m_6021_(double x, double y, double z) {
        m_6027_(x, y, z);
        if (client != null)
            client.setPosRaw(x, y, z);
    }

    public ServerLevel m_183503_() { return (ServerLevel) f_19853_; }

    public void m_6915_() {
        f_36096_ = null;
        if (client != null)
            client.f_36096_ = null;
    }
}
