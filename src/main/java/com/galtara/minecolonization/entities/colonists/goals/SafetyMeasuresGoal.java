/*
 * Goal that checks a colonist for falling and for nearby fire-tagged or lava blocks, and reacts
 * through its AI brain. m_8036_ records what it finds in the fields, and m_8056_ then reads and
 * clears them.
 */
package com.galtara.minecolonization.entities.colonists.goals;

import com.galtara.minecolonization.entities.colonists.EntityColonist;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.Blocks;

public class SafetyMeasuresGoal extends Goal {

    /**
     * Shared between the check and the reaction. It is recomputed on every check.
     */
    boolean falling;
    BlockPos inFire, lava;
    private final EntityColonist colonist;
    public SafetyMeasuresGoal(EntityColonist colonist){
        this.colonist = colonist;
    }

    @Override
    public boolean m_8036_() {
        // A fall distance over 2.5 counts as falling.
        falling = colonist.f_19789_ > 2.5d;

        // Searches 1 block around the colonist in every direction, keeping the first match or null.
        inFire = BlockPos.m_121930_(colonist.m_142538_(), 1, 1,
                (pos)-> colonist.f_19853_.m_8055_(pos).m_204336_(BlockTags.f_13076_)).orElse(null);
        // Both searches run on every check, so a fire position and a lava position can be held at
        // once.
        lava = BlockPos.m_121930_(colonist.m_142538_(), 1, 1,
                (pos)-> colonist.f_19853_.m_8055_(pos).m_60713_(Blocks.f_49991_)).orElse(null);
        return falling || lava != null || inFire != null;
    }

    @Override
    public void m_8056_() {
        // Falling takes priority: the method returns before lava or fire are handled in this call.
        if(falling){
            colonist.getAIBrain().waterDrop();
            return;
        }
        // When both were found, lava is handled before fire. Each field is cleared after use.
        if(lava != null){
            colonist.getAIBrain().waterOnLava(lava);
            lava = null;
        }
        if(inFire != null){
            colonist.getAIBrain().breakBlock(inFire);
            inFire = null;
        }
    }
}
