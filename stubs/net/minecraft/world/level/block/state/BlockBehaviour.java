// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class BlockBehaviour extends ForgeRegistryEntry<Block> {
    public final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        public float destroyTime;
        public boolean requiresTool;

        public static Properties m_60939_(Material material) { return new Properties(); }

        /**
         * Sets only hardness; vanilla also sets blast resistance.
         */
        public Properties m_60978_(float strength) {
            destroyTime = strength;
            return this;
        }

        /**
         * Does nothing; vanilla turns off occlusion.
         */
        public Properties m_60955_() { return this; }

        public Properties m_60999_() {
            requiresTool = true;
            return this;
        }
    }
}
