/*
 * Client request carrying a position and a full block state. The state travels as NBT, so its
 * properties survive the trip, unlike CreateFillRequestPacket, which sends only the block.
 */
package com.galtara.minecolonization.packets.buildings;

import com.galtara.minecolonization.packets.Packet;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkEvent;

/**
 * Places the building block in the sender's level; the block registers its building in the colony
 * there when placed.
 */
public class PlaceBuildingPacket implements Packet {

    private final BlockPos pos;
    private final BlockState state;

    public PlaceBuildingPacket(BlockPos pos, BlockState state) {
        this.pos = pos;
        this.state = state;
    }

    public static PlaceBuildingPacket fromBytes(FriendlyByteBuf buf) {
        // Reads the position, then the NBT tag, and turns the tag back into a block state,
        // matching the write order in toBytes.
        return new PlaceBuildingPacket(buf.m_130135_(), NbtUtils.m_129241_(buf.m_130260_()));
    }

    @Override
    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.m_130079_(NbtUtils.m_129202_(state));
    }

    @Override
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // Without a sender nothing is placed; otherwise the state is set in the sender's
            // level, and the building is registered by the block's own placement.
            if (player != null)
                player.f_19853_.m_46597_(pos, state);
        });
        return true;
    }
}
