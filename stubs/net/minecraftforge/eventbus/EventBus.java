// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Forge's bus runs listeners by priority and does no side checks of its own; here listeners run in
 * registration order, and each post skips those whose dists lack FMLEnvironment.dist as it then
 * stands.
 */
public class EventBus implements IEventBus {
    /** type: the listener's parameter type, null for a lambda (its type can't be read); dists: the sides it exists on. */
    private record Listener(Type type, List<Dist> dists, Consumer<Event> call) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class;
        Class<?> c = statics ? (Class<?>) target : target.getClass();
        Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
        for (Method m : c.getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics)
                continue;
            OnlyIn only = m.getAnnotation(OnlyIn.class);
            List<Dist> dists = only != null ? List.of(only.value()) : Arrays.asList(sub != null ? sub.value() : Dist.values());
            listeners.add(new Listener(m.getGenericParameterTypes()[0], dists, e -> {
                try {
                    m.invoke(statics ? null : target, e);
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause() instanceof RuntimeException r ? r : new RuntimeException(ex.getCause());
                }
            }));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        // Forge reads a lambda's event type when it is added; here it cannot, so every post
        // reaches the lambda, and a failing cast inside it counts as a mismatch.
        listeners.add(new Listener(null, Arrays.asList(Dist.values()), (Consumer<Event>) consumer));
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : List.copyOf(listeners)) {
            if (!l.dists.contains(FMLEnvironment.dist) || l.type != null && !accepts(l.type, event))
                continue;
            try {
                l.call.accept(event);
            } catch (ClassCastException ex) {
                // a lambda's own cast of the event failing (top frame: the lambda class, or this call when it is hidden) means "not this type"
                String top = ex.getStackTrace()[0].getClassName();
                if (l.type != null || !top.equals(EventBus.class.getName()) && !top.equals(l.call.getClass().getName()))
                    throw ex;
            }
        }
        return event.isCanceled();
    }

    private static boolean accepts(Type type, Event event) {
        if (type instanceof ParameterizedType p)
            return ((Class<?>) p.getRawType()).isInstance(event) && event instanceof GenericEvent<?> g
                    && p.getActualTypeArguments()[0] == g.getGenericType();
        return ((Class<?>) type).isInstance(event);
    }
}
