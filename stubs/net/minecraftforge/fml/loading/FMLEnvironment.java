// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** The side this run is: CLIENT for an integrated run, DEDICATED_SERVER for a dedicated one. */
    public static Dist dist = Dist.CLIENT;
}
