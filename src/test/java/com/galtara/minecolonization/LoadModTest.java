/*
 * Boots the mod and checks, through Forge registries, the game's lookup tables and reflection,
 * that it registered its blocks, items, entity, block entity, menus, screens, packets,
 * capabilities and renderers. It then checks that the running level, a chunk and the player carry
 * the capabilities, and that stopping writes the colonies' save file.
 */
package com.galtara.minecolonization;

import static org.junit.jupiter.api.Assertions.*;

import com.galtara.minecolonization.buildings.Building;
import com.galtara.minecolonization.buildings.LumberjackBuilding;
import com.galtara.minecolonization.capabilities.*;
import com.galtara.minecolonization.client.renderer.Renderer;
import com.galtara.minecolonization.entities.colonists.AI.Job;
import com.galtara.minecolonization.initializers.ModEntities;
import com.galtara.minecolonization.packets.NetworkHandler;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.Test;

class LoadModTest extends GameTest {

    /**
     * Keeps only the registry entries whose key namespace equals the mod id.
     */
    private static <V> List<V> ours(IForgeRegistry<V> registry) {
        return registry.getValues().stream().filter(v -> registry.getKey(v).m_135827_().equals(MineColonization.MOD_ID)).toList();
    }

    /**
     * Reads a private static field by name; get(null) works only because the field is static.
     */
    private static Object read(Class<?> owner, String field) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    @Test
    void loadingTheModRegistersEverythingItSetsOut() throws Exception {
        // Expected counts, in order: blocks, items, entities, block entities, menu types.
        assertEquals(List.of(2, 4, 1, 1, 4), List.of(ours(ForgeRegistries.BLOCKS).size(), ours(ForgeRegistries.ITEMS).size(),
                ours(ForgeRegistries.ENTITIES).size(), ours(ForgeRegistries.BLOCK_ENTITIES).size(), ours(ForgeRegistries.CONTAINERS).size()));
        // Every menu type the mod registers has a screen factory.
        assertTrue(((Map<?, ?>) read(MenuScreens.class, "SCREENS")).keySet().containsAll(ours(ForgeRegistries.CONTAINERS)));
        // NetworkHandler's id counter reads 15 once loading has registered the packets.
        assertEquals(15, read(NetworkHandler.class, "packetId"));
        assertNotNull(DefaultAttributes.get(ModEntities.COLONIST.get()));
        assertTrue(RegisterCapabilitiesEvent.REGISTERED.containsAll(List.of(ColonistCapabilityProvider.class.getName(),
                ColonyChunkCapabilityProvider.class.getName(), PlayerOpenSelectionScreenCap.class.getName())));
        assertInstanceOf(Renderer.class, EntityRenderers.RENDERERS.get(ModEntities.COLONIST.get()));
        assertTrue(EntityRenderers.LAYER_DEFINITIONS.keySet().containsAll(List.of(Renderer.LAYER_LOCATION, Renderer.INNER_ARMOR, Renderer.OUTER_ARMOR)));

        // ForgeEvents gave the level, its chunks and the player their capabilities
        assertTrue(game.level.getCapability(ColonistCapabilityProvider.COLONIST_CAPABILITY).isPresent());
        assertTrue(game.level.m_6325_(0, 0).getCapability(ColonyChunkCapabilityProvider.CHUNK_COLONY_CAPABILITY).isPresent());
        assertTrue(game.player.getCapability(PlayerOpenSelectionScreenCap.PLAYER_OPEN_SELECTION_CAP).isPresent());
        // BackupUtil writes the level's colonies when it unloads
        game.stop();
        assertTrue(world.resolve("minecolonization-overworld.dat").toFile().exists());
        // Already stopped here, so shutDown must not stop it again.
        game = null;
    }

    @Test
    void aBuildingMadeBeforeTheRegistriesFillDoesNotReadItsBlock() {
        // Only construction is checked; it must not look up the block while the registries may
        // still be empty.
        assertDoesNotThrow(() -> new Building("test_building", LumberjackBuilding.class, Job.LUMBERJACK));
    }
}
