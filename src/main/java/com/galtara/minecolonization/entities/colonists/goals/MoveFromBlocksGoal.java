package com.galtara.minecolonization.entities.colonists.goals;

import com.galtara.minecolonization.entities.colonists.EntityColonist;

import net.minecraft.world.entity.ai.goal.Goal;

public class MoveFromBlocksGoal extends Goal {

    private final EntityColonist colonist;

    public MoveFromBlocksGoal(EntityColonist colonist){
        this.colonist = colonist;
    }

    @Override
    public boolean m_8036_() {
        // Starts when the colonist's own position isn't air. It then walks to a
        // random spot within 5.
        return !colonist.f_19853_.m_8055_(colonist.m_146901_()).m_60795_();
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        //find a random position to path to
        colonist.getNavigation().moveTo(colonist.getNavigation().findRandomPos(5));
    }
}
