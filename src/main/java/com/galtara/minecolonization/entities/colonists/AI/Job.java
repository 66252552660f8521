/*
 * Maps each job to the factory that builds its AI; getAi passes the constant itself, the colonist
 * and a site to that factory, and BasicAI stores the constant's ordinal as its saved type.
 */
package com.galtara.minecolonization.entities.colonists.AI;

import com.galtara.minecolonization.entities.colonists.AI.colonist.lumberjack.LumberjackAI;
import com.galtara.minecolonization.entities.colonists.EntityColonist;

import net.minecraft.core.BlockPos;

public enum Job {
    NONE(BasicAI::new),
    LUMBERJACK(LumberjackAI::new);

    final AI ai;

    Job(AI ai) {
        this.ai = ai;
    }

    public BasicAI getAi(EntityColonist col, BlockPos pos) {
        return ai.create(this, col, pos);
    }
}
