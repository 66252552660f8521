/*
 * Lets the player mark a box of blocks to remove and previews the result locally before sending it
 * to the server. The box aabb starts as a single point one block below the player. Each movement
 * button changes it by a one-block step and moves the player by the same amount. updateBlocks
 * records the first-seen state of each position into backup before writing Blocks.f_50016_'s
 * default state there. Undo, Reset and closing write states from backup back into the box.
 * BuildingPlacingInitPacket and BuildingPlacingFinishPacket both carry the starting position, and
 * Confirm sends the box corners.
 */
package com.galtara.minecolonization.screens;

import com.galtara.minecolonization.packets.BuildingPlacingFinishPacket;
import com.galtara.minecolonization.packets.BuildingPlacingInitPacket;
import com.galtara.minecolonization.packets.NetworkHandler;
import com.galtara.minecolonization.packets.buildings.CreateDestroyRequestPacket;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.gui.widget.ExtendedButton;

public class AreaDestroyerScreen extends Screen {

    /**
     * Player position at the first initialisation. Once set it stays non-null, so later runs of
     * m_7856_ keep the current box.
     */
    private Vec3 lastPos;
    private ExtendedButton undo;
    /**
     * Box before the latest change. null means there is no step to undo, and m_96624_ turns that
     * into a disabled Undo button.
     */
    private AABB prevAABB;
    /**
     * State seen at each position the first time updateBlocks reached it. Later writes to that
     * position never replace the entry.
     */
    private Map<BlockPos, BlockState> backup;
    private AABB aabb;

    public AreaDestroyerScreen() {
        super(new TextComponent("Area Destroyer"));
        backup = new HashMap<>();
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // m_7856_ can run more than once and rebuilds the widgets each time. The starting box, the
        // init packet and the first clearing happen only on the first run.
        if(lastPos == null) {
            LocalPlayer player = this.f_96541_.f_91074_;
            lastPos = player.m_20182_();
            // Both corners are the same point, offset by -1 in y from the player's position.
            aabb = new AABB(lastPos.m_82520_(0, -1, 0), lastPos.m_82520_(0, -1, 0));

            NetworkHandler.sendToServer(new BuildingPlacingInitPacket(lastPos));
            updateBlocks();
        }

        this.m_142416_(
                new ExtendedButton(this.f_96543_ / 2, this.f_96544_ / 4, this.f_96543_ / 7, this.f_96544_ / 10,
                        new TextComponent("Towards"), (button) -> {
                    // The box is saved before each change, so one Undo steps back exactly one
                    // move.
                    prevAABB = aabb;
                    // The step comes from the player's m_6350_ through getVecForDirection. Facing
                    // EAST, two presses add (1,0,0) twice.
                    Vec3 vec3 = getVecForDirection(f_96541_.f_91074_.m_6350_());
                    aabb = aabb.m_82369_(vec3);
                    f_96541_.f_91074_.m_146884_(f_96541_.f_91074_.m_20182_().m_82549_(vec3));
                    updateBlocks();
                })
        );

        this.m_142416_(
                new ExtendedButton(this.f_96543_ / 2, this.f_96544_ / 4 * 3, this.f_96543_ / 7, this.f_96544_ / 10,
                        new TextComponent("Backwards"), (button) -> {
                    prevAABB = aabb;
                    // Backwards, Right and Left follow the same pattern. They feed m_122424_,
                    // m_122427_ or m_122428_ of the facing into getVecForDirection.
                    Vec3 vec3 = getVecForDirection(f_96541_.f_91074_.m_6350_().m_122424_());
                    aabb = aabb.m_82369_(vec3);
                    f_96541_.f_91074_.m_146884_(f_96541_.f_91074_.m_20182_().m_82549_(vec3));
                    updateBlocks();
                })
        );


        this.m_142416_(
                new ExtendedButton(this.f_96543_ / 4 * 3, this.f_96544_ / 4 * 2, this.f_96543_ / 10, this.f_96544_ / 10,
                        new TextComponent("Right"), (button) -> {
                    prevAABB = aabb;
                    Vec3 vec3 =  getVecForDirection(f_96541_.f_91074_.m_6350_().m_122427_());
                    aabb = aabb.m_82369_(vec3);
                    f_96541_.f_91074_.m_146884_(f_96541_.f_91074_.m_20182_().m_82549_(vec3));
                    updateBlocks();
                })
        );

        this.m_142416_(
                new ExtendedButton(this.f_96543_ / 4, this.f_96544_ / 4 * 2, this.f_96543_ / 10, this.f_96544_ / 10,
                        new TextComponent("Left"), (button) -> {
                    prevAABB = aabb;
                    Vec3 vec3 = getVecForDirection(f_96541_.f_91074_.m_6350_().m_122428_());
                    aabb = aabb.m_82369_(vec3);
                    f_96541_.f_91074_.m_146884_(f_96541_.f_91074_.m_20182_().m_82549_(vec3));
                    updateBlocks();
                })
        );

        this.m_142416_(
                new ExtendedButton((int) (this.f_96543_ / 1.5), (int) (this.f_96544_ / 4 * 1.75), this.f_96543_ / 15, this.f_96544_ / 20,
                        new TextComponent("Up"), (button) -> {
                    prevAABB = aabb;
                    // Vertical steps use a fixed (0,1,0) or (0,-1,0) with m_82363_, because
                    // getVecForDirection has no vertical case.
                    aabb = aabb.m_82363_(0, 1, 0);
                    f_96541_.f_91074_.m_146884_(f_96541_.f_91074_.m_20182_().m_82520_(0, 1, 0));
                    updateBlocks();
                })
        );

        this.m_142416_(
                new ExtendedButton((int) (this.f_96543_ / 1.5), (int) (this.f_96544_ / 4 * 2.25), this.f_96543_ / 15, this.f_96544_ / 20,
                        new TextComponent("Down"), (button) -> {
                    prevAABB = aabb;
                    aabb = aabb.m_82363_(0, -1, 0);
                    f_96541_.f_91074_.m_146884_(f_96541_.f_91074_.m_20182_().m_82520_(0, -1, 0));
                    updateBlocks();
                })
        );

        undo = this.m_142416_(
                new ExtendedButton(0, 0, this.f_96543_ / 20, this.f_96544_ / 20,
                        new TextComponent("Undo"), (button) -> {
                    // A second click before the next tick disables the button finds no previous box.
                    if(prevAABB == null) return;
                    // Blocks of the current box get their backed-up states back; the previous box is
                    // then cleared again.
                    BlockPos.m_121921_(aabb).forEach(b -> f_96541_.f_91073_.m_46597_(b, backup.remove(b)));
                    // After the backed-up states are written back, updateBlocks clears the
                    // previous box again and records only positions that are no longer in backup.
                    aabb = prevAABB;
                    // With prevAABB cleared, a further Undo returns at once, so only one step can
                    // be undone.
                    prevAABB = null;
                    updateBlocks();
                })
        );

        this.m_142416_(
                new ExtendedButton(this.f_96543_ / 20 * 15, this.f_96544_ / 20 * 15, this.f_96543_ / 7, this.f_96544_ / 10,
                        new TextComponent("Confirm"), (button) -> {
                    // The box's minimum and maximum coordinates become the two corner positions
                    // sent to the server.
                    NetworkHandler.sendToServer(new CreateDestroyRequestPacket(
                            new BlockPos(aabb.f_82288_, aabb.f_82289_, aabb.f_82290_),
                            new BlockPos(aabb.f_82291_, aabb.f_82292_, aabb.f_82293_)
                    ));
                    // Calling m_91152_ with null leaves this screen; the box is not restored here.
                    f_96541_.m_91152_(null);
                })
        );

        this.m_142416_(
                new ExtendedButton(0, this.f_96543_ / 18, this.f_96543_ / 15, this.f_96544_ / 20,
                        new TextComponent("Reset"), (button) -> {
                    // Reset drops the undo step and writes backup states back across the current
                    // box. It then starts a new single-point box at the player, offset in y by
                    // getDownY.
                    prevAABB = null;
                    BlockPos.m_121921_(aabb).forEach(b -> {
                        f_96541_.f_91073_.m_46597_(b, backup.get(b));
                        backup.remove(b);
                    });
                    // getDownY gets the same position both times, so both corners are equal. With
                    // two passing blocks below, the offset is -3.
                    aabb = new AABB(f_96541_.f_91074_.m_20182_().m_82520_(0, getDownY(f_96541_.f_91074_.m_142538_()),0), f_96541_.f_91074_.m_20182_().m_82520_(0, getDownY(f_96541_.f_91074_.m_142538_()),0));
                    updateBlocks();
                })
        );
    }

