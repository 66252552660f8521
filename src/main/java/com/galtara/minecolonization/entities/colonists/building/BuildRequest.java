/*
 * Contract for a multi-step build job that colonist AIs advance one step per call, that saves
 * itself to a tag and that keeps a list of its builders.
 */
package com.galtara.minecolonization.entities.colonists.building;

import com.galtara.minecolonization.entities.colonists.AI.BasicAI;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

public interface BuildRequest {

    boolean executeStep(BasicAI brain);

    CompoundTag serialize();

    void finish();

    boolean isFinishing();

    boolean equals(Object obj);

    List<BasicAI> getBrains();

    BlockPos getBePos();

    void addBuilder(BasicAI brain);
}
