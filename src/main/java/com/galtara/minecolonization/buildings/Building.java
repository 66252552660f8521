/*
 * Registers a building type. The constructor makes one BuildingBlock for the given class and job,
 * then registers it under buildingName and a BlockItem for it under buildingName plus "_item".
 */
package com.galtara.minecolonization.buildings;

import com.galtara.minecolonization.buildings.blocks.BuildingBlock;
import com.galtara.minecolonization.entities.colonists.AI.Job;
import com.galtara.minecolonization.initializers.ModBlocks;
import com.galtara.minecolonization.initializers.ModItems;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

public class Building {
	public Building(String buildingName, Class<? extends AbstractBuilding> clazz, Job job) {
		// The block is created once, outside the suppliers, so the item and the block registration
		// both refer to this same instance.
		BuildingBlock<?> buildingBlock = new BuildingBlock<>(clazz, job, null);
		ModItems.ITEMS.register(buildingName + "_item", () -> new BlockItem(buildingBlock, new Item.Properties()));
		ModBlocks.BLOCKS.register(buildingName, () -> buildingBlock);
	}
}
