package com.galtara.minecolonization.entities.colonists;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

/**
 * A colonist's 27 slots. An empty slot holds an empty stack, which is air as in the game.
 */
public class ColonistInventory extends ItemStackHandler {

    public ColonistInventory() {
        super(27);
    }

    /**
     * Returns what did not fit.
     */
    public ItemStack addItem(ItemStack stack) {
        for (int i = 0; i < getSlots() && !stack.m_41619_(); i++)
            stack = insertItem(i, stack, false);
        return stack;
    }

    public void addItem(List<ItemStack> stacks) {
        stacks.forEach(this::addItem);
    }

    public boolean contains(Item item) {
        return contains(stack -> stack.m_150930_(item));
    }

    public boolean contains(Predicate<ItemStack> predicate) {
        return slotOf(predicate) != -1;
    }

    public ItemStack getFirstSlotWithItem(Item item) {
        return getFirstSlotWithItem(stack -> stack.m_150930_(item));
    }

    /**
     * The live stack in the slot, so shrinking it takes from the inventory; empty when none.
     */
    public ItemStack getFirstSlotWithItem(Predicate<ItemStack> predicate) {
        int slot = slotOf(predicate);
        return slot == -1 ? ItemStack.f_41583_ : getStackInSlot(slot);
    }

    private int slotOf(Predicate<ItemStack> predicate) {
        for (int i = 0; i < getSlots(); i++)
            if (predicate.test(getStackInSlot(i)))
                return i;
        return -1;
    }
}
