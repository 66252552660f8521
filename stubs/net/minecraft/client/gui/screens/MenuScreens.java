// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/** Which screen each menu type opens. */
public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
        SCREENS.put(type, constructor);
    }

    /** Stand-in for the client side of a menu opening: builds the bound screen for the menu and shows it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openScreen(MenuType<?> type, AbstractContainerMenu menu, Component title) {
        ScreenConstructor constructor = SCREENS.get(type);
        if (constructor == null) return;
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91152_(constructor.create(menu, minecraft.f_91074_.m_150109_(), title));
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory playerInventory, Component title);
    }
}
