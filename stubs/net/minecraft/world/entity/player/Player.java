// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A player: inventory (its selected slot is the main hand), open menu, chat received. Its client moves it. */
public abstract class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = new EntityType<>(null, MobCategory.MISC, 0.6f, 1.8f, "minecraft:player");
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu f_36096_;
    public final List<Component> receivedMessages = new ArrayList<>();
    public final String name;

    protected Player(Level level, String name) {
        super(TYPE, level);
        this.name = name;
    }

    public Inventory m_150109_() { return inventory; }

    public void m_6352_(Component message, UUID sender) { receivedMessages.add(message); }

    /**
     * Here only the entity's own interact runs; Minecraft then tries the held item on a living
     * target if that click was not consumed.
     */
    public InteractionResult m_36157_(Entity entity, InteractionHand hand) { return entity.m_6096_(this, hand); }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_8020_(inventory.f_35977_) : super.m_21120_(hand);
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND)
            inventory.m_6836_(inventory.f_35977_, stack);
        else
            super.m_21008_(hand, stack);
    }

    @Override public Component m_7755_() { return new TextComponent(name); }

    /**
     * Does nothing here; Minecraft's player tick runs the living update.
     */
    @Override
    public void m_8119_() { }
}
