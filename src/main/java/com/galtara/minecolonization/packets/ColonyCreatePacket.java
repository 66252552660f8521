package com.galtara.minecolonization.packets;

import com.galtara.minecolonization.initializers.ModBlocks;
import com.galtara.minecolonization.managers.Colony;
import com.galtara.minecolonization.managers.ColonyManager;

import java.util.function.Supplier;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server request to found a colony at a block position. The server checks the block, its
 * chunk and the player's distance, then registers a new Colony through ColonyManager and reports
 * the outcome in chat. toBytes and fromBytes must keep the same field order.
 */
public class ColonyCreatePacket implements Packet{

    private final ResourceKey<Level> level;
    private final BlockPos pos;

    public ColonyCreatePacket(ResourceKey<Level> level, BlockPos pos){
        this.level = level;
        this.pos = pos;
    }

    public static ColonyCreatePacket fromBytes(FriendlyByteBuf buf){
        // The dimension key is read first and the position second, mirroring toBytes.
        return new ColonyCreatePacket(ResourceKey.m_135785_(Registry.f_122819_, buf.m_130281_()), buf.m_130135_());
    }

    @Override
    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130085_(this.level.m_135782_());
        buf.m_130064_(pos);
    }

    @Override
    public boolean handle(Supplier<NetworkEvent.Context> context) {

        NetworkEvent.Context ctx = context.get();

        if(level == null)
            return true;

        // The work runs later as a queued task. Inside it, a local level taken from the sender
        // shadows the field, so the sent key only feeds the null check above and the colony is
        // created in the sender's current level. The distance test uses the block centre; pos
        // (10,64,10) is measured from (10.5,64.5,10.5).
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) // the sender can be null
                return;

            // first I grab the current level
            Level level = player.f_19853_;

            // only a town hall in a loaded chunk and within the player's reach can found a colony
            if(!level.m_46749_(pos) || !level.m_8055_(pos).m_60713_(ModBlocks.TOWN_HALL_BLOCK.get())
                    || player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) > 64.0)
                return;

            // This checks the chunk at pos first, and addColonyToLevel below can still reject the
            // colony, so both paths send the same refusal.
            if(ColonyManager.getColonyByChunk(level.m_46745_(pos)) != null){
                player.m_6352_(new TextComponent("There's a colony nearby so we can't create a new one"), Util.f_137441_);
                return;
            }

            Colony colony = new Colony(level, pos);

            if(!ColonyManager.addColonyToLevel(level, colony)){
                player.m_6352_(new TextComponent("There's a colony nearby so we can't create a new one"), Util.f_137441_);
                return;
            }

            player.m_6352_(new TextComponent("Colony has been created"), Util.f_137441_);

        });

        // The method returns true even when the queued task later exits early without creating a
        // colony.
        return true;
    }
}
