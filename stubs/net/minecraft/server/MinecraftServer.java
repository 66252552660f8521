// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.server;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * The server: one overworld kept in a world folder (level-<dimension>.dat holds what differs from the
 * generator, block entities and entities), a player list and the classpath's data.
 */
public class MinecraftServer {
    private final Path worldFolder;
    private final boolean dedicated;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final ResourceManager resources = new ResourceManager();

    public MinecraftServer(Path worldFolder, boolean dedicated) {
        this.worldFolder = worldFolder;
        this.dedicated = dedicated;
        worldFolder.toFile().mkdirs();
        ServerLifecycleHooks.setServer(this);
    }

    private File file(ServerLevel level) {
        return worldFolder.resolve("level-" + level.m_46472_().m_135782_().m_135815_() + ".dat").toFile();
    }

    /** Creates the overworld, restores its saved blocks, posts WorldEvent.Load, then restores its entities. */
    public void start() {
        // Only the overworld is created, so m_129880_ gives null for the nether and the end, which
        // a Minecraft server also creates.
        ServerLevel level = new ServerLevel(this, Level.f_46428_);
        levels.put(Level.f_46428_, level);
        try {
            CompoundTag saved = file(level).exists() ? NbtIo.m_128953_(file(level)) : new CompoundTag();
            level.loadBlocks(saved);
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(level));
            level.loadEntities(saved);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ServerPlayer addPlayer(String name) {
        ServerPlayer player = new ServerPlayer(m_129783_(), name);
        // New players always start at 0.5, 64, 0.5 in the overworld rather than at the world's
        // spawn point.
        player.m_6027_(0.5, 64, 0.5);
        m_129783_().m_7967_(player);
        playerList.m_11314_().add(player);
        return player;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        levels.values().forEach(ServerLevel::tick);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    /** Posts ServerStoppingEvent, then unloads and writes each level. */
    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        for (ServerLevel level : levels.values()) {
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(level));
            try {
                NbtIo.m_128955_(level.save(), file(level));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public PlayerList m_6846_() { return playerList; }

    public ResourceManager m_177941_() { return resources; }

    public Path m_129843_(LevelResource resource) { return worldFolder.resolve(resource.id).normalize(); }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) { return levels.get(dimension); }

    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }

    public Iterable<ServerLevel> m_129785_() { return levels.values(); }

    /**
     * Set by the constructor argument, whereas in Minecraft the server subclass decides it.
     */
    public boolean m_6982_() { return dedicated; }
}
