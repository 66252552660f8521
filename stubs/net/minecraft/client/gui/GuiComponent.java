// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

public abstract class GuiComponent {
    /** blit: drawing does nothing. */
    public void m_93228_(PoseStack poseStack, int x, int y, int u, int v, int width, int height) {
    }
}
