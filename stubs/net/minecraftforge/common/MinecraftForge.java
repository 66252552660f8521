// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game bus: world, tick, server and capability events. */
    public static final IEventBus EVENT_BUS = new EventBus();
}
