/*
 * Static helpers over two capabilities: each level's colony store and each chunk's owning colony.
 * Colonies are looked up by id or by claimed chunk, gathered per level or across all server
 * levels, and added only after an overlap check. Each lookup calls resolve().get() on the
 * capability, so it expects the capability to be attached to that level or chunk.
 */
package com.galtara.minecolonization.managers;

import com.galtara.minecolonization.capabilities.ColonistCapabilityProvider;
import com.galtara.minecolonization.capabilities.ColonyChunkCapabilityProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Colonies live in their level's ColonistCapabilityProvider; each claimed chunk knows its colony.
 */
public class ColonyManager {

    public static Colony getColony(Level level, int id) {
        return level.getCapability(ColonistCapabilityProvider.COLONIST_CAPABILITY).resolve().get().getColony(id);
    }

    public static Colony getColonyByChunk(LevelChunk chunk) {
        return chunk.getCapability(ColonyChunkCapabilityProvider.CHUNK_COLONY_CAPABILITY).resolve().get().getColony();
    }

    /**
     * Refuses a colony whose chunks meet another's; otherwise registers it, claims its chunks and
     * spawns its first colonists.
     */
    public static boolean addColonyToLevel(Level level, Colony colony) {
        // If any chunk of the new colony already reports a colony, the whole colony is refused
        // before anything is registered or claimed.
        if(colony.getChunks().stream().anyMatch(chunk -> getColonyByChunk(chunk) != null))
            return false;
        // Registration comes first, then the chunks are claimed, then colonists spawn; a refused
        // colony reaches none of these steps.
        level.getCapability(ColonistCapabilityProvider.COLONIST_CAPABILITY).resolve().get().registerColony(colony);
        colony.claimChunks();
        colony.spawnColonists();
        return true;
    }

    public static List<Colony> getAllColonies() {
        List<Colony> colonies = new ArrayList<>();
        // Every level of the running server adds its colonies to one new list, so changing the
        // returned list does not touch any level's store.
        ServerLifecycleHooks.getCurrentServer().m_129785_().forEach(level -> colonies.addAll(getColoniesByLevel(level)));
        return colonies;
    }

    public static Collection<Colony> getColoniesByLevel(Level level) {
        return level.getCapability(ColonistCapabilityProvider.COLONIST_CAPABILITY).resolve().get().getColonies();
    }
}
