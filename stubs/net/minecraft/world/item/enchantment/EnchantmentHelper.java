// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    /** The level from the stack's Enchantments list ({id, lvl}); 0 when absent. */
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_() || stack.m_41783_() == null) return 0;
        ListTag list = stack.m_41783_().m_128437_("Enchantments", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag e = list.m_128728_(i);
            if (enchantment.id.equals(new ResourceLocation(e.m_128461_("id")))) return e.m_128451_("lvl");
        }
        return 0;
    }

    /** Aqua affinity comes from a helmet; mobs here wear none. */
    public static boolean m_44934_(LivingEntity entity) { return false; }
}
