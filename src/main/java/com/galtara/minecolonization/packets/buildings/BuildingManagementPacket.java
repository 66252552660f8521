/*
 * Client request naming a level, a building position and an action. On the server thread the
 * building is found through OpenBuildingGUIPacket.getBuilding and is told to create or cancel its
 * build request. On the wire, the level key comes first, then the position, then the action's
 * ordinal.
 */
package com.galtara.minecolonization.packets.buildings;

import com.galtara.minecolonization.buildings.AbstractBuilding;
import com.galtara.minecolonization.packets.Packet;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

/**
 * Creates (BUILD) or drops (CANCEL) the build request of the building at pos.
 */
public class BuildingManagementPacket implements Packet {

    private final ResourceKey<Level> level;
    private final BlockPos pos;
    private final ManageAction action;

    public BuildingManagementPacket(ResourceKey<Level> level, BlockPos pos, ManageAction action) {
        this.level = level;
        this.pos = pos;
        this.action = action;
    }

    public static BuildingManagementPacket fromBytes(FriendlyByteBuf buf) {
        // The action crosses as its ordinal, so both sides need the same ManageAction constant
        // order; an ordinal other than 0 or 1 makes values()[...] throw
        // ArrayIndexOutOfBoundsException.
        return new BuildingManagementPacket(ResourceKey.m_135785_(Registry.f_122819_, buf.m_130281_()), buf.m_130135_(), ManageAction.values()[buf.m_130242_()]);
    }

    @Override
    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130085_(level.m_135782_());
        buf.m_130064_(pos);
        buf.m_130130_(action.ordinal());
    }

    @Override
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null)
                return;
            // As in ColonyCreatePacket, the building is looked up in the sender's level.
            AbstractBuilding building = OpenBuildingGUIPacket.getBuilding(player.f_19853_, pos);
            // Nothing happens if no colony owns the chunk or if no building stands at pos.
            if (building == null)
                return;
            // Any action other than BUILD cancels, and with two constants that means only CANCEL.
            if (action == ManageAction.BUILD)
                building.createBuildRequest();
            else
                building.cancelBuildRequest();
        });
        return true;
    }

    /**
     * Declaration order is the wire format: BUILD is 0 and CANCEL is 1.
     */
    public enum ManageAction {
        BUILD,
        CANCEL
    }
}
