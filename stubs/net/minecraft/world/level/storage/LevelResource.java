// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.level.storage;

/** A place inside the world folder; only its root is used. */
public class LevelResource {
    public static final LevelResource f_78182_ = new LevelResource(".");
    public final String id;

    public LevelResource(String id) { this.id = id; }
}
