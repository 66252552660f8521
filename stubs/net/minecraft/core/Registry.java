// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Registry<T> {
    public static final ResourceKey<Registry<Level>> f_122819_ = ResourceKey.m_135788_(new ResourceLocation("dimension"));
    public static final Registry<Block> f_122824_ = new Registry<>(new ResourceLocation("air"));
    public static final Registry<Item> f_122827_ = new Registry<>(new ResourceLocation("air"));

    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();
    private final ResourceLocation defaultKey;

    public Registry(ResourceLocation defaultKey) { this.defaultKey = defaultKey; }

    public <V extends T> V add(ResourceLocation id, V value) {
        byId.put(id, value);
        keys.put(value, id);
        return value;
    }

    /** Null if absent, or the default value for a defaulted registry. */
    public T get(ResourceLocation id) {
        boot();
        T v = byId.get(id);
        return v == null && defaultKey != null ? byId.get(defaultKey) : v;
    }

    /**
     * An unregistered value gives null here. Minecraft's block and item registries give their
     * default key, air, instead.
     */
    public ResourceLocation getKey(T value) {
        boot();
        return keys.get(value);
    }

    public Stream<T> m_123024_() {
        boot();
        return byId.values().stream();
    }

    /** The vanilla blocks and items register themselves when their classes first load. */
    private static void boot() {
        Object air = Items.f_41852_;
    }
}
