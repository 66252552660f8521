// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** A data file found on the classpath. */
public class Resource {
    private final URL url;

    public Resource(URL url) { this.url = url; }

    public InputStream m_6679_() throws IOException { return url.openStream(); }
}
