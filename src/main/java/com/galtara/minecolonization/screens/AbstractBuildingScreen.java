/*
 * Draws the container screen for a building and lets the player act on it. The background pass
 * draws one texture region. The label pass prints the title and, when a worker name is present,
 * that name. Initialisation adds two ValueButton widgets. One requests or cancels construction
 * through BuildingManagementPacket, and the other sends FireWorkerPacket. The status, worker name,
 * level and building position they use all come from f_97732_'s getters.
 */
package com.galtara.minecolonization.screens;

import com.galtara.minecolonization.buildings.AbstractBuilding;
import com.galtara.minecolonization.client.gui.ValueButton;
import com.galtara.minecolonization.menus.AbstractBuildingContainer;
import com.galtara.minecolonization.packets.NetworkHandler;
import com.galtara.minecolonization.packets.buildings.BuildingManagementPacket;
import com.galtara.minecolonization.packets.buildings.FireWorkerPacket;
import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class AbstractBuildingScreen extends AbstractContainerScreen<AbstractBuildingContainer> {

    /**
     * Single texture for the whole background, looked up under the minecolonization namespace.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecolonization", "textures/gui/building_gui.png");

    public AbstractBuildingScreen(AbstractBuildingContainer container, Inventory playerInventory, Component title) {
        super(container, playerInventory, title);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void m_7286_(PoseStack stack, float partialTicks, int mouseX, int mouseY) {
        // These three state calls must come before m_93228_, because the draw uses the shader,
        // colour and texture bound here.
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        // TEXTURE goes into slot 0, and the draw below copies from its coordinates 0,0 a region
        // f_97726_ by f_97727_ in size, placed at f_97735_, f_97736_.
        RenderSystem.m_157456_(0, TEXTURE);
        m_93228_(stack, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    protected void m_7027_(PoseStack stack, int mouseX, int mouseY) {
        this.f_96547_.m_92889_(stack, this.f_96539_, this.f_97728_, this.f_97729_, 4210752);

        // An empty name, compared ignoring case, leaves the worker line out. Otherwise it is drawn
        // at 42,25 in the same colour as the title.
        if(!f_97732_.getWorkerName().equalsIgnoreCase("")) {
            this.f_96547_.m_92883_(stack,"Worker: " + f_97732_.getWorkerName(), 42, 25, 4210752);
        }
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The build button starts at the current status and maps every status, BUILT included, to
        // a label. Only NOT_STARTED and IN_PROGRESS are passed as the trailing values.
        this.m_142416_(
                new ValueButton(this.f_97735_ + 60, this.f_97736_ + 61,
                        50, 20,
                        f_97732_.getStatus(),
                        ImmutableMap.of(
                                AbstractBuilding.BuildingStatus.NOT_STARTED, "Build",
                                AbstractBuilding.BuildingStatus.IN_PROGRESS, "Cancel",
                                AbstractBuilding.BuildingStatus.BUILT, "Built"
                        ),
                        (button) -> {
                            // From NOT_STARTED a click sends BUILD, posts a notice through
                            // m_93785_ and switches the button to IN_PROGRESS at once, without
                            // waiting for the server to answer.
                            if(button.getValue() == AbstractBuilding.BuildingStatus.NOT_STARTED) {
                                NetworkHandler.sendToServer(new BuildingManagementPacket(f_97732_.getLevel(), f_97732_.getBuildingPos(), BuildingManagementPacket.ManageAction.BUILD));
                                f_96541_.f_91065_.m_93076_().m_93785_(new TextComponent("Build Request Created for this building"));
                                button.setValue(AbstractBuilding.BuildingStatus.IN_PROGRESS);
                            } else if(button.getValue() == AbstractBuilding.BuildingStatus.IN_PROGRESS) {
                                NetworkHandler.sendToServer(new BuildingManagementPacket(f_97732_.getLevel(), f_97732_.getBuildingPos(), BuildingManagementPacket.ManageAction.CANCEL));
                                f_96541_.f_91065_.m_93076_().m_93785_(new TextComponent("Build request canceled"));
                                button.setValue(AbstractBuilding.BuildingStatus.NOT_STARTED);
                            }
                        },
                        AbstractBuilding.BuildingStatus.NOT_STARTED, AbstractBuilding.BuildingStatus.IN_PROGRESS
                )
        );

        // The value is whether a worker name is set, so an empty name gives false. Both values map
        // to the same label, and true is the only trailing value.
        this.m_142416_(
                new ValueButton(this.f_97735_ + 48, this.f_97736_ + 88,
                        80, 20,
                        !f_97732_.getWorkerName().equals(""),
                        ImmutableMap.of(
                                true, "Fire Worker",
                                false, "Fire Worker"
                        ),
                        (button) -> {
                            // The notice reads the worker name at click time, before the packet is
                            // sent. The button's own value is not changed by the click.
                            this.f_96541_.f_91065_.m_93076_().m_93785_(new TextComponent("The worker " + f_97732_.getWorkerName() + " has been fired"));
                            NetworkHandler.sendToServer(new FireWorkerPacket(f_97732_.getLevel(), f_97732_.getBuildingPos()));
                        },
                        true
                )
        );
    }
}
