/*
 * Four tool categories and a test of whether a stack's item is an instance of one category's item
 * class.
 */
package com.galtara.minecolonization.utils;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;

public enum ToolType {
    Axe, Pickaxe, Shovel, Hoe;

    /**
     * Pickaxe is tested first; an item in none of the four classes gives null.
     */
    private static ToolType getItemToolType(Item item) {
        if(item instanceof PickaxeItem)
            return Pickaxe;
        if(item instanceof AxeItem)
            return Axe;
        if(item instanceof ShovelItem)
            return Shovel;
        if(item instanceof HoeItem)
            return Hoe;

        return null;
    }

    /**
     * A null type matches any item outside the four classes, and a null result matches no real
     * type.
     */
    public static boolean matches(ToolType type, ItemStack stack) {
        return getItemToolType(stack.m_41720_()) == type;
    }
}
