// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
