/*
 * Packet whose handler, only on the client, hands itself to ClientSyncBlocks, which writes each
 * position's state into the client world. On the wire the list is a count followed by one NBT tag
 * per position-state pair.
 */
package com.galtara.minecolonization.packets.client.blocksync;

import com.galtara.minecolonization.packets.Packet;
import com.galtara.minecolonization.utils.NBTUtils;
import com.galtara.minecolonization.utils.Tuple;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries block states to write into the client's world: the count, then each position and state
 * as NBT.
 */
public class ClientSyncBlocksPacket implements Packet {

    private final List<Tuple<BlockPos, BlockState>> blocks;

    public ClientSyncBlocksPacket(List<Tuple<BlockPos, BlockState>> blocks) {
        this.blocks = blocks;
    }

    public static ClientSyncBlocksPacket fromBytes(FriendlyByteBuf buf) {
        // The count is read first, then that many tags, each turned back into a pair; a count of
        // zero yields an empty list, and Stream.toList makes the list unmodifiable.
        return new ClientSyncBlocksPacket(IntStream.range(0, buf.m_130242_()).mapToObj(i -> NBTUtils.readTupleBlockPosState(buf.m_130260_())).toList());
    }

    @Override
    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130130_(blocks.size());
        // Entries keep list order, so when the list is applied, a later entry for a repeated
        // position overwrites an earlier one.
        blocks.forEach(block -> buf.m_130079_(NBTUtils.writeTupleBlockPosState(block)));
    }

    @Override
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // DistExecutor limits the call into the client-only ClientSyncBlocks to the client side.
        context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientSyncBlocks.handle(this)));
        return true;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<Tuple<BlockPos, BlockState>> getBlocks() {
        return blocks;
    }
}
