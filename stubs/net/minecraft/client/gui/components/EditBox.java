// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/** A text field: typed characters are appended to its value, backspace deletes the last; the responder hears each change. */
public class EditBox extends AbstractWidget {
    private String value = "";
    private Consumer<String> responder = text -> {};

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public String m_94155_() {
        return value;
    }

    public void m_94144_(String value) {
        this.value = value;
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        value += codePoint;
        responder.accept(value);
        return true;
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode != 259 || value.isEmpty()) return false;
        value = value.substring(0, value.length() - 1);
        responder.accept(value);
        return true;
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    /** Cursor blink tick: nothing to draw. */
    public void m_94120_() {
    }
}
