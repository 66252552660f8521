/*
 * A colony worker that links itself to its ColonistData through setColonist, either from
 * Colony.spawnColonists or, on load, from the ids saved in its tag. Its brain ticks through
 * m_8024_ beside three prioritised goals. Once linked, it puts picked-up items into its inventory
 * and opens that inventory for a player on the server. Saving writes the colony and colonist ids
 * and the brain's state. Loading rebuilds the brain from its saved job and hands it any build
 * request its data held.
 */
package com.galtara.minecolonization.entities.colonists;

import com.galtara.minecolonization.entities.colonists.AI.BasicAI;
import com.galtara.minecolonization.entities.colonists.AI.Job;
import com.galtara.minecolonization.entities.colonists.goals.BuildAITask;
import com.galtara.minecolonization.entities.colonists.goals.MoveFromBlocksGoal;
import com.galtara.minecolonization.entities.colonists.goals.SafetyMeasuresGoal;
import com.galtara.minecolonization.managers.Colony;
import com.galtara.minecolonization.managers.ColonyManager;
import com.galtara.minecolonization.menus.ColonistInventoryContainer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

/**
 * A colony's worker. Its brain (BasicAI or a job's AI) ticks on the server beside the goals below;
 * whatever it walks over goes into the colonist's inventory.
 */
public class EntityColonist extends PathfinderMob {

    /**
     * Picked by colonistId modulo 10, so ids 1 and 11 share a name; ids start at 1, so the first
     * colonist ever spawned is Bruno.
     */
    private static final String[] NAMES = {"Ada", "Bruno", "Clara", "Dario", "Elsa", "Felix", "Greta", "Hugo", "Ida", "Jonas"};

    private final ColonistNavigation navigation = new ColonistNavigation(this);
    /**
     * Null until setAI or a load with a saved brain; while null, nothing is ticked or saved for
     * it.
     */
    private BasicAI brain;
    /**
     * Null until setColonist; item pickup and the inventory menu both wait for it.
     */
    private ColonistData data;
    private int colonistId, colonyId;
    private BlockPos breakingNow;

    public EntityColonist(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        m_21553_(true);
    }

    public static AttributeSupplier createAttributes() {
        return m_21552_().m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22279_, 0.3D).m_22265_();
    }

    @Override
    public void m_8099_() {
        // Lower numbers go first: staying safe, then getting out of blocks, then building.
        this.f_21345_.m_25352_(0, new SafetyMeasuresGoal(this));
        this.f_21345_.m_25352_(1, new MoveFromBlocksGoal(this));
        this.f_21345_.m_25352_(2, new BuildAITask(this));
    }

    @Override
    public void m_8024_() {
        // A colonist without a brain only runs its goals.
        if (brain != null)
            brain.tick();
    }

    @Override
    public boolean m_7243_(ItemStack stack) {
        // Only a linked colonist accepts items, which is what lets m_7581_ use the inventory
        // without checking data.
        return data != null;
    }

    /**
     * Takes what fits into the inventory; the rest stays on the ground.
     */
    @Override
    public void m_7581_(ItemEntity itemEntity) {
        ItemStack stack = itemEntity.m_32055_();
        // The inventory gets a copy and returns what did not fit, so the ground stack shrinks by
        // what was taken: 64 offered with room for 40 returns 24 and takes 40 off the ground.
        stack.m_41774_(stack.m_41613_() - data.getInventory().addItem(stack.m_41777_()).m_41613_());
        // The item entity is removed only once its whole stack was taken.
        if (stack.m_41619_())
            itemEntity.m_146870_();
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The menu gets the colonist and colony ids rather than the data itself, and is titled by
        // m_5446_.
        if (player instanceof ServerPlayer serverPlayer && data != null)
            NetworkHooks.openGui(serverPlayer, new SimpleMenuProvider(
                    (id, inv, p) -> new ColonistInventoryContainer(id, inv, colonistId, colonyId), m_5446_()));
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    /**
     * Links this entity and its colony data both ways and names it after its id.
     */
    public void setColonist(int colonyId, ColonistData data) {
        this.colonyId = colonyId;
        this.colonistId = data.getColonistId();
        this.data = data;
        data.setEntity(this);
        // The name follows from the id, so it is the same after every load.
        m_6593_(new TextComponent(NAMES[colonistId % NAMES.length]));
        m_20340_(true);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("colonyId", colonyId);
        tag.m_128405_("colonistId", colonistId);
        // A colonist saved without a brain comes back without one.
        if (brain != null)
            tag.m_128365_("brain", brain.serialize());
    }

    /**
     * Runs once the colonies are loaded. A colonist whose colony or data is gone is removed.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Looked up in the entity's own level by the saved ids; an unknown colony or colonist id
        // leaves data null.
        Colony colony = ColonyManager.getColony(this.f_19853_, tag.m_128451_("colonyId"));
        ColonistData data = colony == null ? null : colony.getData(tag.m_128451_("colonistId"));
        // Returning here keeps the unlinked entity from reaching setColonist or building a brain.
        if (data == null) {
            m_146870_();
            return;
        }
        setColonist(tag.m_128451_("colonyId"), data);
        if (tag.m_128441_("brain")) {
            CompoundTag brainTag = tag.m_128469_("brain");
            // The saved type is an index into Job.values(), so reordering Job would hand saved
            // colonists other AIs. The building position is optional and becomes null when absent.
            brain = Job.values()[brainTag.m_128451_("type")].getAi(this,
                    brainTag.m_128441_("building") ? NbtUtils.m_129239_(brainTag.m_128469_("building")) : null);
            brain.deserialize(brainTag);
            // The request held on the data goes to the rebuilt brain and is then cleared from the
            // data, so it is joined only once.
            if (data.getBuildRequest() != null)
                data.getBuildRequest().addBuilder(brain);
            data.setBuildRequest(null);
        }
    }

    public BasicAI getAIBrain() {
        return brain;
    }

    public void setAI(BasicAI brain) {
        this.brain = brain;
    }

    public ColonistData getColonistData() {
        return data;
    }

    public int getColonistId() {
        return colonistId;
    }

    public int getColonyId() {
        return colonyId;
    }

    public void setBreakingNow(BlockPos pos) {
        this.breakingNow = pos;
    }

    public ColonistNavigation getNavigation() {
        return navigation;
    }
}
