/*
 * Shows a colonist's 27-slot inventory next to the player's 36 slots, using the same slot layout
 * and transfer rule as the building inventory menu. In the second branch, the handler is reached
 * through the level's colonist capability, then the colony by colonyId, then the colonist by
 * colonistId. Item moves therefore act directly on the handler that the colonist's data returns.
 */
package com.galtara.minecolonization.menus;

import com.galtara.minecolonization.capabilities.ColonistCapabilityProvider;
import com.galtara.minecolonization.initializers.ModContainers;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class ColonistInventoryContainer extends AbstractContainerMenu {


    /**
     * The -1 ids are never read on this path, because only the constructor's second branch uses
     * colonyId and colonistId.
     */
    public static ColonistInventoryContainer fromBuffer(int windowId, Inventory inventory, FriendlyByteBuf buffer){
        return new ColonistInventoryContainer(windowId, inventory, -1, -1);
    }

    /**
     * The shift-click handler range 36-62 depends on the order slots are added below. Adding slots
     * earlier shifts every index.
     */
    public ColonistInventoryContainer(int id, Inventory inv, int colonistId, int colonyId){
        super(ModContainers.COLONIST_INVENTORY_CONTAINER.get(), id);

        // the client only gets a placeholder handler, the server uses the colonist's inventory
        IItemHandler itemHandler = inv.f_35978_.f_19853_.f_46443_ ? new ItemStackHandler(27) :
                inv.f_35978_.f_19853_.getCapability(ColonistCapabilityProvider.COLONIST_CAPABILITY).resolve().get()
                        .getColony(colonyId).getData(colonistId).getInventory();

        // Grid slots use inventory indices 9 to 35. For example, i=2, j=8 gives index 8+18+9=35 at
        // x=152, y=121.
        for(int i = 0; i < 3; i++)
            for(int j = 0; j < 9; j++)
                m_38897_(new Slot(inv, j + i * 9 + 9, 8 + j * 18, 85 + i * 18));

        for(int i = 0; i < 9; i++)
            m_38897_(new Slot(inv, i, 8 + i * 18, 143));

        // Handler indices 0 to 26 occupy the top three rows, starting at y=18.
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 9; j++) 
                m_38897_(new SlotItemHandler(itemHandler, i * 9 + j, 8 + j * 18, 18 + i * 18));

    }

    @Override
    public ItemStack m_7648_(Player player, int i) {
        Slot slot = this.f_38839_.get(i);
        if(!slot.m_6657_())
            return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        // A player slot (index 0 to 35) is offered to the colonist block at 36 to 63, and a
        // colonist slot is offered back to 0 to 36.
        if(i < 36){
            if(!m_38903_(stack, 36, 63, false))
                return ItemStack.f_41583_;
        }else{
            if(!m_38903_(stack, 0, 36, false))
                return ItemStack.f_41583_;
        }
        // A fully moved stack is replaced by the empty-stack constant so the slot does not keep a
        // zero-count stack.
        if(stack.m_41613_() == 0)
            slot.m_5852_(ItemStack.f_41583_);

        slot.m_142406_(player, stack);

        return stack.m_41777_();
    }

    @Override
    public boolean m_6875_(Player pPlayer) {
        return true;
    }
}
