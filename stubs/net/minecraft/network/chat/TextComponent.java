// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.network.chat;

public class TextComponent implements Component {
    private final String text;

    public TextComponent(String text) { this.text = text; }

    @Override public String getString() { return text; }

    @Override public boolean equals(Object o) { return o instanceof TextComponent t && t.text.equals(text); }

    @Override public int hashCode() { return text.hashCode(); }

    /**
     * Minecraft's toString also shows siblings and style.
     */
    @Override public String toString() { return text; }
}
