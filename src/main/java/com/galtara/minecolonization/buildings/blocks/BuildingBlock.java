/*
 * Links a building block to a colony building of type T. When this block replaces a different
 * block on the server side, and the chunk belongs to a colony, createBuilding builds a T
 * reflectively, the colony registers it, and its onBlockPlaced hook runs. When the block gives way
 * to a different block, the colony's building at that position gets onBlockRemoved. Colony's NBT
 * constructor also calls createBuilding on the block found at each saved building position. Using
 * the block on the client sends an OpenBuildingGUIPacket for its position.
 */
package com.galtara.minecolonization.buildings.blocks;

import com.galtara.minecolonization.buildings.AbstractBuilding;
import com.galtara.minecolonization.entities.colonists.AI.Job;
import com.galtara.minecolonization.managers.Colony;
import com.galtara.minecolonization.managers.ColonyManager;
import com.galtara.minecolonization.packets.NetworkHandler;
import com.galtara.minecolonization.packets.buildings.OpenBuildingGUIPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The block of a building: placed in a colony it registers a new T there, removed it unregisters it,
 * used it asks the server for the building's menu.
 */
public class BuildingBlock<T extends AbstractBuilding> extends Block {

	/**
	 * The building type each placed block creates; it must declare a public constructor taking
	 * exactly (Colony, Level, Job, BlockPos).
	 */
	private final Class<T> buildingClass;
	/**
	 * Passed unchanged to every building this block creates.
	 */
	private final Job job;
	/**
	 * Returned by m_5940_ for every state and position.
	 */
	private final VoxelShape shape;

	public BuildingBlock(Class<T> buildingClass, Job job, VoxelShape shape) {
		super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60978_(2.0F).m_60955_());
		this.buildingClass = buildingClass;
		this.job = job;
		this.shape = shape;
	}

	/**
	 * Builds T through its (Colony, Level, Job, BlockPos) constructor.
	 */
	public T createBuilding(Colony colony, Level level, BlockPos pos) {
		try {
			// getConstructor finds only public constructors with exactly these parameter types, so
			// a T without one fails here.
			return buildingClass.getConstructor(Colony.class, Level.class, Job.class, BlockPos.class).newInstance(colony, level, job, pos);
		} catch (ReflectiveOperationException e) {
			// Every reflective failure surfaces as an unchecked IllegalStateException, including
			// one thrown inside T's constructor; during a colony load it is caught there and marks
			// the colony unsuccessful.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
		// Skips the client side. It also skips the case where the old state was already this
		// block, so a state change of the same block does not register a second building at the
		// position.
		if(level.m_5776_() || oldState.m_60734_() == this)
			return;
		Colony colony = ColonyManager.getColonyByChunk(level.m_46745_(pos));
		// Only a block set in a chunk claimed by a colony becomes a building; elsewhere it stays a
		// plain block.
		if(colony == null)
			return;
		T building = createBuilding(colony, level, pos);
		// Registered before onBlockPlaced, so the building is already in the colony's map when
		// that hook runs.
		colony.addBuilding(building);
		building.onBlockPlaced();
	}

	@Override
	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
		// Same guards as on placement: turning into another state of this same block keeps the
		// building.
		if(level.m_5776_() || newState.m_60734_() == this)
			return;
		Colony colony = ColonyManager.getColonyByChunk(level.m_46745_(pos));
		// An unclaimed chunk and a position with no registered building both leave nothing to
		// notify.
		AbstractBuilding building = colony == null ? null : colony.getBuilding(pos);
		if(building != null)
			building.onBlockRemoved();
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return shape;
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		// The server opens the building's menu, or its inventory when the player sneaks.
		if(level.m_5776_())
			NetworkHandler.sendToServer(new OpenBuildingGUIPacket(pos));
		return InteractionResult.m_19078_(level.m_5776_());
	}
}
