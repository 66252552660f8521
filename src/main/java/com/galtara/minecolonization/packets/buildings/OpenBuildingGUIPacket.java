package com.galtara.minecolonization.packets.buildings;

import com.galtara.minecolonization.buildings.AbstractBuilding;
import com.galtara.minecolonization.entities.colonists.ColonistData;
import com.galtara.minecolonization.managers.Colony;
import com.galtara.minecolonization.managers.ColonyManager;
import com.galtara.minecolonization.packets.Packet;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

/**
 * Opens the menu of the building at pos for the sender. The building's menu factory picks the inventory
 * menu when sneaking, which reads nothing from the buffer; otherwise the buffer carries what
 * AbstractBuildingContainer.fromPacketBuffer reads.
 */
public class OpenBuildingGUIPacket implements Packet {

    private final BlockPos pos;

    public OpenBuildingGUIPacket(BlockPos pos) {
        this.pos = pos;
    }

    public static OpenBuildingGUIPacket fromBytes(FriendlyByteBuf buf) {
        return new OpenBuildingGUIPacket(buf.m_130135_());
    }

    @Override
    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
    }

    /**
     * The building at pos in the colony owning that chunk, or null.
     */
    static AbstractBuilding getBuilding(Level level, BlockPos pos) {
        Colony colony = ColonyManager.getColonyByChunk(level.m_46745_(pos));
        return colony == null ? null : colony.getBuilding(pos);
    }

    @Override
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null)
                return;
            AbstractBuilding building = getBuilding(player.f_19853_, pos);
            if (building == null)
                return;
            NetworkHooks.openGui(player, building, buf -> {
                if (player.m_6144_())
                    return;
                ColonistData worker = building.getWorker();
                buf.m_130130_(building.getBuildingStatus().ordinal());
                buf.m_130085_(player.f_19853_.m_46472_().m_135782_());
                buf.m_130064_(pos);
                buf.m_130070_(worker == null ? "" : worker.getEntity().m_5446_().getString());
            });
        });
        return true;
    }
}
