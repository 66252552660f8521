/*
 * Compares item stacks by item, and optionally by damage, tag and count, treating null and empty
 * stacks alike.
 */
package com.galtara.minecolonization.utils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackUtils {

    public static boolean areStacksEqualWithoutSize(ItemStack stack1, ItemStack stack2) {
        return areStacksEqualWithoutSize(stack1, stack2, true, true);
    }

    /**
     * Two empty-or-null stacks are equal, and one alone is not. With nbt set, both must agree on
     * having a tag; then every key of the first tag must appear in the second with an equal value,
     * while keys found only in the second are never checked, so the test is one-sided. With damage
     * off, a Damage key is skipped.
     */
    public static boolean areStacksEqualWithoutSize(ItemStack stack1, ItemStack stack2, boolean nbt, boolean damage) {
        if(isEmptyOrNull(stack1) && isEmptyOrNull(stack2)) {
            return true;
        }

        if(isEmptyOrNull(stack1) != isEmptyOrNull(stack2)) {
            return false;
        }

        if(!stack1.m_150930_(stack2.m_41720_())) {
            return false;
        }

        if(damage && stack1.m_41773_() != stack2.m_41773_())
            return false;

        if(!nbt)
            return true;

        if(stack1.m_41782_() != stack2.m_41782_()) {
            return false;
        } else {
            CompoundTag tag1 = stack1.m_41783_();
            CompoundTag tag2 = stack2.m_41783_();

            if(tag1 == null)
                return true;

            for(String key: tag1.m_128431_()) {
                if((damage || !key.equals("Damage")) && (!tag2.m_128441_(key) || !tag2.m_128423_(key).equals(tag1.m_128423_(key)))) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Count is compared only after every other check passes.
     */
    public static boolean areStacksEqualWithSize(ItemStack stack1, ItemStack stack2, boolean nbt, boolean damage) {
        return areStacksEqualWithoutSize(stack1, stack2, nbt, damage) && stack1.m_41613_() == stack2.m_41613_();
    }

    public static boolean isEmptyOrNull(ItemStack stack) {
        return stack == null || stack.m_41619_();
    }
}
