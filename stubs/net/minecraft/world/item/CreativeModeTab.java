// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.item;

public class CreativeModeTab {
    public static final CreativeModeTab f_40749_ = new CreativeModeTab();
}
