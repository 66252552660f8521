// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.eventbus.api.GenericEvent;

/** Posted when an object of type T is built; listeners attach their capability providers to it. */
public class AttachCapabilitiesEvent<T> extends GenericEvent<T> {
    private final T object;
    private final List<ICapabilityProvider> providers = new ArrayList<>();

    public AttachCapabilitiesEvent(Class<T> type, T object) {
        super(type);
        this.object = object;
    }

    public T getObject() {
        return object;
    }

    public void addCapability(ResourceLocation key, ICapabilityProvider provider) {
        providers.add(provider);
    }

    public List<ICapabilityProvider> getCapabilities() {
        return providers;
    }
}
