/*
 * Chooses a tool type for a block, finds a matching tool in a colonist inventory, and estimates in
 * ticks how long a colonist takes to break a block. The estimate starts at 1, or at the held
 * item's speed for the block when it is the right type, adds an amount for the m_44843_
 * enchantment level, scales for Haste and for a second effect, and divides by 5 for each of two
 * colonist-state checks. The result is then divided by the block's hardness and 30 and turned into
 * ticks.
 */
package com.galtara.minecolonization.utils;

import com.galtara.minecolonization.entities.colonists.ColonistInventory;
import com.galtara.minecolonization.entities.colonists.EntityColonist;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.state.BlockState;

public class ColonistUtils {

    /**
     * The three tags are tested in order; a block in several tags gets the type of the first that
     * matches, and a block in none gets Hoe.
     */
    public static ToolType getBestToolTypeForBlock(BlockState state) {
        if(state.m_204336_(BlockTags.f_144280_))
            return ToolType.Axe;
        if(state.m_204336_(BlockTags.f_144282_))
            return ToolType.Pickaxe;
        if(state.m_204336_(BlockTags.f_144283_))
            return ToolType.Shovel;
        return ToolType.Hoe;
    }

    /**
     * Returns the first matching slot, scanning from 0, or -1 when no slot matches, an empty
     * inventory included.
     */
    public static int hasAnyToolOfType(ColonistInventory inventory, ToolType toolType) {
        for(int i = 0; i < inventory.getSlots(); i++) {
            ItemStack stack = inventory.getStackInSlot(i);
            if(ToolType.matches(toolType, stack))
                return i;
        }
        return -1;
    }

    // Ticks needed to break the block; 0 for fluids or instant breaks
    public static int calculateBlockBreakingSpeed(EntityColonist colonist, ItemStack item, BlockState state, BlockPos pos) {
        if (!state.m_60819_().m_76178_()) {
            return 0;
        }
        float speedMultiplier = 1f;

        if(ToolType.matches(getBestToolTypeForBlock(state), item))
            speedMultiplier = item.m_41691_(state);

        // Level 2 adds 2 * 2 + 1 = 5 to the multiplier.
        if(EnchantmentHelper.m_44843_(Enchantments.f_44984_, item) > 0) {
            speedMultiplier += (EnchantmentHelper.m_44843_(Enchantments.f_44984_, item) * EnchantmentHelper.m_44843_(Enchantments.f_44984_, item) + 1);
        }

        if(colonist.m_21023_(MobEffects.f_19598_)) {
            // Amplifier 0 (Haste I) multiplies by 1.2.
            speedMultiplier *= (1.0 + (0.2 * (colonist.m_21124_(MobEffects.f_19598_).m_19564_() + 1)));
        }

        // Amplifier 0 scales by 0.3, 1 by 0.09, 2 by 0.0027, and 3 or above by 0.00081.
        if(colonist.m_21023_(MobEffects.f_19599_)) {
            float factor;
            switch (colonist.m_21124_(MobEffects.f_19599_).m_19564_()) {
                case  0: factor = 0.3f; break;
                case  1: factor = 0.09f; break;
                case  2: factor = 0.0027f; break;
                default: factor = 0.00081f;
            }
            speedMultiplier *= factor;
        }
        // This check and the next each divide by 5, so both together divide by 25.
        if (colonist.m_20069_() && !EnchantmentHelper.m_44934_(colonist)) {
            speedMultiplier /= 5.0F;
        }

        if(!colonist.m_20096_()) {
            speedMultiplier /= 5.0F;
        }

        // Multiplier 4 with a block hardness of 2 gives damage 1/15, so about 15 ticks; a hardness
        // of 0 makes damage infinite and returns 0.
        float damage = speedMultiplier / state.m_60800_(colonist.f_19853_, pos);
        damage /= 30f;
        if(damage > 1f) {
            return 0;
        } else {
            return Mth.m_14167_(1f / damage);
        }
    }


}
