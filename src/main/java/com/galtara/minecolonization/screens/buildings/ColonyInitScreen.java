package com.galtara.minecolonization.screens.buildings;

import com.galtara.minecolonization.menus.buildings.ColonyInitContainer;
import com.galtara.minecolonization.packets.ColonyCreatePacket;
import com.galtara.minecolonization.packets.NetworkHandler;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.client.gui.widget.ExtendedButton;

/**
 * Screen for a ColonyInitContainer whose single button asks the server to create a colony at the
 * container's position.
 */
public class ColonyInitScreen extends AbstractContainerScreen<ColonyInitContainer> {
    private final static ResourceLocation TEXTURE = new ResourceLocation("minecolonization", "textures/gui/building_gui.png");

    public ColonyInitScreen(ColonyInitContainer container, Inventory inventory, Component title) {
        super(container, inventory, title);
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTick, int mouseX, int mouseY) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, TEXTURE);
        // The texture is drawn at the panel's left and top, at the panel's size, starting from
        // the texture's top-left corner.
        this.m_93228_(poseStack, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
    }

    @Override
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
        // 4210752 is 0x404040.
        this.f_96547_.m_92889_(poseStack, f_96539_, f_97728_, f_97729_, 4210752);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The button sits 50 pixels right of and 50 below the panel's top left, so it moves with the
        // panel; its size is 96 by 16.
        this.m_142416_(new ExtendedButton(f_97735_ + 50, f_97736_ + 50, 96, 16, new TextComponent("Create Colony"), (button) -> {
            // The press only builds and sends the packet, using the container's level key and
            // position.
            ColonyCreatePacket packet = new ColonyCreatePacket(f_97732_.getLevel().m_46472_(), f_97732_.getPos());
            NetworkHandler.sendToServer(packet);
        }));
    }
}
