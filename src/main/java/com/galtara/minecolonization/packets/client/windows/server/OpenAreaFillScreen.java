/*
 * Packet with no payload whose handler, only on the client, gives OpenScreen.handleChooseBlock two
 * constructors: ChooseBlockScreen for picking a block and AreaFillScreen for the screen that
 * follows the pick.
 */
package com.galtara.minecolonization.packets.client.windows.server;

import com.galtara.minecolonization.packets.Packet;
import com.galtara.minecolonization.packets.client.windows.client.OpenScreen;
import com.galtara.minecolonization.screens.AreaFillScreen;
import com.galtara.minecolonization.screens.chooseblock.ChooseBlockScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Opens ChooseBlockScreen on the receiving side; the picked block opens AreaFillScreen. It carries
 * nothing.
 */
public class OpenAreaFillScreen implements Packet {

    @Override
    public void toBytes(FriendlyByteBuf buf) {
    }

    /**
     * Nothing was written, so decoding builds a new empty instance.
     */
    public static OpenAreaFillScreen fromBytes(FriendlyByteBuf buf) {
        return new OpenAreaFillScreen();
    }

    @Override
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // Both screens go in as constructor references, so neither is built until the queued work
        // runs on the client.
        context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> OpenScreen.handleChooseBlock(ChooseBlockScreen::new, AreaFillScreen::new)));
        return true;
    }
}
