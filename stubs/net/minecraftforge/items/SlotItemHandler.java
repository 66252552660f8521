// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraftforge.items;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** A menu slot over one slot of an item handler. */
public class SlotItemHandler extends Slot {
    private final IItemHandler handler;
    private final int index;

    public SlotItemHandler(IItemHandler handler, int index, int x, int y) {
        super(null, index, x, y);
        this.handler = handler;
        this.index = index;
    }

    @Override
    public ItemStack m_7993_() {
        return handler.getStackInSlot(index);
    }

    /**
     * Forge casts to IItemHandlerModifiable; this cast accepts only an ItemStackHandler.
     */
    @Override
    public void m_5852_(ItemStack stack) {
        ((ItemStackHandler) handler).setStackInSlot(index, stack);
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return !stack.m_41619_() && handler.isItemValid(index, stack);
    }

    @Override
    public void m_6654_() {
    }

    @Override
    public ItemStack m_6201_(int count) {
        return handler.extractItem(index, count, false);
    }

    @Override
    public int m_6641_() {
        return handler.getSlotLimit(index);
    }
}
