package com.galtara.minecolonization.entities.colonists.AI;

import com.galtara.minecolonization.entities.colonists.EntityColonist;

import net.minecraft.core.BlockPos;

/**
 * The AI constructor a Job holds: (job, colonist, building position or null).
 */
@FunctionalInterface
public interface AI {

    BasicAI create(Job job, EntityColonist colonist, BlockPos pos);
}
