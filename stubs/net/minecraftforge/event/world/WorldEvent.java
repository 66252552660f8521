// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraftforge.event.world;

import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.eventbus.api.Event;

public class WorldEvent extends Event {
    private final LevelAccessor world;

    public WorldEvent(LevelAccessor world) {
        this.world = world;
    }

    public LevelAccessor getWorld() {
        return world;
    }

    public static class Load extends WorldEvent {
        public Load(LevelAccessor world) {
            super(world);
        }
    }

    public static class Unload extends WorldEvent {
        public Unload(LevelAccessor world) {
            super(world);
        }
    }
}
