// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** Empty: no item, air, or a count of zero or less. */
    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }

    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }

    public int m_41613_() { return m_41619_() ? 0 : count; }

    public void m_41764_(int count) { this.count = count; }

    public void m_41769_(int n) { count += n; }

    public void m_41774_(int n) { count -= n; }

    /** Takes up to n items off into a new stack. */
    public ItemStack m_41620_(int n) {
        if (m_41619_()) return f_41583_;
        ItemStack part = m_41777_();
        part.count = Math.min(n, count);
        count -= part.count;
        return part;
    }

    public int m_41741_() { return m_41720_().maxStackSize; }

    public boolean m_41753_() { return m_41741_() > 1 && (!m_41763_() || m_41773_() == 0); }

    public boolean m_150930_(Item item) { return m_41720_() == item; }

    public boolean m_204117_(TagKey<Item> tag) { return tag.contains(m_41720_()); }

    /** Same item and equal tags (no tag counts as an empty one). */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_150930_(b.m_41720_()) && (a.m_41782_() ? a.tag.equals(b.tag) : !b.m_41782_());
    }

    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.m_128456_(); }

    public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public boolean m_41763_() { return m_41720_().maxDamage > 0; }

    public int m_41776_() { return m_41720_().maxDamage; }

    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }

    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }

    /** Adds damage; at the maximum the item breaks: onBreak runs and one item is used up. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBreak) {
        // Here every damageable stack takes the full amount; Minecraft skips client-side calls and
        // creative players and lets Unbreaking cancel some damage.
        if (!m_41763_()) return;
        m_41721_(m_41773_() + amount);
        if (m_41773_() >= m_41776_()) {
            onBreak.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public Component m_41611_() { return m_41720_().m_7626_(this); }

    public float m_41691_(BlockState state) { return m_41720_().m_8102_(this, state); }

    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    /** Writes id, Count and tag into the given compound. */
    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128359_("id", String.valueOf(Registry.f_122827_.getKey(m_41720_())));
        out.m_128344_("Count", (byte) m_41613_());
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    public static ItemStack m_41712_(CompoundTag in) {
        ItemStack stack = new ItemStack(Registry.f_122827_.get(new ResourceLocation(in.m_128461_("id"))), in.m_128445_("Count"));
        if (in.m_128425_("tag", 10)) stack.tag = in.m_128469_("tag").m_6426_();
        return stack;
    }

    @Override public String toString() { return m_41613_() + " " + m_41720_(); }
}
