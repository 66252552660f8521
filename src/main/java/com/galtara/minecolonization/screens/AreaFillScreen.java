/*
 * Lets the player mark out a box of blocks on the client and then ask the server to fill it with
 * one block. On first setup it records the player position, sends BuildingPlacingInitPacket and
 * starts a one-cell box under the player. Each movement button saves the current box in prevAABB,
 * changes the box and moves the player by the same step, then calls updateBlocks, which saves each
 * cell's original state in backup before writing the chosen block's default state. Confirm sends
 * the box corners, and the final override sends the finish packet and puts the saved states back.
 */
package com.galtara.minecolonization.screens;

import com.galtara.minecolonization.packets.BuildingPlacingFinishPacket;
import com.galtara.minecolonization.packets.BuildingPlacingInitPacket;
import com.galtara.minecolonization.packets.NetworkHandler;
import com.galtara.minecolonization.packets.buildings.CreateFillRequestPacket;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.gui.widget.ExtendedButton;

public class AreaFillScreen extends Screen {
    /**
     * Player position from first setup; once set, later setup runs skip the init block, and the
     * same value goes into the finish packet.
     */
    private Vec3 lastPos;
    private ExtendedButton undo;
    /**
     * Box before the last move, giving a single undo step; null means there is nothing to undo,
     * which both Undo and the periodic override check.
     */
    private AABB prevAABB;
    /**
     * Original states keyed by position; putIfAbsent in updateBlocks keeps the first state seen,
     * so filling a cell twice never replaces its saved original with the preview block.
     */
    private final Map<BlockPos, BlockState> backup = new HashMap<>();
    private AABB aabb;
    private final Block block;

    public AreaFillScreen(Block block) {
        super(new TextComponent("Area Destroyer"));
        this.block = block;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Without this guard, running setup again would reset the start position, resend the init
        // packet and restart the box, while the buttons are still added each time.
        if(lastPos == null) {
            var p = f_96541_.f_91074_;
            lastPos = p.m_20182_();
            // Both corners are the same point one block under the player, so the starting box is
            // flat and covers only the cell below.
            aabb = new AABB(lastPos.m_82520_(0, -1, 0), lastPos.m_82520_(0, -1, 0));
            NetworkHandler.sendToServer(new BuildingPlacingInitPacket(lastPos));
            updateBlocks();
        }

        m_142416_(new ExtendedButton(f_96543_ / 2, f_96544_ / 4, f_96543_ / 7, f_96544_ / 10, new TextComponent("Towards"), (button) -> {
            // Saved before the change so Undo can return to this box.
            prevAABB = aabb;
            var vec3 = getVecForDirection(f_96541_.f_91074_.m_6350_());
            aabb = aabb.m_82369_(vec3);
            f_96541_.f_91074_.m_146884_(f_96541_.f_91074_.m_20182_().m_82549_(vec3));
            updateBlocks();
        }));

        m_142416_(new ExtendedButton(f_96543_ / 2, f_96544_ / 4 * 3, f_96543_ / 7, f_96544_ / 10, new TextComponent("Backwards"), (button) -> {
            prevAABB = aabb;
            // Backwards uses the opposite of the facing, so the box and player move the same
            // distance the other way.
            var vec3 = getVecForDirection(f_96541_.f_91074_.m_6350_().m_122424_());
            aabb = aabb.m_82369_(vec3);
            f_96541_.f_91074_.m_146884_(f_96541_.f_91074_.m_20182_().m_82549_(vec3));
            updateBlocks();
        }));

        m_142416_(new ExtendedButton(f_96543_ / 4 * 3, f_96544_ / 4 * 2, f_96543_ / 10, f_96544_ / 10, new TextComponent("Right"), (button) -> {
            prevAABB = aabb;
            var vec3 = getVecForDirection(f_96541_.f_91074_.m_6350_().m_122427_());
            aabb = aabb.m_82369_(vec3);
            f_96541_.f_91074_.m_146884_(f_96541_.f_91074_.m_20182_().m_82549_(vec3));
            updateBlocks();
        }));

        m_142416_(new ExtendedButton(f_96543_ / 4, f_96544_ / 4 * 2, f_96543_ / 10, f_96544_ / 10, new TextComponent("Left"), (button) -> {
            prevAABB = aabb;
            var vec3 = getVecForDirection(f_96541_.f_91074_.m_6350_().m_122428_());
            aabb = aabb.m_82369_(vec3);
            f_96541_.f_91074_.m_146884_(f_96541_.f_91074_.m_20182_().m_82549_(vec3));
            updateBlocks();
        }));

        m_142416_(new ExtendedButton((int)(f_96543_ / 1.5), (int)(f_96544_ / 4 * 1.75), f_96543_ / 15, f_96544_ / 20, new TextComponent("Up"), (button) -> {
            prevAABB = aabb;
            // Up and Down skip getVecForDirection and apply a fixed y step of 1 or -1 to both the
            // box and the player.
            aabb = aabb.m_82363_(0, 1, 0);
            f_96541_.f_91074_.m_146884_(f_96541_.f_91074_.m_20182_().m_82520_(0,1,0));
            updateBlocks();
        }));

        m_142416_(new ExtendedButton((int)(f_96543_ / 1.5), (int)(f_96544_ / 4 * 2.25), f_96543_ / 15, f_96544_ / 20, new TextComponent("Down"), (button) -> {
            prevAABB = aabb;
            aabb = aabb.m_82363_(0, -1, 0);
            f_96541_.f_91074_.m_146884_(f_96541_.f_91074_.m_20182_().m_82520_(0,-1,0));
            updateBlocks();
        }));

        undo = this.m_142416_(new ExtendedButton(0, 0, f_96543_ / 20, f_96544_ / 20, new TextComponent("Undo"), (button) -> {
            if(prevAABB == null) return;
            // Each cell of the current box gets back its entry from backup, which is removed at
            // the same time; then the earlier box is restored and previewed again. Clearing
            // prevAABB allows only one undo until the next move.
            BlockPos.m_121921_(aabb).forEach(b -> f_96541_.f_91073_.m_46597_(b, backup.remove(b)));
            aabb = prevAABB;
            prevAABB = null;
            updateBlocks();
        }));

        m_142416_(new ExtendedButton(f_96543_ / 20 * 15, f_96544_ / 20 * 15, f_96543_ / 7, f_96544_ / 10, new TextComponent("Confirm"), (button) -> {
            // The box bounds go out as two BlockPos corners together with the block; closing the
            // screen then runs the final override, which puts the preview cells back.
            NetworkHandler.sendToServer(new CreateFillRequestPacket(new BlockPos(aabb.f_82288_, aabb.f_82289_, aabb.f_82290_), new BlockPos(aabb.f_82291_, aabb.f_82292_, aabb.f_82293_), block));
            f_96541_.m_91152_(null);
        }));

        m_142416_(new ExtendedButton(0, f_96543_ / 18, f_96543_ / 15, f_96544_ / 20, new TextComponent("Reset"), (button) -> {
            prevAABB = null;
            BlockPos.m_121921_(aabb).forEach(b -> {
                f_96541_.f_91073_.m_46597_(b, backup.get(b));
                backup.remove(b);
            });
            // The new box is the player position moved down by getDownY, so it sits on the first
            // solid block under the player rather than a fixed one block below.
            aabb = new AABB(f_96541_.f_91074_.m_20182_().m_82520_(0, getDownY(f_96541_.f_91074_.m_142538_()), 0), f_96541_.f_91074_.m_20182_().m_82520_(0, getDownY(f_96541_.f_91074_.m_142538_()), 0));
            updateBlocks();
        }));
    }

