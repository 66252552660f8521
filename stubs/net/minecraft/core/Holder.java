// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/** A registered value with its key; tags name the keys they hold. */
public class Holder<T> {
    private final ResourceKey<T> key;
    private final T value;

    public Holder(ResourceKey<T> key, T value) { this.key = key; this.value = value; }

    public boolean m_203656_(TagKey<T> tag) { return tag.contains(key) || tag.contains(value); }
}
