/*
 * Checks client-side pieces of the mod in a running game: packets the server sends to the client,
 * the colonist renderer, and the helpers for item stack equality, work positions, tool choice and
 * breaking time. Packets go through NetworkHandler.sendTo in the PLAY_TO_CLIENT direction, and
 * each one's effect is asserted right after it is sent. The client world game.client.f_91073_ is
 * compared with the server level game.level to show that a packet changed only the client side.
 */
package com.galtara.minecolonization;

import static org.junit.jupiter.api.Assertions.*;

import com.galtara.minecolonization.buildings.AbstractBuilding;
import com.galtara.minecolonization.client.renderer.Renderer;
import com.galtara.minecolonization.entities.colonists.EntityColonist;
import com.galtara.minecolonization.entities.colonists.building.StructureReader;
import com.galtara.minecolonization.initializers.ModEntities;
import com.galtara.minecolonization.initializers.ModItems;
import com.galtara.minecolonization.packets.ClientServerClosePacket;
import com.galtara.minecolonization.packets.NetworkHandler;
import com.galtara.minecolonization.packets.client.blocksync.ClientSyncBlocksPacket;
import com.galtara.minecolonization.packets.client.renderschematic.RenderSchematicPacket;
import com.galtara.minecolonization.utils.BlockPosUtil;
import com.galtara.minecolonization.utils.ColonistUtils;
import com.galtara.minecolonization.utils.ItemStackUtils;
import com.galtara.minecolonization.utils.ToolType;
import com.galtara.minecolonization.utils.Tuple;

import java.util.List;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.network.NetworkDirection;

import org.junit.jupiter.api.Test;

class ClientTest extends GameTest {

    /**
     * Sends packet to the test player in the server-to-client direction over the mod's network
     * handler.
     */
    private void sendToClient(Object packet) {
        NetworkHandler.sendTo(game.player, packet, NetworkDirection.PLAY_TO_CLIENT);
    }

    @Test
    void serverPacketsWriteSchematicAndBlocksIntoTheClientWorldAndCloseItsScreen() {
        StructureReader schematic = AbstractBuilding.getSchematic(game.server, "lumberjack.nbt");
        BlockPos origin = new BlockPos(0, 80, 0);
        // The packet gets a copy, so this reader is still at its start for the loop, which checks
        // that each entry landed in the client world at origin plus its offset while the server
        // level stays air there.
        sendToClient(new RenderSchematicPacket(origin, schematic.copy()));
        assertTrue(schematic.hasNext());
        while (schematic.hasNext()) {
            var block = schematic.next();
            BlockPos pos = origin.m_141952_(block.getB());
            assertEquals(schematic.getState(block.getA()), game.client.f_91073_.m_8055_(pos));
            assertTrue(game.level.m_8055_(pos).m_60795_());
        }

        BlockPos pos = new BlockPos(3, 63, 3);
        // The sync changes one position on the client only: the client shows Blocks.f_50652_ while
        // the server keeps Blocks.f_50440_.
        sendToClient(new ClientSyncBlocksPacket(List.of(new Tuple<>(pos, Blocks.f_50652_.m_49966_()))));
        assertEquals(List.of(Blocks.f_50652_, Blocks.f_50440_), List.of(game.client.f_91073_.m_8055_(pos).m_60734_(), game.level.m_8055_(pos).m_60734_()));

        // Using the area filler opens a screen for the close packet to shut.
        game.useItem(new ItemStack(ModItems.AREA_FILLER.get()));
        assertNotNull(game.client.f_91080_);
        sendToClient(new ClientServerClosePacket());
        assertNull(game.client.f_91080_);
    }

    @Test
    void colonistRendererIsAHumanoidWithArmorLayerAndTheModsTexture() throws Exception {
        // The cast fails if the renderer registered for the colonist type is not the mod's
        // Renderer.
        Renderer renderer = (Renderer) EntityRenderers.RENDERERS.get(ModEntities.COLONIST.get());
        assertInstanceOf(HumanoidModel.class, renderer.getModel());
        assertInstanceOf(HumanoidArmorLayer.class, renderer.layers.get(0));
        // The texture is requested with a null entity, and its two parts form the path under
        // /assets/ that must load as an image.
        ResourceLocation texture = renderer.m_5478_(null);
        assertNotNull(ImageIO.read(getClass().getResource("/assets/" + texture.m_135827_() + "/" + texture.m_135815_())));
    }

