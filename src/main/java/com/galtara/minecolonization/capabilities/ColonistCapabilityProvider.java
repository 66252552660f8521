/*
 * Serves a Colonies registry as a Forge capability: asked for COLONIST_CAPABILITY it offers
 * itself, for any other capability nothing, whatever side is passed.
 */
package com.galtara.minecolonization.capabilities;

import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.Nullable;

/**
 * Attached to every level: the level's colonies.
 */
public class ColonistCapabilityProvider extends Colonies implements ICapabilityProvider {

    public static final Capability<ColonistCapabilityProvider> COLONIST_CAPABILITY = CapabilityManager.get(new CapabilityToken<>(){});

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // A new LazyOptional is made on each call, but it always resolves to this same instance.
        return cap == COLONIST_CAPABILITY ? LazyOptional.of(() -> this).cast() : LazyOptional.empty();
    }
}
