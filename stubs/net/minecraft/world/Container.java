// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();

    ItemStack m_8020_(int slot);

    /** Takes up to count items out of the slot. */
    ItemStack m_7407_(int slot, int count);

    void m_6836_(int slot, ItemStack stack);

    default int m_6893_() { return 64; }

    default void m_6596_() { }
}
