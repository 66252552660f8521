/*
 * Carries a building's status, dimension key, position and worker name into a menu that has no
 * slots and so serves only as a data holder for a building screen. fromPacketBuffer rebuilds it
 * from a network buffer, and the getters hand the values back unchanged.
 */
package com.galtara.minecolonization.menus;

import com.galtara.minecolonization.buildings.AbstractBuilding;
import com.galtara.minecolonization.initializers.ModContainers;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class AbstractBuildingContainer extends AbstractContainerMenu {

    private final AbstractBuilding.BuildingStatus status;
    private final ResourceKey<Level> level;
    private final BlockPos buildingPos;
    private final String workerName;

    /**
     * The buffer is read in constructor order, and each value starts where the previous one ended,
     * so reordering these reads breaks decoding of every later field.
     */
    public static AbstractBuildingContainer fromPacketBuffer(int id, Inventory inventory, FriendlyByteBuf buf){
        return new AbstractBuildingContainer(id, buf.m_130242_(), ResourceKey.m_135785_(Registry.f_122819_, buf.m_130281_()), buf.m_130135_(), buf.m_130277_());
    }

    public AbstractBuildingContainer(int id, int buildingStatus, ResourceKey<Level> level, BlockPos buildingPos, String workerName) {
        super(ModContainers.ABSTRACT_BUILDING_CONTAINER.get(), id);
        // The int is an ordinal into BuildingStatus: 0 maps to its first constant, reordering the
        // enum shifts every mapping, and a value outside the enum throws
        // ArrayIndexOutOfBoundsException.
        this.status = AbstractBuilding.BuildingStatus.values()[buildingStatus];
        this.level = level;
        this.buildingPos = buildingPos;
        this.workerName = workerName;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    public AbstractBuilding.BuildingStatus getStatus() {
        return status;
    }

    public ResourceKey<Level> getLevel() {
        return level;
    }

    public BlockPos getBuildingPos() {
        return buildingPos;
    }

    public String getWorkerName() {
        return workerName;
    }
}
