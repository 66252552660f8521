/*
 * Packet with no payload whose handler, only on the client, passes OpenScreen a supplier that
 * yields null; the work is queued onto the main thread through the network context.
 */
package com.galtara.minecolonization.packets;

import com.galtara.minecolonization.packets.client.windows.client.OpenScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Closes whatever screen the client has open. It carries nothing.
 */
public class ClientServerClosePacket implements Packet {

    /**
     * Nothing was written, so decoding builds a new empty instance.
     */
    public static ClientServerClosePacket fromBytes(FriendlyByteBuf buf) {
        return new ClientServerClosePacket();
    }

    @Override
    public void toBytes(FriendlyByteBuf buf) {
    }

    @Override
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // A null screen closes the open one.
        context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> OpenScreen.handle(() -> null)));
        // True is returned as soon as the work is queued, before it runs.
        return true;
    }
}
