package com.galtara.minecolonization.packets;

import com.galtara.minecolonization.capabilities.PlayerOpenSelectionScreenCap;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent when a placing screen opens: the server keeps the player's position and lets the screen
 * move the player freely until BuildingPlacingFinishPacket.
 */
public class BuildingPlacingInitPacket implements Packet {

    private final Vec3 pos;

    public BuildingPlacingInitPacket(Vec3 pos) {
        this.pos = pos;
    }

    public static BuildingPlacingInitPacket fromBytes(FriendlyByteBuf buf) {
        return new BuildingPlacingInitPacket(new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble()));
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
            if (player == null)
                return;
            player.getCapability(PlayerOpenSelectionScreenCap.PLAYER_OPEN_SELECTION_CAP).ifPresent(cap -> cap.setVec(pos));
            // Spectator keeps the former game mode as the previous one, which Finish puts back.
            player.m_143403_(GameType.f_46393_);
            player.m_20242_(true);
        });
        return true;
    }
}
