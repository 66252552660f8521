/*
 * Defines the lumberjack building: its schematic is lumberjack.nbt, its own menu is an
 * AbstractBuildingContainer carrying its status and worker name, and SHAPE holds its two-box
 * outline.
 */
package com.galtara.minecolonization.buildings;

import com.galtara.minecolonization.entities.colonists.AI.Job;
import com.galtara.minecolonization.managers.Colony;
import com.galtara.minecolonization.menus.AbstractBuildingContainer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LumberjackBuilding extends AbstractBuilding {

	
	
	public LumberjackBuilding(Colony colony, Level level, Job job, BlockPos pos) {
		super("Lumberjack", level, colony, job, pos);
	}
	
	@Override
	public String getSchematicPath() {
		return "lumberjack.nbt";
	}

	@Override
	public AbstractContainerMenu createBuildingMenu(int id, Inventory inv, Player player) {
		// Sends the status as its ordinal (0 to 2) and the worker's display name, or an empty
		// string when workerId is 0.
		return new AbstractBuildingContainer(id, this.getBuildingStatus().ordinal(), this.level.m_46472_(),
				this.tileEntityPos, this.workerId == 0 ? "" : this.colony.getData(workerId).getEntity().m_5446_().getString());
	}
	
	/**
	 * Combines a narrow box spanning 6 to 10 across and 8 to 12 up with a wide box spanning 1 to
	 * 15 across and 0 to 8 up, so the narrow box sits directly on top of the wide one.
	 */
	public static final VoxelShape SHAPE = Shapes.m_83113_(Block.m_49796_(6, 8, 6, 10, 12, 10), Block.m_49796_(1, 0, 1, 15, 8, 15), BooleanOp.f_82695_);

}
