/*
 * Applies a received schematic on the client by draining the packet's StructureReader entry by
 * entry. Each entry pairs a state index with an offset. The offset is added to the packet's origin
 * through m_141952_. That position and the state looked up with getState are then passed to
 * m_46597_.
 */
package com.galtara.minecolonization.packets.client.renderschematic;

import com.galtara.minecolonization.entities.colonists.building.StructureReader;
import com.galtara.minecolonization.utils.Tuple;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

@OnlyIn(Dist.CLIENT)
public class ClientRenderSchematic {

    public static void handle(RenderSchematicPacket message, NetworkEvent.Context ctx) {
        StructureReader structureReader = message.getReader();
        BlockPos pos = message.getPos();

        while(structureReader.hasNext()) {
            Tuple<Integer, Vec3i> block = structureReader.next();

            Minecraft.m_91087_().f_91073_
                    .m_46597_(pos
                            .m_141952_(
                                    block.getB()
                            ), structureReader.getState(block.getA())
                    );
        }
    }
}
