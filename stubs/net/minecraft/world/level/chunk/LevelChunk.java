// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.common.capabilities.CapabilityProvider;

/** A column of the level; it only carries its position and capabilities, the blocks stay in the level. */
public class LevelChunk extends CapabilityProvider<LevelChunk> {
    private final ChunkPos pos;

    public LevelChunk(ChunkPos pos) {
        super(LevelChunk.class);
        this.pos = pos;
        gatherCapabilities();
    }

    public ChunkPos m_7697_() { return pos; }
}
