/*
 * A block entity with no state of its own, created by TownHallBlock for each town hall, whose type
 * comes from ModBlockEntities.TOWN_HALL_BE.
 */
package com.galtara.minecolonization.buildings.blocks;

import com.galtara.minecolonization.initializers.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TownHallBE extends BlockEntity {

	public TownHallBE(BlockPos pos, BlockState state) {
		super(ModBlockEntities.TOWN_HALL_BE.get(), pos, state);
	}
}
