// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraftforge.items;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

/** A fixed number of item slots, 64 items at most per slot (less for items that stack less). */
public class ItemStackHandler implements IItemHandler {
    /**
     * Forge's version also calls onContentsChanged after every change and onLoad after reading;
     * this one has neither hook, and a bad slot index fails with the list's own
     * IndexOutOfBoundsException instead of Forge's RuntimeException.
     */
    protected List<ItemStack> stacks;

    public ItemStackHandler(int size) {
        stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_));
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_() || !isItemValid(slot, stack))
            return stack;
        ItemStack existing = stacks.get(slot);
        if (!existing.m_41619_() && !ItemHandlerHelper.canItemStacksStack(stack, existing))
            return stack;
        int limit = Math.min(getSlotLimit(slot), stack.m_41741_()) - existing.m_41613_();
        if (limit <= 0)
            return stack;
        int moved = Math.min(limit, stack.m_41613_());
        if (!simulate) {
            if (existing.m_41619_())
                stacks.set(slot, ItemHandlerHelper.copyStackWithSize(stack, moved));
            else
                existing.m_41764_(existing.m_41613_() + moved);
        }
        return ItemHandlerHelper.copyStackWithSize(stack, stack.m_41613_() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        if (amount <= 0 || existing.m_41619_())
            return ItemStack.f_41583_;
        int taken = Math.min(amount, existing.m_41613_());
        ItemStack out = ItemHandlerHelper.copyStackWithSize(existing, taken);
        if (!simulate) {
            stacks.set(slot, ItemHandlerHelper.copyStackWithSize(existing, existing.m_41613_() - taken));
        }
        return out;
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    /** Items (each with its Slot) and Size. */
    public CompoundTag serializeNBT() {
        ListTag items = new ListTag();
        for (int i = 0; i < stacks.size(); i++) {
            if (stacks.get(i).m_41619_())
                continue;
            CompoundTag item = new CompoundTag();
            item.m_128405_("Slot", i);
            stacks.get(i).m_41739_(item);
            items.add(item);
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Items", items);
        tag.m_128405_("Size", stacks.size());
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        int size = tag.m_128441_("Size") ? tag.m_128451_("Size") : stacks.size();
        stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_));
        ListTag items = tag.m_128437_("Items", 10);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag item = items.m_128728_(i);
            // Forge skips entries whose Slot lies outside the size read above; here such an entry
            // throws.
            stacks.set(item.m_128451_("Slot"), ItemStack.m_41712_(item));
        }
    }
}
