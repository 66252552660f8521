// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;

/** A part before baking: its named children. */
public class PartDefinition {
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    public PartDefinition addOrReplaceChild(String name) {
        PartDefinition child = new PartDefinition();
        children.put(name, child);
        return child;
    }

    public ModelPart bake() {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        children.forEach((name, child) -> parts.put(name, child.bake()));
        return new ModelPart(parts);
    }
}
