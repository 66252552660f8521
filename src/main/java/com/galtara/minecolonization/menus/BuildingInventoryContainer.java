/*
 * Builds a 63-slot menu that pairs the player's 36 inventory slots with a 27-slot item handler
 * taken from a building. m_7648_ moves stacks between the two groups and relies on the player
 * slots being added first at indices 0 to 35, with the handler slots after them at 36 to 62.
 */
package com.galtara.minecolonization.menus;

import com.galtara.minecolonization.buildings.AbstractBuilding;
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

public class BuildingInventoryContainer extends AbstractContainerMenu {

    /**
     * No building is passed here, so this path works only while the constructor takes its first
     * branch, because only the second branch reads buildingEntity.
     */
    public static BuildingInventoryContainer fromPacketBuffer(int id, Inventory inventory, FriendlyByteBuf buf){
        return new BuildingInventoryContainer(id, inventory, null);
    }

    public BuildingInventoryContainer(int id, Inventory inv, AbstractBuilding buildingEntity){
        super(ModContainers.BUILDING_INVENTORY_CONTAINER.get(), id);
        // the client only gets a placeholder handler, the server uses the building's inventory
        IItemHandler itemHandler = inv.f_35978_.f_19853_.f_46443_ ? new ItemStackHandler(27) : buildingEntity.getInventory();

        // These grid slots map to inventory indices 9 to 35. For example, row i=1, column j=2
        // gives index 2+9+9=20, drawn at x=8+36=44 and y=85+18=103.
        for(int i = 0; i < 3; i++)
            for(int j = 0; j < 9; j++)
                m_38897_(new Slot(inv, j + i * 9 + 9, 8 + j * 18, 85 + i * 18));

        // Inventory indices 0 to 8 form one row at y=143, below the three grid rows.
        for(int i = 0; i < 9; i++)
            m_38897_(new Slot(inv, i, 8 + i * 18, 143));

        // Handler index i*9+j runs from 0 to 26, so the handler must have at least 27 slots. These
        // three rows sit at y=18, 36 and 54, above the player's slots.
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
        // An index below 36 is a player slot, so its stack is offered to the range 36 to 63, the
        // handler block. A handler slot's stack is offered back to the range 0 to 36.
        if(i < 36){
            if(!m_38903_(stack, 36, 63, false))
                return ItemStack.f_41583_;
        }else{
            if(!m_38903_(stack, 0, 36, false))
                return ItemStack.f_41583_;
        }
        // If the whole stack was moved, the slot is given the empty-stack constant rather than
        // keeping a zero-count stack.
        if(stack.m_41613_() == 0)
            slot.m_5852_(ItemStack.f_41583_);

        slot.m_142406_(player, stack);

        return stack.m_41777_();
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }
}
