// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
