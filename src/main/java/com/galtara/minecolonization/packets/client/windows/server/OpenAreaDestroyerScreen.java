/*
 * Packet with no payload whose handler, only on the client, asks OpenScreen to open a new
 * AreaDestroyerScreen; the work is queued onto the main thread through the network context.
 */
package com.galtara.minecolonization.packets.client.windows.server;

import com.galtara.minecolonization.packets.Packet;
import com.galtara.minecolonization.packets.client.windows.client.OpenScreen;
import com.galtara.minecolonization.screens.AreaDestroyerScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Opens AreaDestroyerScreen on the receiving side. It carries nothing.
 */
public class OpenAreaDestroyerScreen implements Packet {

    @Override
    public void toBytes(FriendlyByteBuf buf) {
    }

    /**
     * Nothing was written, so decoding builds a new empty instance.
     */
    public static OpenAreaDestroyerScreen fromBytes(FriendlyByteBuf buf) {
        return new OpenAreaDestroyerScreen();
    }

    @Override
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // The constructor is passed as a supplier, so the screen is only built inside the
        // client-only lambda.
        context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> OpenScreen.handle(AreaDestroyerScreen::new)));
        return true;
    }
}
