// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraftforge.api.distmarker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a class or member that exists only on the given side; the event bus skips such listeners elsewhere. */
@Retention(RetentionPolicy.RUNTIME)
public @interface OnlyIn {
    Dist value();
}