    // Negative offset from pos down to the block just above the first non-air block below it, or to the world's floor
    private int getDownY(BlockPos pos) {
        // Example: if the two blocks under pos are air and the third is not, the loop runs twice
        // and returns -2; it also stops once pos reaches the level's floor.
        int i = 0;
        while (pos.m_123342_() > f_96541_.f_91073_.m_141937_() && f_96541_.f_91073_.m_8055_(pos.m_7495_()).m_60795_()) {
            i--;
            pos = pos.m_7495_();
        }
        return i;
    }

    /**
     * Only WEST, NORTH and EAST are matched; SOUTH and every other direction fall to the default
     * +z unit vector.
     */
    private Vec3 getVecForDirection(Direction direction) {
        return switch (direction) {
            case WEST -> new Vec3(-1, 0, 0);
            case NORTH -> new Vec3(0, 0, -1);
            case EAST -> new Vec3(1, 0, 0);
            default -> new Vec3(0, 0, 1);
        };
    }

    // Client-side preview: remembers the original states and fills the area with the block
    public void updateBlocks() {
        // Every cell of the box is written again on each call, including cells already filled by
        // an earlier preview.
        BlockPos.m_121921_(aabb).forEach(b -> {
            backup.putIfAbsent(b.m_7949_(), f_96541_.f_91073_.m_8055_(b));
            f_96541_.f_91073_.m_46597_(b, block.m_49966_());
        });
    }

    @Override
    public void m_96624_() {
        // Undo is enabled only while an earlier box is stored.
        undo.f_93623_ = prevAABB != null;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_7861_() {
        // The finish packet uses the first recorded position, not where the player has been moved
        // to.
        NetworkHandler.sendToServer(new BuildingPlacingFinishPacket(lastPos));
        // Only cells inside the current box are restored from backup.
        BlockPos.m_121921_(aabb).forEach(b -> f_96541_.f_91073_.m_46597_(b, backup.get(b)));
        f_96541_.f_91074_.m_20242_(false);
        // The last call needs this field, so it is skipped when the field is null.
        if(f_96541_.f_91072_ == null) return;
        f_96541_.f_91072_.m_105279_(f_96541_.f_91072_.m_105294_());
    }
}
