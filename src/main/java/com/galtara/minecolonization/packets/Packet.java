/*
 * Contract for channel messages: toBytes encodes a message and handle processes it on arrival,
 * while decoding comes from the fromBytes factory registered for each class.
 */
package com.galtara.minecolonization.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public interface Packet {
    void toBytes(final FriendlyByteBuf buf);
    boolean handle(Supplier<NetworkEvent.Context> context);
}
