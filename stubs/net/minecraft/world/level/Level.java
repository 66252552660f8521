// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.level;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.CapabilityProvider;

/**
 * A flat world held in maps: blocks that were set, over a generator (stone from the floor at y -64 up
 * to 59, dirt 60..62, grass at 63, air above it and below the floor); block entities, chunks (created
 * on first touch) and entities.
 */
public abstract class Level extends CapabilityProvider<Level> implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("overworld"));
    private static final ProfilerFiller PROFILER = new ProfilerFiller() {};
    private static final Holder<Biome> FOREST = new Holder<>(Biomes.f_48205_, new Biome());
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<ChunkPos, LevelChunk> chunks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    /** The client's copy of this level: every change here is stored there too, as the game syncs. */
    public Level clientMirror;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        super(Level.class);
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        gatherCapabilities();
    }

    public static BlockState generated(int y) {
        return (y < -64 ? Blocks.f_50016_ : y < 60 ? Blocks.f_50069_ : y < 63 ? Blocks.f_50493_ : y == 63 ? Blocks.f_50440_ : Blocks.f_50016_).m_49966_();
    }

    public int m_141937_() { return -64; }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : generated(pos.m_123342_());
    }

    @Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /** On the server the old block's onRemove and the new one's onPlace run; the client only stores. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { return set(pos.m_7949_(), state, !f_46443_); }

    public boolean set(BlockPos pos, BlockState state, boolean update) {
        BlockState old = m_8055_(pos);
        if (old == state)
            return false;
        blocks.put(pos, state);
        if (update)
            old.m_60734_().m_6810_(old, this, pos, state, false);
        if (old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(pos);
            if (state.m_60734_() instanceof EntityBlock block) {
                BlockEntity be = block.m_142194_(pos, state);
                if (be != null) {
                    be.m_142339_(this);
                    blockEntities.put(pos, be);
                }
            }
        }
        if (update)
            state.m_60734_().m_6807_(state, this, pos, old, false);
        if (clientMirror != null)
            clientMirror.set(pos, state, false);
        return true;
    }

    public boolean m_46953_(BlockPos pos, boolean dropItems, Entity entity) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_())
            return false;
        if (dropItems && this instanceof ServerLevel server)
            for (ItemStack drop : Block.m_49874_(state, server, pos, m_7702_(pos), entity, ItemStack.f_41583_))
                m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.25, pos.m_123343_() + 0.5, drop));
        // Always leaves air; Minecraft leaves the position's fluid, so a waterlogged block becomes
        // water.
        return m_46597_(pos, Blocks.f_50016_.m_49966_());
    }

    public LevelChunk m_6325_(int x, int z) {
        ChunkPos pos = new ChunkPos(x, z);
        LevelChunk chunk = chunks.get(pos);
        if (chunk == null)
            chunks.put(pos, chunk = new LevelChunk(pos));
        return chunk;
    }

    public LevelChunk m_46745_(BlockPos pos) { return m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }

    /**
     * Every position counts as loaded here; Minecraft checks bounds and whether the chunk is
     * loaded.
     */
    public boolean m_46749_(BlockPos pos) { return true; }

    /**
     * Accepts every entity, even one already listed; Minecraft can refuse an entity.
     */
    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    public Entity m_6815_(int id) {
        for (Entity e : entities)
            if (e.m_142049_() == id)
                return e;
        return null;
    }

    /**
     * Spectators are included here; Minecraft's two-argument form excludes them.
     */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && e.m_142469_().m_82381_(box))
                found.add(type.cast(e));
        return found;
    }

    public Player m_5788_(double x, double y, double z, double distance, Predicate<Entity> predicate) {
        Player nearest = null;
        double best = distance < 0 ? Double.MAX_VALUE : distance * distance;
        for (Entity e : entities)
            if (e instanceof Player p && predicate.test(p) && p.m_20275_(x, y, z) < best) {
                best = p.m_20275_(x, y, z);
                nearest = p;
            }
        return nearest;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }

    public boolean m_5776_() { return f_46443_; }

    public Supplier<ProfilerFiller> m_46658_() { return () -> PROFILER; }

    /** The whole stand-in world is one forest. */
    public Holder<Biome> m_204166_(BlockPos pos) { return FOREST; }

    /**
     * Only pos is tested; radius and step are ignored, unlike Minecraft, which searches around it.
     */
    public Pair<BlockPos, Holder<Biome>> m_207571_(Predicate<Holder<Biome>> predicate, BlockPos pos, int radius, int step) {
        Holder<Biome> biome = m_204166_(pos);
        return predicate.test(biome) ? Pair.of(pos, biome) : null;
    }

    public MinecraftServer m_142572_() { return null; }
}
