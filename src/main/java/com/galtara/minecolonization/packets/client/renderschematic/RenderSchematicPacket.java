/*
 * Carries an origin position and a StructureReader to the client. toBytes writes the position
 * first and then the reader's serialized NBT. fromBytes reads them back in that same order and
 * wraps the tag in a new StructureReader starting at 0. handle queues the work for the game thread
 * and runs ClientRenderSchematic.handle only on the client side.
 */
package com.galtara.minecolonization.packets.client.renderschematic;

import com.galtara.minecolonization.entities.colonists.building.StructureReader;
import com.galtara.minecolonization.packets.Packet;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class RenderSchematicPacket implements Packet {
    private final BlockPos pos;
    private final StructureReader reader;

    public RenderSchematicPacket(BlockPos pos, StructureReader reader) {
        this.pos = pos;
        this.reader = reader;
    }

    @Override
    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);

        buf.m_130079_(reader.serialize());
    }

    public static RenderSchematicPacket fromBytes(FriendlyByteBuf buf) {
        return new RenderSchematicPacket(buf.m_130135_(), new StructureReader(buf.m_130260_(), 0));
    }

    @Override
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // The nested supplier keeps the client-only ClientRenderSchematic class out of reach when
        // this runs on a server.
        context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientRenderSchematic.handle(this, context.get())));
        return true;
    }

    public BlockPos getPos() {
        return pos;
    }

    public StructureReader getReader() {
        return reader;
    }
}
