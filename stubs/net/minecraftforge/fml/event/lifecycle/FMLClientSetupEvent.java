// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/** Mod bus, client only: posted once the registries are filled. */
public class FMLClientSetupEvent extends Event {
}
