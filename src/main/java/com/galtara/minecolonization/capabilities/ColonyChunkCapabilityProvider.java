/*
 * Lets a chunk carry, as a Forge capability, the colony that claimed it; Colony.claimChunks sets
 * it on each chunk around a town hall. Only CHUNK_COLONY_CAPABILITY is served, and the side
 * argument is ignored.
 */
package com.galtara.minecolonization.capabilities;

import com.galtara.minecolonization.managers.Colony;

import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.Nullable;

/**
 * Attached to every chunk: the colony that claimed it, or null.
 */
public class ColonyChunkCapabilityProvider implements ICapabilityProvider {

    public static final Capability<ColonyChunkCapabilityProvider> CHUNK_COLONY_CAPABILITY = CapabilityManager.get(new CapabilityToken<>(){});

    /**
     * Null until a colony claims the chunk; a later claim overwrites the earlier colony.
     */
    private Colony colony;

    public Colony getColony() {
        // Null means the chunk belongs to no colony.
        return colony;
    }

    public void setColony(Colony colony) {
        this.colony = colony;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        return cap == CHUNK_COLONY_CAPABILITY ? LazyOptional.of(() -> this).cast() : LazyOptional.empty();
    }
}
