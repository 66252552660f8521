/*
 * Goal that advances a colonist's build request one step per call of m_8037_. It runs only while
 * the brain has nothing queued in toPlace or toBreak.
 */
package com.galtara.minecolonization.entities.colonists.goals;

import com.galtara.minecolonization.entities.colonists.AI.BasicAI;
import com.galtara.minecolonization.entities.colonists.EntityColonist;
import com.galtara.minecolonization.entities.colonists.building.BuildRequest;

import net.minecraft.world.entity.ai.goal.Goal;

public class BuildAITask extends Goal {

    private final EntityColonist colonist;

    public BuildAITask(EntityColonist colonist){
        this.colonist = colonist;
    }

    @Override
    public boolean m_8036_() {
        BasicAI brain = colonist.getAIBrain();
        return brain != null && brain.getBuildRequest() != null && brain.toPlace.size() == 0 && brain.toBreak.size() == 0;
    }

    @Override
    public void m_8037_() {
        BasicAI brain = colonist.getAIBrain();
        BuildRequest br = brain.getBuildRequest();
        // A false step ends a pass. After the first pass the request calls finish to begin the
        // finishing pass; after the second, the request goes back to the colony.
        if(!br.executeStep(brain)){
            if(br.isFinishing()){
                brain.getColony().finishBuildRequest(br);
            }else br.finish();
        }
    }
}
