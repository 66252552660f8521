// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

/** Drawing does nothing in the stand-in. */
public class Font {
    public void m_92889_(PoseStack poseStack, Component text, float x, float y, int color) {
    }

    public void m_92883_(PoseStack poseStack, String text, float x, float y, int color) {
    }
}
