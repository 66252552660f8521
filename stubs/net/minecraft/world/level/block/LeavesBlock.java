// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.level.block;

/** Leaves know their tree's sapling, which they drop. */
public class LeavesBlock extends Block {
    final Block sapling;

    public LeavesBlock(Properties properties, Block sapling) {
        super(properties);
        this.sapling = sapling;
    }
}
