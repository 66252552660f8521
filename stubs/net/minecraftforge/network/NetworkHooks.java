// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Forge takes window ids from the player's own counter and sends a packet; here one static counter
 * serves all players, and the client menu is built in place on client runs.
 */
public class NetworkHooks {
    private static int windowId;

    public static void openGui(ServerPlayer player, MenuProvider provider) {
        openGui(player, provider, buf -> {});
    }

    public static void openGui(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        openGui(player, provider, buf -> buf.m_130064_(pos));
    }

    /** Opens the menu on the server, then on the client from the extra data, with the screen bound to its type. */
    public static void openGui(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        int id = ++windowId;
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        player.f_36096_ = menu;
        FriendlyByteBuf out = new FriendlyByteBuf();
        extraData.accept(out);
        LocalPlayer client = Minecraft.m_91087_() == null ? null : Minecraft.m_91087_().f_91074_;
        if (FMLEnvironment.dist != Dist.CLIENT || client == null)
            return;
        client.f_36096_ = menu.m_6772_().create(id, client.m_150109_(), new FriendlyByteBuf(out.array()));
        MenuScreens.openScreen(menu.m_6772_(), client.f_36096_, provider.m_5446_());
    }
}
