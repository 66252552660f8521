/*
 * Sends a structure and a chosen block state to the client and opens a BuildingPlacingScreen built
 * from them. Both travel as NBT tags. toBytes writes the reader's serialized tag and then the
 * state converted by NbtUtils.m_129202_. fromBytes reads the two tags in that order, rebuilding
 * the reader from position 0 and the state through m_129241_. handle defers to the game thread and
 * acts only on the client.
 */
package com.galtara.minecolonization.packets.client.windows.server;

import com.galtara.minecolonization.entities.colonists.building.StructureReader;
import com.galtara.minecolonization.packets.Packet;
import com.galtara.minecolonization.packets.client.windows.client.OpenScreen;
import com.galtara.minecolonization.screens.BuildingPlacingScreen;

import java.util.function.Supplier;

import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class OpenBuildingPlacingScreen implements Packet {

    private final StructureReader structureReader;
    private final BlockState state;

    public OpenBuildingPlacingScreen(StructureReader structureReader, BlockState state) {
        this.structureReader = structureReader;
        this.state = state;
    }

    @Override
    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130079_(structureReader.serialize());
        buf.m_130079_(NbtUtils.m_129202_(state));
    }

    public static OpenBuildingPlacingScreen fromBytes(FriendlyByteBuf buf) {
        // The read order must match toBytes exactly: structure tag first, state tag second.
        return new OpenBuildingPlacingScreen(new StructureReader(buf.m_130260_(), 0), NbtUtils.m_129241_(buf.m_130260_()));
    }

    @Override
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // BuildingPlacingScreen::new is passed as a factory, so the screen is built inside
        // OpenScreen.handle on the client and not while the packet is processed.
        context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> OpenScreen.handleBuildingPlacing(BuildingPlacingScreen::new, structureReader, state)));
        return true;
    }
}
