/*
 * Stores one Vec3 per holder as a Forge capability, served only for PLAYER_OPEN_SELECTION_CAP and
 * regardless of side; the value is whatever setVec last stored, with no checks.
 */
package com.galtara.minecolonization.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.Nullable;

/**
 * Attached to every player: the position saved while a placing screen is open, null when none.
 */
public class PlayerOpenSelectionScreenCap implements ICapabilityProvider {

    public static final Capability<PlayerOpenSelectionScreenCap> PLAYER_OPEN_SELECTION_CAP = CapabilityManager.get(new CapabilityToken<>(){});

    /**
     * Null until first set; setVec(null) returns it to that state.
     */
    private Vec3 vec;

    public Vec3 getVec() {
        return vec;
    }

    public void setVec(Vec3 vec) {
        this.vec = vec;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // A new LazyOptional per call, always resolving to this same instance.
        return cap == PLAYER_OPEN_SELECTION_CAP ? LazyOptional.of(() -> this).cast() : LazyOptional.empty();
    }
}
