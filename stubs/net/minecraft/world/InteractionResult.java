// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world;

/** SUCCESS, CONSUME, PASS, FAIL. */
public enum InteractionResult {
    f_19068_, f_19069_, f_19070_, f_19071_;

    public static InteractionResult m_19078_(boolean clientSide) { return clientSide ? f_19068_ : f_19069_; }
}
