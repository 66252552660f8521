// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.effect;

/** DIG_SPEED (haste), DIG_SLOWDOWN (mining fatigue). */
public class MobEffects {
    public static final MobEffect f_19598_ = new MobEffect(), f_19599_ = new MobEffect();
}
