// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.level.material;

/** WOOD, STONE; a material carries nothing in the stand-in. */
public final class Material {
    public static final Material f_76320_ = new Material(), f_76278_ = new Material();
}
