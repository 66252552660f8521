// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** An entity with attributes (from DefaultAttributes), health, two hands and effects. */
public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private float health;
    public boolean f_20911_;
    public InteractionHand f_20912_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.get(type);
        health = m_21233_();
    }

    public double m_21133_(Attribute attribute) { return attributes.value(attribute); }

    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }

    public float m_21223_() { return health; }

    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }

    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }

    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }

    public void m_21008_(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }

    public void m_6674_(InteractionHand hand) {
        f_20911_ = true;
        f_20912_ = hand;
    }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }

    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }

    public boolean m_7292_(MobEffectInstance effect) {
        // Replaces any instance of the same effect outright, unlike Minecraft, which merges into
        // the old one to keep the stronger or longer. Effects here never tick or expire.
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_8107_();
    }

    /** Runs the server-side AI; mobs add item pickup. */
    public void m_8107_() {
        if (!f_19853_.f_46443_)
            serverAiStep();
    }

    protected void serverAiStep() { }

    @Override public void m_7380_(CompoundTag tag) { tag.m_128350_("Health", health); }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health"))
            health = tag.m_128457_("Health");
    }
}
