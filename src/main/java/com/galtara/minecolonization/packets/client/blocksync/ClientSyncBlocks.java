package com.galtara.minecolonization.packets.client.blocksync;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-only. Writes each received block state into the client's own world.
 */
@OnlyIn(Dist.CLIENT)
public class ClientSyncBlocks {

    public static void handle(ClientSyncBlocksPacket message) {
        message.getBlocks().forEach(block -> Minecraft.m_91087_().f_91073_.m_46597_(block.getA(), block.getB()));
    }
}
