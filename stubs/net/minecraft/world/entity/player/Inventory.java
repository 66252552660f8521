// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** A player's 36 slots: 0-8 the hotbar (the selected one is the main hand), 9-35 the rest. */
public class Inventory implements Container {
    private final ItemStack[] items = new ItemStack[36];
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        f_35978_ = player;
        java.util.Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override public int m_6643_() { return items.length; }

    @Override public ItemStack m_8020_(int slot) { return items[slot]; }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        return items[slot].m_41619_() ? ItemStack.f_41583_ : items[slot].m_41620_(count);
    }

    @Override public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }

    /** Fills stacks of the same item first, then empty slots; true if anything was taken. */
    public boolean m_36054_(ItemStack stack) {
        int before = stack.m_41613_();
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++)
            for (int i = 0; i < items.length && !stack.m_41619_(); i++)
                if (pass == 0 && ItemStack.m_150942_(items[i], stack)) {
                    int n = Math.min(stack.m_41613_(), items[i].m_41741_() - items[i].m_41613_());
                    items[i].m_41769_(n);
                    stack.m_41774_(n);
                } else if (pass == 1 && items[i].m_41619_()) {
                    items[i] = stack.m_41777_();
                    stack.m_41764_(0);
                }
        return stack.m_41613_() < before;
    }
}
