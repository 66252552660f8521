// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraftforge.common.capabilities;

/** One object per capability type name, got from CapabilityManager. */
public class Capability<T> {
}
