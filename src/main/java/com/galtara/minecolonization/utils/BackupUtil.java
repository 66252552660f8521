/*
 * Saves each server-side level's colonies, together with the two static id counters, to an NBT
 * file named after the level key's path inside the world's save folder. On load, a readable file
 * sets the counters from its values and registers, through the level's colonist capability, each
 * colony that reports success. On unload, the colonies ColonyManager holds for that level are
 * written back along with the counters. The unreadable set joins the two handlers: after a failed
 * read, the next unload of that level leaves its file as it is.
 */
package com.galtara.minecolonization.utils;

import com.galtara.minecolonization.capabilities.ColonistCapabilityProvider;
import com.galtara.minecolonization.entities.colonists.ColonistsConstants;
import com.galtara.minecolonization.managers.Colony;
import com.galtara.minecolonization.managers.ColonyManager;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "minecolonization")
public class BackupUtil {

    // Levels whose save file could not be read: their unload leaves that file as it is.
    private static final Set<ResourceKey<Level>> unreadable = new HashSet<>();

    @SubscribeEvent
    public static void backup(WorldEvent.Unload event) {
        // Writes one file per level; only server levels are saved.
        if(!(event.getWorld() instanceof Level level))
            return;

        // remove both tests and clears the flag, so only the first unload after a failed read is
        // skipped; any later unload of that level saves as normal.
        if(level.f_46443_ || unreadable.remove(level.m_46472_()))
            return;

        CompoundTag tag = new CompoundTag();
        ListTag colonies = new ListTag();
        // A level with no colonies still writes a file, with an empty colonies list.
        ColonyManager.getColoniesByLevel(level).forEach((colony -> {
            colonies.add(colony.saveToNBT());
        }));
        tag.m_128365_("colonies", colonies);
        tag.m_128405_("lastColonistId", ColonistsConstants.COLONIST_ID);
        tag.m_128405_("colonyId", ColonistsConstants.COLONY_ID);
        try {
            // load builds this same path, so the two must stay in step or saved data isn't found
            // again; a write failure is only printed.
            NbtIo.m_128955_(tag, new File(ServerLifecycleHooks.getCurrentServer().m_129843_(LevelResource.f_78182_).toFile(), "minecolonization-" + level.m_46472_().m_135782_().m_135815_() + ".dat"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @SubscribeEvent
    public static void load(WorldEvent.Load event) {
        if(!(event.getWorld() instanceof Level level))
            return;

        if(level.f_46443_)
            return;

        File save_file = new File(ServerLifecycleHooks.getCurrentServer().m_129843_(LevelResource.f_78182_).toFile(), "minecolonization-" + level.m_46472_().m_135782_().m_135815_() + ".dat");

        if(!save_file.exists())
            return;

        CompoundTag tag = null;
        try {
            tag = NbtIo.m_128953_(save_file);
        } catch (IOException e) {
            e.printStackTrace();
            unreadable.add(level.m_46472_());
        }

        // A read failure leaves tag null and skips loading; the file is kept for a later try.
        if(tag == null)
            return;

        // The counters are static, so each level load replaces them with that level's file values,
        // and the last level loaded decides them.
        ColonistsConstants.COLONIST_ID = tag.m_128451_("lastColonistId");
        ColonistsConstants.COLONY_ID = tag.m_128451_("colonyId");
        ListTag coloniesTag = tag.m_128437_("colonies", Tag.TAG_COMPOUND);
        // If the level lacks the capability, no colony is registered, although the counters have
        // already been replaced.
        level.getCapability(ColonistCapabilityProvider.COLONIST_CAPABILITY).ifPresent((colonies) -> {
            coloniesTag.forEach(colony -> {
                Colony c = new Colony((CompoundTag) colony, level);
                // Colonies that fail isSuccessful are dropped silently.
                if(c.isSuccessful())
                    colonies.registerColony(c);
            });
        });
    }
}
