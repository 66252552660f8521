// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A living entity with goals (registered by the constructor on the server), navigation, a look
 * control and, when allowed, item pickup. Each server tick: goals, navigation, customServerAiStep.
 */
public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_;
    protected final PathNavigation nav;
    protected final LookControl lookControl = new LookControl(this);
    private boolean canPickUpLoot;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        f_21345_ = new GoalSelector(level.m_46658_());
        nav = new PathNavigation(this, level);
        if (!level.f_46443_)
            m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22279_);
    }

    protected void m_8099_() { }

    protected void m_8024_() { }

    @Override
    protected void serverAiStep() {
        f_21345_.m_25373_();
        nav.m_7638_();
        m_8024_();
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Unlike Minecraft, there is no mobGriefing check, and the box also grows by 1 vertically.
        if (!f_19853_.f_46443_ && m_21531_() && m_6084_())
            for (ItemEntity item : f_19853_.m_45976_(ItemEntity.class, m_142469_().m_82400_(1)))
                if (!item.m_146910_() && !item.m_32055_().m_41619_() && m_7243_(item.m_32055_()))
                    m_7581_(item);
    }

    public PathNavigation m_21573_() { return nav; }

    public LookControl m_21563_() { return lookControl; }

    public void m_21553_(boolean canPickUpLoot) { this.canPickUpLoot = canPickUpLoot; }

    public boolean m_21531_() { return canPickUpLoot; }

    public boolean m_7243_(ItemStack stack) { return true; }

    /** Takes the item into an empty main hand. */
    protected void m_7581_(ItemEntity item) {
        // Only an empty main hand takes the whole stack; Minecraft chooses the equipment slot from
        // the item and compares it with what is held.
        if (m_21120_(InteractionHand.MAIN_HAND).m_41619_()) {
            m_21008_(InteractionHand.MAIN_HAND, item.m_32055_());
            item.m_146870_();
        }
    }

    @Override public InteractionResult m_6096_(Player player, InteractionHand hand) { return m_6071_(player, hand); }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.f_19070_; }
}
