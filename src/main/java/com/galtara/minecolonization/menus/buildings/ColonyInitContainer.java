/*
 * Holds the level and block position for a colony setup screen, with no slots. fromPacketBuffer
 * takes the level from the receiving player's side and reads only the position from the buffer.
 */
package com.galtara.minecolonization.menus.buildings;

import com.galtara.minecolonization.initializers.ModContainers;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class ColonyInitContainer extends AbstractContainerMenu {

    private final Level level;
    private final BlockPos pos;

    public static ColonyInitContainer fromPacketBuffer(int id, Inventory inventory, FriendlyByteBuf buf){
        // Only the position travels in the buffer, while the level object comes from the receiving
        // side.
        return new ColonyInitContainer(id, inventory.f_35978_.f_19853_, buf.m_130135_());
    }

    public ColonyInitContainer(int id, Level level, BlockPos pos) {
        super(ModContainers.COLONY_INIT_CONTAINER.get(), id);
        this.level = level;
        this.pos = pos;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    public Level getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }
}
