package com.galtara.minecolonization.client.gui;

import java.util.Map;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.TextComponent;

/**
 * A button holding a value and showing the label the map gives for it. A press hands the button to
 * the handler, which reads the value and may set a new one (the label follows).
 */
public class ValueButton<T> extends Button {

    private final Map<T, String> labels;
    private T value;

    /**
     * The trailing values name the ones the handler acts on. The handler checks the value itself, so
     * they gate nothing here: every press reaches it.
     */
    @SuppressWarnings("unchecked")
    @SafeVarargs
    public ValueButton(int x, int y, int width, int height, T value, Map<T, String> labels, OnValuePress<T> handler, T... values) {
        super(x, y, width, height, new TextComponent(labels.get(value)), button -> handler.onPress((ValueButton<T>) button));
        this.labels = labels;
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
        m_93666_(new TextComponent(labels.get(value)));
    }

    public interface OnValuePress<T> {
        void onPress(ValueButton<T> button);
    }
}
