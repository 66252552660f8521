// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.level.biome;

/** Biomes carry no climate or features in the stand-in; the world is one forest. */
public class Biome {
}
