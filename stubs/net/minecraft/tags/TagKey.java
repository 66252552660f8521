// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/** A tag with fixed contents (values or their registry keys); the stand-in has no data packs. */
public final class TagKey<T> {
    private final ResourceLocation location;
    private final Set<?> values;

    public TagKey(ResourceLocation location, Set<?> values) { this.location = location; this.values = values; }

    public boolean contains(Object value) { return values.contains(value); }

    @Override public String toString() { return "TagKey[" + location + "]"; }
}
