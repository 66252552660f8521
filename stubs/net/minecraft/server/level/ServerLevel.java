// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.server.level;

import java.util.ArrayList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.registries.ForgeRegistries;

/** A server level: ticks its entities and saves what differs from the generator, its block entities and entities. */
public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override public MinecraftServer m_142572_() { return server; }

    public void tick() {
        for (Entity e : new ArrayList<>(entities))
            if (e.m_6084_())
                e.m_8119_();
        entities.removeIf(e -> !e.m_6084_());
    }

    public CompoundTag save() {
        ListTag blockList = new ListTag(), beList = new ListTag(), entityList = new ListTag();
        blocks.forEach((pos, state) -> {
            // Only blocks that differ from the generator are stored, whereas Minecraft writes
            // whole chunk sections.
            if (state != generated(pos.m_123342_())) {
                CompoundTag t = NbtUtils.m_129224_(pos);
                t.m_128365_("state", NbtUtils.m_129202_(state));
                blockList.add(t);
            }
        });
        blockEntities.forEach((pos, be) -> {
            CompoundTag t = NbtUtils.m_129224_(pos);
            t.m_128365_("data", be.m_187482_());
            beList.add(t);
        });
        // Players are skipped, as in Minecraft, which keeps them in player data files rather than
        // in the level.
        for (Entity e : entities)
            if (!(e instanceof Player) && e.m_6095_().getRegistryName() != null)
                entityList.add(e.save());
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("blocks", blockList);
        tag.m_128365_("blockEntities", beList);
        tag.m_128365_("entities", entityList);
        return tag;
    }

    /** Puts saved blocks back silently (no onPlace/onRemove), as chunk loading does, then their block entities' data. */
    public void loadBlocks(CompoundTag tag) {
        for (Tag t : tag.m_128437_("blocks", Tag.TAG_COMPOUND))
            set(NbtUtils.m_129239_((CompoundTag) t), NbtUtils.m_129241_(((CompoundTag) t).m_128469_("state")), false);
        for (Tag t : tag.m_128437_("blockEntities", Tag.TAG_COMPOUND)) {
            BlockEntity be = m_7702_(NbtUtils.m_129239_((CompoundTag) t));
            if (be != null)
                be.m_142466_(((CompoundTag) t).m_128469_("data"));
        }
    }

    public void loadEntities(CompoundTag tag) {
        for (Tag t : tag.m_128437_("entities", Tag.TAG_COMPOUND)) {
            EntityType<?> type = ForgeRegistries.ENTITIES.getValue(new ResourceLocation(((CompoundTag) t).m_128461_("id")));
            if (type != null) {
                Entity e = type.m_20615_(this);
                e.load((CompoundTag) t);
                if (!e.m_146910_())
                    m_7967_(e);
            }
        }
    }
}
