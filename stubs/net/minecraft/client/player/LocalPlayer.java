// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The client's player, kept in step with its server player as the game syncs them: joining copies the
 * server level's blocks into the client level; moves and sneaking go to the server.
 */
public class LocalPlayer extends Player {
    private final ServerPlayer serverPlayer;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.name);
        this.serverPlayer = serverPlayer;
        serverPlayer.client = this;
        Level server = serverPlayer.f_19853_;
        server.clientMirror = level;
        server.blocks.forEach((pos, state) -> level.set(pos, state, false));
        setPosRaw(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_());
    }

    @Override
    public void m_6027_(double x, double y, double z) {
        super.m_6027_(x, y, z);
        serverPlayer.setPosRaw(x, y, z);
    }

    @Override
    public void m_20260_(boolean down) {
        super.m_20260_(down);
        serverPlayer.m_20260_(down);
    }
}
