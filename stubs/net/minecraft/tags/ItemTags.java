// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ItemTags {
    public static final TagKey<Item> f_13180_ = new TagKey<>(new ResourceLocation("saplings"),
            Set.of(Items.f_42799_, Items.f_42800_, Items.f_42801_, Items.f_41826_, Items.f_41827_, Items.f_41828_));
}
