// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.GuiEventListener;

/** A vertical list without scrolling: entry i occupies y0 + i * itemHeight up to the next row. */
public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> implements Widget, GuiEventListener {
    protected final Minecraft f_93386_;
    protected final int f_93388_;
    protected final int f_93390_;
    protected final int y1;
    protected final int f_93393_ = 0;
    protected final int itemHeight;
    public final List<E> children = new ArrayList<>();
    public boolean renderSelection = true;
    public GuiEventListener focused;
    public boolean dragging;
    private double mouseX, mouseY;

    /**
     * The height argument is dropped here; Minecraft stores it as the list's height.
     */
    public AbstractSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        this.f_93386_ = minecraft;
        this.f_93388_ = width;
        this.f_93390_ = y0;
        this.y1 = y1;
        this.itemHeight = itemHeight;
    }

    public void m_93488_(boolean renderSelection) {
        this.renderSelection = renderSelection;
    }

    protected int m_7085_(E entry) {
        children.add(entry);
        return children.size() - 1;
    }

    protected void m_93516_() {
        children.clear();
    }

    /** The entry under the last mouse position seen, or null. */
    protected E m_168795_() {
        if (!m_5953_(mouseX, mouseY)) return null;
        // Rows start right at y0 here; Minecraft adds 4 pixels, the header height and the scroll
        // amount.
        int i = (int) Math.floor((mouseY - f_93390_) / itemHeight);
        return i >= 0 && i < children.size() ? children.get(i) : null;
    }

    protected void m_93481_(double mouseX, double mouseY, int button) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
    }

    @Override
    public boolean m_5953_(double mouseX, double mouseY) {
        return mouseY >= f_93390_ && mouseY <= y1 && mouseX >= f_93393_ && mouseX <= f_93393_ + f_93388_;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        m_93481_(mouseX, mouseY, button);
        E e = m_168795_();
        // Unlike Minecraft, a handled entry click doesn't set dragging, and a left click on no
        // entry returns false instead of reaching m_6205_.
        if (e == null || !e.m_6375_(mouseX, mouseY, button)) return false;
        m_7522_(e);
        return true;
    }

    public void m_7522_(GuiEventListener focused) {
        this.focused = focused;
    }

    public void m_7897_(boolean dragging) {
        this.dragging = dragging;
    }

    /** Click on the (absent) header. */
    protected void m_6205_(int x, int y) {
    }

    public double m_93517_() {
        return 0;
    }

    protected int m_5756_() {
        return f_93388_ / 2 + 124;
    }

    public int m_5759_() {
        return 220;
    }

    /** Lays the rows out (each entry renders at its row top); drawing does nothing. */
    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_93481_(mouseX, mouseY, 0);
        int left = f_93393_ + f_93388_ / 2 - m_5759_() / 2;
        for (int i = 0; i < children.size(); i++) {
            E e = children.get(i);
            e.m_6311_(poseStack, i, f_93390_ + i * itemHeight, left, m_5759_(), itemHeight, mouseX, mouseY, e == m_168795_(), partialTick);
        }
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        public abstract void m_6311_(PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick);
    }
}
