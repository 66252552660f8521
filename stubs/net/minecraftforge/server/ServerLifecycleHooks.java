// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static MinecraftServer server;

    public static MinecraftServer getCurrentServer() {
        return server;
    }

    public static void setServer(MinecraftServer server) {
        ServerLifecycleHooks.server = server;
    }
}
