// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.level;

/** Survival, creative, adventure, spectator. */
public enum GameType { f_46390_, f_46391_, f_46392_, f_46393_ }