    /** Size never counts; damage and tags count unless switched off; empty equals only empty. */
    @Test
    void stackEqualityIgnoresSizeAndOptionallyDamageAndTags() {
        // tagged is a copy of dirt carrying an int tag "x"; worn and fresh are separate stone axes
        // that differ only in the value given to m_41721_, 3 against 0.
        ItemStack dirt = new ItemStack(Blocks.f_50493_.m_5456_()), tagged = dirt.m_41777_(), worn = axe(), fresh = axe();
        tagged.m_41784_().m_128405_("x", 1);
        worn.m_41721_(3);
        fresh.m_41721_(0);
        // An empty stack equals null, yet dirt does not equal the empty stack.
        assertTrue(ItemStackUtils.areStacksEqualWithoutSize(ItemStack.f_41583_, null));
        assertFalse(ItemStackUtils.areStacksEqualWithoutSize(dirt, ItemStack.f_41583_));
        assertFalse(ItemStackUtils.areStacksEqualWithoutSize(dirt, new ItemStack(Blocks.f_50069_.m_5456_())));
        assertTrue(ItemStackUtils.areStacksEqualWithoutSize(dirt, new ItemStack(dirt.m_41720_(), 5)));
        // With size counted, a stack of 1 and a stack of 5 differ even with both flags on.
        assertFalse(ItemStackUtils.areStacksEqualWithSize(dirt, new ItemStack(dirt.m_41720_(), 5), true, true));
        assertFalse(ItemStackUtils.areStacksEqualWithoutSize(worn, fresh));
        // The flags are independent: a false second flag lets worn match fresh, and a false first
        // flag lets tagged match dirt, so the first governs tags and the second the m_41721_
        // value.
        assertTrue(ItemStackUtils.areStacksEqualWithoutSize(worn, fresh, true, false));
        assertFalse(ItemStackUtils.areStacksEqualWithoutSize(tagged, dirt));
        assertTrue(ItemStackUtils.areStacksEqualWithoutSize(tagged, dirt, false, true));
    }

    /**
     * Each call makes its own stack from the registry, so worn and fresh can be changed
     * separately.
     */
    private static ItemStack axe() {
        return new ItemStack(Registry.f_122827_.get(new ResourceLocation("stone_axe")));
    }

    /** In the squared-distance band 6..25 the colonist stays put; else it works 3 blocks from pos on its own side. */
    @Test
    void buildingPosKeepsTheColonistInTheBandElsePushesPosTowardsIt() {
        EntityColonist colonist = foundColony(new BlockPos(4, 64, 4)).colonists.values().iterator().next().getEntity();
        BlockPos pos = new BlockPos(0, 64, 0);
        // At (2.5, 2.5) the colonist is well inside the band, so its own block (2, 64, 2) comes
        // back.
        colonist.m_6027_(2.5, 64, 2.5);
        assertEquals(new BlockPos(2, 64, 2), BlockPosUtil.getRightBuildingPos(colonist, pos, 3));
        // At (1.5, 0.5) it is too close, so pos is pushed 3 blocks towards its side, to (3, 64,
        // 0); at z -9.5 it is too far and the push goes 3 along -z, to (0, 64, -3).
        colonist.m_6027_(1.5, 64, 0.5);
        assertEquals(new BlockPos(3, 64, 0), BlockPosUtil.getRightBuildingPos(colonist, pos, 3));
        colonist.m_6027_(0.5, 64, -9.5);
        assertEquals(new BlockPos(0, 64, -3), BlockPosUtil.getRightBuildingPos(colonist, pos, 3));
    }

    /** Tags pick the tool (others: Hoe); the tool's speed shortens breaking; a fluid takes no time. */
    @Test
    void toolTypeAndBreakingTicksFollowTheTagsAndTheHeldTool() {
        // Blocks.f_50050_ matches none of the other three tools, so it falls back to Hoe.
        assertEquals(List.of(ToolType.Axe, ToolType.Pickaxe, ToolType.Shovel, ToolType.Hoe),
                Stream.of(Blocks.f_50705_, Blocks.f_50069_, Blocks.f_50493_, Blocks.f_50050_).map(b -> ColonistUtils.getBestToolTypeForBlock(b.m_49966_())).toList());
        EntityColonist colonist = foundColony(new BlockPos(4, 64, 4)).colonists.values().iterator().next().getEntity();
        game.tick(20);
        BlockPos pos = new BlockPos(0, 63, 0);
        ItemStack pickaxe = new ItemStack(Registry.f_122827_.get(new ResourceLocation("stone_pickaxe")));
        // Breaking Blocks.f_50069_ takes 45 ticks bare-handed and 12 with a stone pickaxe, while
        // the fluid Blocks.f_49990_ takes 0.
        assertEquals(List.of(45, 12), Stream.of(ItemStack.f_41583_, pickaxe)
                .map(tool -> ColonistUtils.calculateBlockBreakingSpeed(colonist, tool, Blocks.f_50069_.m_49966_(), pos)).toList());
        assertEquals(0, ColonistUtils.calculateBlockBreakingSpeed(colonist, pickaxe, Blocks.f_49990_.m_49966_(), pos));
    }
}
