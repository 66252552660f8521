// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.level.material;

import net.minecraft.world.item.Items;

/** EMPTY, WATER, LAVA. */
public class Fluids {
    public static final Fluid f_76191_ = new Fluid(() -> Items.f_41852_);
    public static final Fluid f_76193_ = new Fluid(() -> Items.f_42447_);
    public static final Fluid f_76195_ = new Fluid(() -> Items.f_42448_);
}
