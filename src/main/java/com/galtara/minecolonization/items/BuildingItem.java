/*
 * An item bound to one building block and one structure path. Used on the server side, it reads
 * the structure through AbstractBuilding.getSchematic and sends it to the using player in an
 * OpenBuildingPlacingScreen packet, together with the block's state from m_49966_. The client side
 * does nothing itself, and the stack is returned unchanged on both sides.
 */
package com.galtara.minecolonization.items;

import com.galtara.minecolonization.buildings.AbstractBuilding;
import com.galtara.minecolonization.packets.NetworkHandler;
import com.galtara.minecolonization.packets.client.windows.server.OpenBuildingPlacingScreen;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.network.NetworkDirection;

/**
 * Used, it sends the player the placing screen for its structure, which places the given block.
 */
public class BuildingItem extends Item {

    private final Block block;
    /**
     * Read again through getSchematic on every use, not cached on the item.
     */
    private final String schematicPath;

    public BuildingItem(Block block, String schematicPath) {
        super(new Item.Properties());
        this.block = block;
        this.schematicPath = schematicPath;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Only the server side reads the structure and sends it; there the player is a
        // ServerPlayer, as sendTo needs.
        if (!level.m_5776_())
            NetworkHandler.sendTo((ServerPlayer) player, new OpenBuildingPlacingScreen(AbstractBuilding.getSchematic(level.m_142572_(), schematicPath),
                    block.m_49966_()), NetworkDirection.PLAY_TO_CLIENT);
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
    }
}