    /**
     * Counts the air blocks under pos and returns one less than minus that count.
     * Example: if two blocks below pass and the third does not, the result is -3, the offset of
     * that third block. Over the void the count stops at the world's floor.
     */
    private int getDownY(BlockPos pos) {
        int i = 0;
        // The loop stops at the first block below that fails the check, or once pos reaches the
        // level's m_141937_ height.
        while(pos.m_123342_() > f_96541_.f_91073_.m_141937_() && f_96541_.f_91073_.m_8055_(pos.m_7495_()).m_60795_()) {
            pos = pos.m_7495_();
            i--;
        }
        return i - 1;
    }

    /**
     * EAST gives +x, WEST gives -x and NORTH gives -z. Every other value, SOUTH and also UP or
     * DOWN, falls to the default of +z.
     */
    private Vec3 getVecForDirection(Direction dir) {
        return switch (dir) {
            case EAST -> new Vec3(1, 0, 0);
            case NORTH -> new Vec3(0, 0, -1);
            case WEST -> new Vec3(-1, 0, 0);
            default -> new Vec3(0, 0, 1);
        };
    }

    public void updateBlocks() {
        BlockPos.m_121921_(aabb).forEach(b -> {
                    // The key is b.m_7949_() rather than b itself. Because of putIfAbsent, a
                    // position already in backup keeps the state from before it was first cleared.
                    backup.putIfAbsent(b.m_7949_(), f_96541_.f_91073_.m_8055_(b));
                    f_96541_.f_91073_.m_46597_(b, Blocks.f_50016_.m_49966_());
                });
    }

    @Override
    public void m_96624_() {
        // Checked every tick: Undo is active exactly when a previous box exists.
        undo.f_93623_ = prevAABB != null;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_7861_() {
        // Closing sends the finish packet with the starting position and writes each backed-up
        // state back across the current box.
        NetworkHandler.sendToServer(new BuildingPlacingFinishPacket(lastPos));
        BlockPos.m_121921_(aabb).forEach(b -> f_96541_.f_91073_.m_46597_(b, backup.get(b)));
    }
}
