/*
 * Models one colony building at a fixed position, tracking a construction status, a 27-slot
 * inventory, the chest positions found in its structure and the id of the colonist working there.
 * createBuildRequest hands the colony a CopyBuildRequest built from the subclass's schematic and
 * moves the status to IN_PROGRESS. Once the status is BUILT and no worker is set, onTick recruits
 * an idle colonist, swaps in the job's AI and gives it the chests. serialize and deserialize save
 * and restore the changing state, and onBlockRemoved unhooks the building from the colony.
 */
package com.galtara.minecolonization.buildings;

import com.galtara.minecolonization.MineColonization;
import com.galtara.minecolonization.entities.colonists.AI.BasicAI;
import com.galtara.minecolonization.entities.colonists.AI.Job;
import com.galtara.minecolonization.entities.colonists.ColonistData;
import com.galtara.minecolonization.entities.colonists.EntityColonist;
import com.galtara.minecolonization.entities.colonists.building.CopyBuildRequest;
import com.galtara.minecolonization.entities.colonists.building.StructureReader;
import com.galtara.minecolonization.managers.Colony;
import com.galtara.minecolonization.menus.BuildingInventoryContainer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractBuilding implements MenuProvider {

	/**
	 * Colonist id of the assigned worker, where 0 means none; onTick, getWorker, onBlockRemoved
	 * and the subclass menu all test for 0.
	 */
	protected int workerId;
	protected final Job job;
	/**
	 * Its contents are saved under "inventory" by serialize and restored by deserialize.
	 */
	private final ItemStackHandler inventory = new ItemStackHandler(27);
	protected final Colony colony;
	protected final Level level;
	/**
	 * registerBlock fills this with every chest position it is given, duplicates included; onTick
	 * reads it only when it assigns a worker.
	 */
	protected final List<BlockPos> chests = new ArrayList<>();
	protected final BlockPos tileEntityPos;
	private final String name;
	
	private BuildingStatus buildingStatus;
	
	public AbstractBuilding(String buildingName, Level level, Colony colony, Job job, BlockPos pos) {
		this.job = job;
		this.colony = colony;
		this.level = level;
		this.name = buildingName;
		this.tileEntityPos = pos;
		buildingStatus = BuildingStatus.NOT_STARTED;
	}
	
	/**
	 * Resets the status to NOT_STARTED from either IN_PROGRESS or BUILT and drops the colony's
	 * request keyed by this building's position; from NOT_STARTED it does nothing.
	 */
	public void cancelBuildRequest() {
		if(buildingStatus == BuildingStatus.NOT_STARTED)
			return;
		colony.removeBuildRequest(tileEntityPos);
		buildingStatus = BuildingStatus.NOT_STARTED;
	}
	
	/**
	 * Builds a StructureReader from the resource named path under the mod's namespace. On
	 * IOException it prints the stack trace and returns null, and createBuildRequest passes that
	 * null on to CopyBuildRequest unchecked.
	 */
	public static StructureReader getSchematic(MinecraftServer server, String path) {
		try {
			return new StructureReader(server.m_177941_().m_142591_(new ResourceLocation(MineColonization.MOD_ID, path)).m_6679_());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public void registerBlock(BlockPos pos, BlockState state) {
		if(state.m_60734_() instanceof ChestBlock) {
			chests.add(pos);
		}
	}
	
	/**
	 * Only runs from NOT_STARTED, so repeated calls add a single request. BUILT is never set here;
	 * it arrives through setBuildingStatus.
	 */
	public void createBuildRequest() {
		if(buildingStatus != BuildingStatus.NOT_STARTED)
			return;
		// The schematic is looked up through the current server from ServerLifecycleHooks; the
		// final false is passed to CopyBuildRequest as given.
		CopyBuildRequest request = new CopyBuildRequest(this.level, this.tileEntityPos,getSchematic(ServerLifecycleHooks.getCurrentServer(),
				this.getSchematicPath()), false);
		this.colony.addBuildRequest(request);
		buildingStatus = BuildingStatus.IN_PROGRESS;
	}
	
	public BuildingStatus getBuildingStatus() {
		return buildingStatus;
	}

	public void setBuildingStatus(BuildingStatus buildingStatus) {
		this.buildingStatus = buildingStatus;
	}

	/**
	 * Puts the worker back on Job.NONE's AI with no position and clears workerId, so a later
	 * onTick can recruit another colonist while the building is BUILT.
	 */
	public void fireWorker() {
		this.colony.colonists.get(workerId).getEntity().setAI(Job.NONE.getAi(this.colony.colonists.get(workerId).getEntity(), null));
		workerId = 0;
	}
	
	public abstract String getSchematicPath();
	
	public void onTick() {
		// Recruits only when no worker is set and construction is finished; for example,
		// IN_PROGRESS with workerId 0 returns here.
		if(workerId != 0 || this.buildingStatus != BuildingStatus.BUILT)
			return;
		
		this.colony.colonists.values().stream()
			.filter(data -> {
				BasicAI ai = data.getEntity().getAIBrain();
				// The class comparison is exact, so a colonist whose AI is a subclass of BasicAI
				// is never picked, even when it is idle.
				return ai.getClass() == BasicAI.class && ai.isIdle();
			})
			.findAny().ifPresent(freeColonist -> {
				freeColonist.getEntity().setAI(this.generateNewAI(freeColonist.getEntity()));
				this.workerId = freeColonist.getColonistId();
				// The brain is read again after setAI and every recorded chest is added to it;
				// chests registered later do not reach the current worker through this method.
				BasicAI ai = freeColonist.getEntity().getAIBrain();
				chests.forEach(ai::addChest);
			});
	}
	
	public ItemStackHandler getInventory() {
		return inventory;
	}

	public BlockPos getTileEntityPos() {
		return this.tileEntityPos;
	}
	
	@Override
	public Component m_5446_() {
		return new TextComponent(name);
	}
	
	public BasicAI generateNewAI(EntityColonist colonist) {
		return job.getAi(colonist, tileEntityPos);
	}
	
	/**
	 * Returns null when no worker is set instead of asking the colony for id 0.
	 */
	public ColonistData getWorker() {
		return this.workerId == 0 ? null : this.colony.getData(this.workerId);
	}
	
	@Nullable
	public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
		// A sneaking player gets the plain inventory menu; otherwise the subclass builds its
		// own menu.
		return player.m_6144_() ? new BuildingInventoryContainer(id, inv, this) : createBuildingMenu(id, inv, player);
	}
	
	public abstract AbstractContainerMenu createBuildingMenu(int id, Inventory inv, Player player);

	public String getName() {
		return this.name;
	}

	/**
	 * Stores the position, inventory, name, job and status, the last two as ordinals (BUILT is
	 * stored as 2), plus the worker id; reordering either enum changes what saved numbers mean.
	 */
	public CompoundTag serialize() {
		CompoundTag compound = new CompoundTag();
		compound.m_128365_("pos", NbtUtils.m_129224_(tileEntityPos));
		compound.m_128365_("inventory", inventory.serializeNBT());
		compound.m_128359_("name", name);
		compound.m_128405_("job", job.ordinal());
		compound.m_128405_("bp", this.buildingStatus.ordinal());
		compound.m_128405_("worker", workerId);
		return compound;
	}

	/**
	 * Restores only the inventory, status and worker id; position, name and job come from the
	 * constructor. A "bp" value outside 0 to 2 throws ArrayIndexOutOfBoundsException.
	 */
	public void deserialize(CompoundTag compound) {
		this.inventory.deserializeNBT(compound.m_128469_("inventory"));
		this.buildingStatus = BuildingStatus.values()[compound.m_128451_("bp")];
		this.workerId = compound.m_128451_("worker");
	}

	public void onBlockPlaced() {
	}
	
	/**
	 * Removes the building and any pending build request from the colony and returns a present
	 * worker to Job.NONE's AI; workerId itself keeps its value.
	 */
	public void onBlockRemoved() {
		colony.removeBuilding(tileEntityPos);
		colony.removeBuildRequest(tileEntityPos);
		if(this.workerId != 0)
			colony.getData(workerId).getEntity().setAI(Job.NONE.getAi(colony.getData(workerId).getEntity(), null));
	}
	
	/**
	 * The order of these constants matters because serialize and the subclass menus use their
	 * ordinals.
	 */
	public enum BuildingStatus {
		NOT_STARTED,
		IN_PROGRESS,
		BUILT;
	}
}
