// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    private final MenuType<?> type;

    protected AbstractContainerMenu(MenuType<?> type, int id) {
        this.type = type;
        this.f_38840_ = id;
    }

    public MenuType<?> m_6772_() {
        if (type == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return type;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public abstract boolean m_6875_(Player player);

    /** Shift-click on slot i; the menu moves what it can and returns what was moved. */
    public ItemStack m_7648_(Player player, int i) { return ItemStack.f_41583_; }

    /**
     * Moves stack into slots start (inclusive) to end (exclusive): first onto stacks of the same item and tag,
     * then into empty slots that accept it, within each slot's limit. True if anything moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int k = start; k < end && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - (k - start) : k);
                ItemStack current = slot.m_7993_();
                if (pass == 0 && stack.m_41753_() && !current.m_41619_() && ItemStack.m_150942_(stack, current)) {
                    int n = Math.min(stack.m_41613_(), slot.m_5866_(current) - current.m_41613_());
                    if (n > 0) {
                        current.m_41769_(n);
                        stack.m_41774_(n);
                        slot.m_6654_();
                        moved = true;
                    }
                } else if (pass == 1 && current.m_41619_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), slot.m_5866_(stack))));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
