/*
 * Client request with two corner positions. On the server thread, the colony that owns the chunk
 * at start in the sender's level receives a DestroyAABBBuildRequest spanning start to end. Only
 * start decides the colony, so end may fall in an unclaimed chunk or in another colony's chunk.
 */
package com.galtara.minecolonization.packets.buildings;

import com.galtara.minecolonization.entities.colonists.building.DestroyAABBBuildRequest;
import com.galtara.minecolonization.managers.Colony;
import com.galtara.minecolonization.managers.ColonyManager;
import com.galtara.minecolonization.packets.Packet;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Gives the colony at start a request to break every block of the box from start to end.
 */
public class CreateDestroyRequestPacket implements Packet {

    private final BlockPos start;
    private final BlockPos end;

    public CreateDestroyRequestPacket(BlockPos start, BlockPos end) {
        this.start = start;
        this.end = end;
    }

    public static CreateDestroyRequestPacket fromBytes(FriendlyByteBuf buf) {
        // Arguments evaluate left to right, so the first position read becomes start and the
        // second becomes end, matching toBytes.
        return new CreateDestroyRequestPacket(buf.m_130135_(), buf.m_130135_());
    }

    @Override
    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(start);
        buf.m_130064_(end);
    }

    @Override
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null)
                return;
            Colony colony = ColonyManager.getColonyByChunk(player.f_19853_.m_46745_(start));
            // If no colony claims the chunk at start, the request is dropped without notice.
            if (colony != null)
                colony.addBuildRequest(new DestroyAABBBuildRequest(start, end));
        });
        return true;
    }
}
