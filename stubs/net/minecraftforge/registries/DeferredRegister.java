// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/** Entries of one mod for one registry: made and registered when the loader fills the registries. */
public class DeferredRegister<T> {
    private static final List<DeferredRegister<?>> PENDING = new ArrayList<>();
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put((RegistryObject<T>) object, supplier);
        return object;
    }

    /** Queues this register; the loader fills it once the mod is constructed. */
    public void register(IEventBus bus) {
        PENDING.add(this);
    }

    /** Fills every queued register: blocks first, then items, then the rest in their order. */
    public static void fillAll() {
        List<DeferredRegister<?>> order = new ArrayList<>(PENDING);
        order.sort(Comparator.comparingInt(r -> r.registry == ForgeRegistries.BLOCKS ? 0 : r.registry == ForgeRegistries.ITEMS ? 1 : 2));
        PENDING.clear();
        order.forEach(DeferredRegister::fill);
    }

    private void fill() {
        entries.forEach((object, supplier) -> {
            T value = supplier.get();
            ((ForgeRegistryEntry<?>) value).setRegistryName(object.getId());
            registry.register(object.getId(), value);
            object.fill(value);
        });
    }
}
