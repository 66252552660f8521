// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;

/** The vanilla items, under their game names; every vanilla block with an item gets a BlockItem. */
public class Items {
    public static final Item f_41852_ = reg("air", new Item(new Item.Properties()));
    /**
     * Plain items here; Minecraft's buckets are bucket items that pick up and place fluids.
     */
    public static final Item f_42446_ = reg("bucket", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42447_ = reg("water_bucket", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42448_ = reg("lava_bucket", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42799_ = block(Blocks.f_50746_);
    public static final Item f_42800_ = block(Blocks.f_50747_);
    public static final Item f_42801_ = block(Blocks.f_50748_);
    public static final Item f_41826_ = block(Blocks.f_50749_);
    public static final Item f_41827_ = block(Blocks.f_50750_);
    public static final Item f_41828_ = block(Blocks.f_50751_);

    static {
        Registry.f_122824_.m_123024_().filter(b -> b.getRegistryName().m_135827_().equals("minecraft") && !Item.BY_BLOCK.containsKey(b)
                && b != Blocks.f_50016_ && b != Blocks.f_50083_ && !(b instanceof LiquidBlock)).toList().forEach(Items::block);
        String[] tiers = {"wooden", "stone", "iron", "diamond"};
        int[] durability = {59, 131, 250, 1561};
        float[] speed = {2, 4, 6, 8};
        for (int i = 0; i < tiers.length; i++) {
            // Only speed and durability are set; in Minecraft the tier also sets attack damage and
            // which blocks the tool harvests.
            reg(tiers[i] + "_axe", new AxeItem(speed[i], new Item.Properties().m_41503_(durability[i])));
            reg(tiers[i] + "_pickaxe", new PickaxeItem(speed[i], new Item.Properties().m_41503_(durability[i])));
            reg(tiers[i] + "_shovel", new ShovelItem(speed[i], new Item.Properties().m_41503_(durability[i])));
            reg(tiers[i] + "_hoe", new HoeItem(speed[i], new Item.Properties().m_41503_(durability[i])));
        }
    }

    private static Item block(Block block) { return reg(block.getRegistryName().m_135815_(), new BlockItem(block, new Item.Properties())); }

    private static Item reg(String name, Item item) {
        item.setRegistryName(new ResourceLocation(name));
        return Registry.f_122827_.add(new ResourceLocation(name), item);
    }
}
