// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/** 27 slots, served as the item handler capability. */
public class ChestBlockEntity extends BlockEntity {
    private final ItemStackHandler items = new ItemStackHandler(27);

    public ChestBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.f_58918_, pos, state); }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // No double-chest joining here, unlike vanilla.
        return cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY ? LazyOptional.of(() -> items).cast() : super.getCapability(cap, side);
    }

    /** True if any slot holds one of the items. */
    public boolean m_18949_(Set<Item> wanted) {
        for (int i = 0; i < items.getSlots(); i++)
            if (!items.getStackInSlot(i).m_41619_() && wanted.contains(items.getStackInSlot(i).m_41720_())) return true;
        return false;
    }

    @Override public void m_142466_(CompoundTag tag) { items.deserializeNBT(tag.m_128469_("Inventory")); }

    /**
     * Saved under "Inventory" as an item handler tag; vanilla saves a slot list under "Items".
     */
    @Override protected void m_183515_(CompoundTag tag) { tag.m_128365_("Inventory", items.serializeNBT()); }
}
