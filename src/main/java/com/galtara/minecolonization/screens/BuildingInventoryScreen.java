package com.galtara.minecolonization.screens;

import com.galtara.minecolonization.menus.BuildingInventoryContainer;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class BuildingInventoryScreen extends AbstractContainerScreen<BuildingInventoryContainer> {
    private static final ResourceLocation CONTAINER_BACKGROUND = new ResourceLocation("textures/gui/container/generic_54.png");

    public BuildingInventoryScreen(BuildingInventoryContainer container, Inventory playerInventory, Component title) {
        super(container, playerInventory, title);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.m_7025_(poseStack, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTick, int mouseX, int mouseY) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, CONTAINER_BACKGROUND);
        // i and j center the panel; for example, a width of 400 and a panel width of 176 give i =
        // 112.
        int i = (this.f_96543_ - this.f_97726_) / 2;
        int j = (this.f_96544_ - this.f_97727_) / 2;
        // The top slice is 71 pixels tall from texture row 0.
        this.m_93228_(poseStack, i, j, 0, 0, this.f_97726_, 71);
        // The second slice, 96 pixels from texture row 126, is placed directly below at j + 71 (54
        // + 17), which leaves out the texture rows in between.
        this.m_93228_(poseStack, i, j + 54 + 17, 0, 126, this.f_97726_, 96);
    }
}
