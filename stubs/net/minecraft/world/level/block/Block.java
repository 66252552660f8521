// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** One state per block: blocks here have no properties. */
public class Block extends BlockBehaviour {
    private final BlockState defaultState = new BlockState(this);

    public Block(Properties properties) { super(properties); }

    public final BlockState m_49966_() { return defaultState; }

    public Item m_5456_() {
        Item air = Items.f_41852_;
        Item item = Item.BY_BLOCK.get(this);
        return item == null ? air : item;
    }

    public static Block m_49814_(Item item) { return item instanceof BlockItem b ? b.m_40614_() : Blocks.f_50016_; }

    /**
     * Plain text from the registry path here; Minecraft returns a translatable component.
     */
    public Component m_49954_() { return new TextComponent(Item.displayName(getRegistryName())); }

    /** A box in sixteenths of a block. */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(List.of(new AABB(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16)));
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.f_19070_;
    }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) { }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) { }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.m_83144_(); }

    public FluidState m_5888_(BlockState state) { return Fluids.f_76191_.m_76145_(); }

    /** What breaking the state with tool drops: the block's item if the tool allows, a leaves block its sapling; air and fluids nothing. */
    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        Block block = state.m_60734_();
        // A leaves block yields one of its sapling's item and never itself here; in Minecraft its
        // loot table gives saplings only by chance and the leaves to shears.
        Item item = (block instanceof LeavesBlock leaves ? leaves.sapling : block).m_5456_();
        List<ItemStack> drops = new ArrayList<>();
        // Enchantments such as Silk Touch and Fortune do not change drops here, unlike Minecraft.
        if (item != Items.f_41852_ && (!state.m_60834_() || tool.m_41720_().m_8096_(state))) drops.add(new ItemStack(item));
        return drops;
    }

    @Override public String toString() { return "Block{" + getRegistryName() + "}"; }
}
