package com.galtara.minecolonization.screens;

import com.galtara.minecolonization.entities.colonists.building.StructureReader;
import com.galtara.minecolonization.packets.BuildingPlacingFinishPacket;
import com.galtara.minecolonization.packets.BuildingPlacingInitPacket;
import com.galtara.minecolonization.packets.NetworkHandler;
import com.galtara.minecolonization.packets.buildings.PlaceBuildingPacket;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.gui.widget.ExtendedButton;

public class BuildingPlacingScreen extends Screen {
    private final StructureReader structure;
    /**
     * Player position at first setup; it also decides whether the init block runs, and it is sent
     * in the finish packet.
     */
    private Vec3 lastPos;
    /**
     * Corner that structure offsets are added to; updateBlocks, Confirm and the final override all
     * read it.
     */
    private BlockPos pos;
    /**
     * Corner before the last move; null until the first move, which makes updateBlocks skip the
     * restore step.
     */
    private BlockPos prevPos;
    private final Map<BlockPos, BlockState> backup = new HashMap<>();
    private final BlockState state;

    public BuildingPlacingScreen(StructureReader structure, BlockState state) {
        super(new TextComponent("Building Placing"));
        this.structure = structure;
        this.state = state;
    }

    @Override
    protected void m_7856_() {
        if(lastPos == null) {
            var p = f_96541_.f_91074_;
            lastPos = p.m_20182_();
            NetworkHandler.sendToServer(new BuildingPlacingInitPacket(lastPos));
            // Integer division truncates toward zero: sizeX 7 and sizeZ 5 give -7/2 = -3 and -5/2
            // = -2, so pos = start + (-3, 0, -2).
            pos = new BlockPos(lastPos).m_142082_(-structure.getSizeX() / 2, 0, -structure.getSizeZ() / 2);
            updateBlocks();
        }

        m_142416_(new ExtendedButton(f_96543_ / 2, f_96544_ / 4, f_96543_ / 7, f_96544_ / 10, new TextComponent("Towards"), (button) -> {
            var direction = f_96541_.f_91074_.m_6350_();
            var vec3 = getVecForDirection(direction);
            prevPos = pos;
            // pos steps using the Direction while the player moves by getVecForDirection's vector
            // for the same direction.
            pos = pos.m_142300_(direction);
            f_96541_.f_91074_.m_146884_(f_96541_.f_91074_.m_20182_().m_82549_(vec3));
            updateBlocks();
        }));

        m_142416_(new ExtendedButton(f_96543_ / 2, f_96544_ / 4 * 3, f_96543_ / 7, f_96544_ / 10, new TextComponent("Backwards"), (button) -> {
            var direction = f_96541_.f_91074_.m_6350_().m_122424_();
            var vec3 = getVecForDirection(direction);
            prevPos = pos;
            pos = pos.m_142300_(direction);
            f_96541_.f_91074_.m_146884_(f_96541_.f_91074_.m_20182_().m_82549_(vec3));
            updateBlocks();
        }));

        m_142416_(new ExtendedButton(f_96543_ / 4 * 3, f_96544_ / 4 * 2, f_96543_ / 10, f_96544_ / 10, new TextComponent("Right"), (button) -> {
            var direction = f_96541_.f_91074_.m_6350_().m_122427_();
            var vec3 = getVecForDirection(direction);
            prevPos = pos;
            pos = pos.m_142300_(direction);
            f_96541_.f_91074_.m_146884_(f_96541_.f_91074_.m_20182_().m_82549_(vec3));
            updateBlocks();
        }));

        m_142416_(new ExtendedButton(f_96543_ / 4, f_96544_ / 4 * 2, f_96543_ / 10, f_96544_ / 10, new TextComponent("Left"), (button) -> {
            var direction = f_96541_.f_91074_.m_6350_().m_122428_();
            var vec3 = getVecForDirection(direction);
            prevPos = pos;
            pos = pos.m_142300_(direction);
            f_96541_.f_91074_.m_146884_(f_96541_.f_91074_.m_20182_().m_82549_(vec3));
            updateBlocks();
        }));

        m_142416_(new ExtendedButton((int)(f_96543_ / 1.5), (int)(f_96544_ / 4 * 1.75), f_96543_ / 15, f_96544_ / 20, new TextComponent("Up"), (button) -> {
            prevPos = pos;
            // Vertical moves step pos by Direction.UP or DOWN and the player by a fixed y of 1 or
            // -1.
            pos = pos.m_142300_(Direction.UP);
            f_96541_.f_91074_.m_146884_(f_96541_.f_91074_.m_20182_().m_82520_(0,1,0));
            updateBlocks();
        }));

        m_142416_(new ExtendedButton((int)(f_96543_ / 1.5), (int)(f_96544_ / 4 * 2.25), f_96543_ / 15, f_96544_ / 20, new TextComponent("Down"), (button) -> {
            prevPos = pos;
            pos = pos.m_142300_(Direction.DOWN);
            f_96541_.f_91074_.m_146884_(f_96541_.f_91074_.m_20182_().m_82520_(0,-1,0));
            updateBlocks();
        }));

        m_142416_(new ExtendedButton(f_96543_ / 20 * 15, f_96544_ / 20 * 15, f_96543_ / 7, f_96544_ / 10, new TextComponent("Confirm"), (button) -> {
            // The target is pos shifted by the structure's building position, so it does not
            // include the centering offset added at setup.
            NetworkHandler.sendToServer(new PlaceBuildingPacket(pos.m_141952_(structure.getBuildingPos()), state));
            f_96541_.m_91152_(null);
        }));
    }

    private Vec3 getVecForDirection(Direction direction) {
        return switch (direction) {
            case WEST -> new Vec3(-1, 0, 0);
            case NORTH -> new Vec3(0, 0, -1);
            case EAST -> new Vec3(1, 0, 0);
            default -> new Vec3(0, 0, 1);
        };
    }

    // Restores the preview at the previous position, then previews the structure at the current one
    public void updateBlocks() {
        // Only cells in the old bounds that still have a backup entry are restored and removed;
        // saved cells outside those bounds stay in backup.
        if(prevPos != null && backup.size() != 0) {
            BlockPos.m_121990_(prevPos, prevPos.m_142082_(structure.getSizeX(), structure.getSizeY(), structure.getSizeZ())).forEach(b -> {
                if(backup.containsKey(b)) {
                    f_96541_.f_91073_.m_46597_(b, backup.get(b));
                    backup.remove(b);
                }
            });
        }

        // These locals shadow the fields structure, state and pos; the loop runs on the result of
        // copy() rather than the field.
        var structure = this.structure.copy();
        while (structure.hasNext()) {
            var next = structure.next();
            // next's A part picks the state through getState, and its B part is the offset added
            // to the current pos.
            var state = structure.getState(next.getA());
            var pos = this.pos.m_141952_(next.getB());
            // putIfAbsent keeps the state from before any preview, so where old and new placements
            // overlap the real block is still the one restored later.
            backup.putIfAbsent(pos, f_96541_.f_91073_.m_8055_(pos));
            f_96541_.f_91073_.m_46597_(pos, state);
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_7861_() {
        // Reports the first recorded position, not the current placement.
        NetworkHandler.sendToServer(new BuildingPlacingFinishPacket(lastPos));
        // Restores only saved cells within the bounds at the current pos.
        BlockPos.m_121990_(pos, pos.m_142082_(structure.getSizeX(), structure.getSizeY(), structure.getSizeZ())).forEach(b -> {
            if(backup.containsKey(b)) {
                f_96541_.f_91073_.m_46597_(b, backup.get(b));
                backup.remove(b);
            }
        });
    }
}
