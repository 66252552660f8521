/*
 * Owns the mod's single network channel and binds each message class to a sequential id, a
 * decoder, and the Packet encoder and handler. register must run before any send, since both send
 * methods use the channel it creates.
 */
package com.galtara.minecolonization.packets;

import com.galtara.minecolonization.packets.buildings.BuildingManagementPacket;
import com.galtara.minecolonization.packets.buildings.CreateDestroyRequestPacket;
import com.galtara.minecolonization.packets.buildings.CreateFillRequestPacket;
import com.galtara.minecolonization.packets.buildings.FireWorkerPacket;
import com.galtara.minecolonization.packets.buildings.OpenBuildingGUIPacket;
import com.galtara.minecolonization.packets.buildings.PlaceBuildingPacket;
import com.galtara.minecolonization.packets.client.blocksync.ClientSyncBlocksPacket;
import com.galtara.minecolonization.packets.client.renderschematic.RenderSchematicPacket;
import com.galtara.minecolonization.packets.client.windows.server.OpenAreaDestroyerScreen;
import com.galtara.minecolonization.packets.client.windows.server.OpenAreaFillScreen;
import com.galtara.minecolonization.packets.client.windows.server.OpenBuildingPlacingScreen;

import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {

    /**
     * Stays null until register runs, so a send before that throws NullPointerException.
     */
    private static SimpleChannel simpleChannel;

    /**
     * The counter only grows, so ids are unique within one run of register.
     */
    private static int packetId = 0;

    private static int nextId(){
        return packetId++;
    }

    /**
     * Ids follow call order, so both sides must register the same classes in the same order.
     * Inserting a line shifts the id of every message after it.
     */
    private static <P extends Packet> void registerPacket(Class<P> clazz, Function<FriendlyByteBuf, P> f, NetworkDirection direction){
        simpleChannel.messageBuilder(clazz, nextId(), direction)
                .decoder(f)
                .encoder(Packet::toBytes)
                .consumer(Packet::handle)
                .add();
    }

    /**
     * The version supplier gives "1.0", and both acceptance predicates return true, so a peer is
     * accepted whatever version it reports.
     */
    public static void register(){
        simpleChannel = NetworkRegistry.newSimpleChannel(new ResourceLocation("minecolonization", "messages"),
                () -> "1.0", c -> true, s -> true);

        // ToServer
        registerPacket(ColonyCreatePacket.class, ColonyCreatePacket::fromBytes, NetworkDirection.PLAY_TO_SERVER);
        registerPacket(OpenBuildingGUIPacket.class, OpenBuildingGUIPacket::fromBytes, NetworkDirection.PLAY_TO_SERVER);
        registerPacket(FireWorkerPacket.class, FireWorkerPacket::fromBytes, NetworkDirection.PLAY_TO_SERVER);
        registerPacket(BuildingManagementPacket.class, BuildingManagementPacket::fromBytes, NetworkDirection.PLAY_TO_SERVER);

        // The PLAY_TO_CLIENT and PLAY_TO_SERVER entries are interleaved. Only their relative order
        // matters for ids, not their grouping.
        registerPacket(RenderSchematicPacket.class, RenderSchematicPacket::fromBytes, NetworkDirection.PLAY_TO_CLIENT);
        registerPacket(OpenAreaDestroyerScreen.class, OpenAreaDestroyerScreen::fromBytes, NetworkDirection.PLAY_TO_CLIENT);
        registerPacket(ClientSyncBlocksPacket.class, ClientSyncBlocksPacket::fromBytes, NetworkDirection.PLAY_TO_CLIENT);
        registerPacket(CreateDestroyRequestPacket.class, CreateDestroyRequestPacket::fromBytes, NetworkDirection.PLAY_TO_SERVER);
        registerPacket(CreateFillRequestPacket.class, CreateFillRequestPacket::fromBytes, NetworkDirection.PLAY_TO_SERVER);
        registerPacket(OpenAreaFillScreen.class, OpenAreaFillScreen::fromBytes, NetworkDirection.PLAY_TO_CLIENT);
        registerPacket(OpenBuildingPlacingScreen.class, OpenBuildingPlacingScreen::fromBytes, NetworkDirection.PLAY_TO_CLIENT);
        registerPacket(PlaceBuildingPacket.class, PlaceBuildingPacket::fromBytes, NetworkDirection.PLAY_TO_SERVER);
        registerPacket(BuildingPlacingInitPacket.class, BuildingPlacingInitPacket::fromBytes, NetworkDirection.PLAY_TO_SERVER);
        registerPacket(BuildingPlacingFinishPacket.class, BuildingPlacingFinishPacket::fromBytes, NetworkDirection.PLAY_TO_SERVER);
        registerPacket(ClientServerClosePacket.class, ClientServerClosePacket::fromBytes, NetworkDirection.PLAY_TO_CLIENT);
    }

    /**
     * Accepts any message type, but only classes registered above can be encoded.
     */
    public static <M> void sendToServer(M message){
        simpleChannel.sendToServer(message);
    }

    /**
     * The caller chooses the direction, which should match the one the message class was
     * registered with.
     */
    public static <M> void sendTo(ServerPlayer player, M msg, NetworkDirection direction){
        simpleChannel.sendTo(msg, player.f_8906_.f_9742_, direction);
    }
}
