/*
 * Client request with two corners and a block. On the server thread the colony that owns the chunk
 * at start in the sender's level gets a FillRequest for that block over the box. As with
 * CreateDestroyRequestPacket, only start picks the colony, and a missing sender or colony ends the
 * work silently.
 */
package com.galtara.minecolonization.packets.buildings;

import com.galtara.minecolonization.entities.colonists.building.FillRequest;
import com.galtara.minecolonization.managers.Colony;
import com.galtara.minecolonization.managers.ColonyManager;
import com.galtara.minecolonization.packets.Packet;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.network.NetworkEvent;

/**
 * Gives the colony at start a request to fill the air of the box from start to end with block.
 * The block travels by its registry name.
 */
public class CreateFillRequestPacket implements Packet {

    private final BlockPos start;
    private final BlockPos end;
    private final Block block;

    public CreateFillRequestPacket(BlockPos start, BlockPos end, Block block) {
        this.start = start;
        this.end = end;
        this.block = block;
    }

    public static CreateFillRequestPacket fromBytes(FriendlyByteBuf buf) {
        // Reads start, then end, then the block's registry name, in the order toBytes writes them,
        // and maps the name back through the block registry.
        return new CreateFillRequestPacket(buf.m_130135_(), buf.m_130135_(), Registry.f_122824_.get(buf.m_130281_()));
    }

    @Override
    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(start);
        buf.m_130064_(end);
        // Sending needs the block to have a registry name, because the receiver rebuilds the block
        // from that name alone.
        buf.m_130085_(block.getRegistryName());
    }

    @Override
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null)
                return;
            Colony colony = ColonyManager.getColonyByChunk(player.f_19853_.m_46745_(start));
            if (colony != null)
                colony.addBuildRequest(new FillRequest(start, end, block.m_49966_(), false));
        });
        return true;
    }
}
