// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

/** A registry by name: over the game's own registry where there is one (so vanilla names resolve), else its own map. */
class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Registry<V> vanilla;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    ForgeRegistry(Registry<V> vanilla) {
        this.vanilla = vanilla;
    }

    @Override
    public V getValue(ResourceLocation key) {
        return vanilla != null ? vanilla.get(key) : entries.get(key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return vanilla != null ? vanilla.getKey(value) : ((ForgeRegistryEntry<?>) value).getRegistryName();
    }

    @Override
    public Collection<V> getValues() {
        return vanilla != null ? vanilla.m_123024_().toList() : entries.values();
    }

    @Override
    public void register(ResourceLocation key, V value) {
        if (vanilla != null)
            vanilla.add(key, value);
        else
            entries.put(key, value);
    }
}
