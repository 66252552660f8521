/*
 * Carries a position from client to server. On the server thread the sender gets back its stored
 * previous game mode, the flag that BuildingPlacingInitPacket set true is set false, the player
 * moves to the carried position, and the selection vector saved by Init is cleared.
 */
package com.galtara.minecolonization.packets;

import com.galtara.minecolonization.capabilities.PlayerOpenSelectionScreenCap;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent when a placing screen closes: the player gets back the game mode and the position it had
 * when BuildingPlacingInitPacket was sent.
 */
public class BuildingPlacingFinishPacket implements Packet {

    private final Vec3 pos;

    public BuildingPlacingFinishPacket(Vec3 pos) {
        this.pos = pos;
    }

    /**
     * The three doubles are read in the x, y, z order that toBytes writes them.
     */
    public static BuildingPlacingFinishPacket fromBytes(FriendlyByteBuf buf) {
        return new BuildingPlacingFinishPacket(new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble()));
    }

    @Override
    public void toBytes(FriendlyByteBuf buf) {
        buf.writeDouble(pos.f_82479_);
        buf.writeDouble(pos.f_82480_);
        buf.writeDouble(pos.f_82481_);
    }

    @Override
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // Work with no sending player is dropped.
            if (player == null)
                return;
            player.m_143403_(player.f_8941_.m_9293_());
            player.m_20242_(false);
            player.m_6021_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
            // Null here replaces the position that BuildingPlacingInitPacket stored in the same
            // capability.
            player.getCapability(PlayerOpenSelectionScreenCap.PLAYER_OPEN_SELECTION_CAP).ifPresent(cap -> cap.setVec(null));
        });
        return true;
    }
}
