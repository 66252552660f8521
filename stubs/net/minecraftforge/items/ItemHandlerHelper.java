// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraftforge.items;

import java.util.Objects;

import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    /** Same item and same tag; an empty stack stacks with nothing. */
    public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
        return !a.m_41619_() && !b.m_41619_() && a.m_41720_() == b.m_41720_() && Objects.equals(a.m_41783_(), b.m_41783_());
    }

    public static ItemStack copyStackWithSize(ItemStack stack, int size) {
        if (size == 0)
            return ItemStack.f_41583_;
        ItemStack copy = stack.m_41777_();
        copy.m_41764_(size);
        return copy;
    }
}
