// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import net.minecraft.resources.ResourceLocation;

/** Reads data/<namespace>/<path> from the classpath, as the server's data packs hold the mod's data. */
public class ResourceManager {
    public Resource m_142591_(ResourceLocation id) throws IOException {
        URL url = ResourceManager.class.getClassLoader().getResource("data/" + id.m_135827_() + "/" + id.m_135815_());
        if (url == null)
            throw new FileNotFoundException(id.toString());
        return new Resource(url);
    }
}
