/*
 * Hooks the Forge game bus in three ways. It attaches capability providers to levels, chunks and
 * players. It ticks every colony once per server tick. On shutdown it puts back each player whose
 * selection-screen capability holds a saved position, which is the capability attached to players
 * here.
 */
package com.galtara.minecolonization.events;

import com.galtara.minecolonization.capabilities.ColonistCapabilityProvider;
import com.galtara.minecolonization.capabilities.ColonyChunkCapabilityProvider;
import com.galtara.minecolonization.capabilities.PlayerOpenSelectionScreenCap;
import com.galtara.minecolonization.managers.Colony;
import com.galtara.minecolonization.managers.ColonyManager;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "minecolonization")
public class ForgeEvents {
    @SubscribeEvent
    public static void capabilitiesAdd(AttachCapabilitiesEvent<Level> e){
        // Fires for each level, so each dimension gets its own provider instance; the key must
        // stay unique among capabilities on a level.
        e.addCapability(new ResourceLocation("minecolonization", "colonist_capability"), new ColonistCapabilityProvider());
    }

    @SubscribeEvent
    public static void capabilitiesAddChunk(AttachCapabilitiesEvent<LevelChunk> e){
        // Fires for each chunk as it is created or loaded, giving every chunk its own provider.
        e.addCapability(new ResourceLocation("minecolonization","chunk_colonies_capability"), new ColonyChunkCapabilityProvider());
    }

    @SubscribeEvent
    public static void capabilitiesAddPlayer(AttachCapabilitiesEvent<Entity> e){
        // The event fires for every entity, so this check limits the selection-screen capability
        // to players; colonists and other mobs get none.
        if(e.getObject() instanceof Player)
            e.addCapability(new ResourceLocation("minecolonization","player_open_select_screen_cap"), new PlayerOpenSelectionScreenCap());
    }

    /**
     * Every colony's onTick runs once a server tick, at its END.
     */
    @SubscribeEvent
    public static void tickEvent(TickEvent.ServerTickEvent e) {
        // ServerTickEvent fires at both START and END of a tick; without the phase check every
        // colony would tick twice.
        if(e.phase == TickEvent.Phase.END)
            ColonyManager.getAllColonies().forEach(Colony::onTick);
    }

    /**
     * Runs on a dedicated and on an integrated server alike.
     */
    @SubscribeEvent
    public static void serverClose(ServerStoppingEvent event) {
        event.getServer().m_6846_().m_11314_().forEach(serverPlayer -> {
            // Only players whose capability holds a non-null position are touched; the rest keep
            // their current state.
            if(serverPlayer.getCapability(PlayerOpenSelectionScreenCap.PLAYER_OPEN_SELECTION_CAP).resolve().get().getVec() != null) {
                Vec3 pos = serverPlayer.getCapability(PlayerOpenSelectionScreenCap.PLAYER_OPEN_SELECTION_CAP).resolve().get().getVec();
                serverPlayer.m_7618_(EntityAnchorArgument.Anchor.EYES, pos);
                // Restore the player's previous game mode and move them back to the saved position.
                serverPlayer.m_143403_(serverPlayer.f_8941_.m_9293_());
                serverPlayer.m_6021_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
            }
        });

    }
}
