// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public class Fluid {
    private final Supplier<Item> bucket;
    private final FluidState state = new FluidState(this);

    public Fluid(Supplier<Item> bucket) { this.bucket = bucket; }

    /** The filled bucket (air for no fluid). */
    public Item m_6859_() { return bucket.get(); }

    public FluidState m_76145_() { return state; }
}
