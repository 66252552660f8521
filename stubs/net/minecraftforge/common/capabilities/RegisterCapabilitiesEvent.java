// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraftforge.common.capabilities;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraftforge.eventbus.api.Event;

/** Mod bus: the mod names the types it uses as capabilities. */
public class RegisterCapabilitiesEvent extends Event {
    /** Names of all types registered so far. */
    public static final Set<String> REGISTERED = new LinkedHashSet<>();

    public void register(Class<?> type) {
        REGISTERED.add(type.getName());
    }
}
