/*
 * An item that, used on the server side, sends the using player an OpenAreaDestroyerScreen packet;
 * the client then picks the box to clear, and the held stack comes back unchanged on both sides.
 */
package com.galtara.minecolonization.items;

import com.galtara.minecolonization.packets.NetworkHandler;
import com.galtara.minecolonization.packets.client.windows.server.OpenAreaDestroyerScreen;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkDirection;

/**
 * Used, it opens the screen picking the box colonists clear.
 */
public class AreaDestroyer extends Item {

    public AreaDestroyer() {
        super(new Item.Properties());
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Nothing is sent from the client side. On the server the player is a ServerPlayer, as
        // sendTo needs.
        if (!level.m_5776_())
            NetworkHandler.sendTo((ServerPlayer) player, new OpenAreaDestroyerScreen(), NetworkDirection.PLAY_TO_CLIENT);
        // The stack is neither consumed nor altered by use.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
    }
}
