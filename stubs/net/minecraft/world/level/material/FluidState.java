// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.level.material;

public final class FluidState {
    private final Fluid fluid;

    public FluidState(Fluid fluid) { this.fluid = fluid; }

    public Fluid m_76152_() { return fluid; }

    public boolean m_76178_() { return fluid == Fluids.f_76191_; }
}
