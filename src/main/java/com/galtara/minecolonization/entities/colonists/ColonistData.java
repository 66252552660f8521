package com.galtara.minecolonization.entities.colonists;

import com.galtara.minecolonization.entities.colonists.building.BuildRequest;

import net.minecraft.nbt.CompoundTag;

/**
 * What the colony keeps of a colonist: its id and inventory. The entity links itself on spawn and
 * on load.
 */
public class ColonistData {

    private final int colonistId;
    private final ColonistInventory inventory = new ColonistInventory();
    private EntityColonist entity;
    private BuildRequest buildRequest;

    public ColonistData(int colonistId, EntityColonist entity) {
        this.colonistId = colonistId;
        this.entity = entity;
    }

    public ColonistData(CompoundTag tag) {
        this(tag.m_128451_("id"), null);
        inventory.deserializeNBT(tag.m_128469_("inventory"));
    }

    public CompoundTag serialize() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("id", colonistId);
        tag.m_128365_("inventory", inventory.serializeNBT());
        return tag;
    }

    public int getColonistId() {
        return colonistId;
    }

    public EntityColonist getEntity() {
        return entity;
    }

    public void setEntity(EntityColonist entity) {
        this.entity = entity;
    }

    /**
     * The build request this colonist worked on when saved; its entity's AI rejoins it on load.
     */
    public BuildRequest getBuildRequest() {
        return buildRequest;
    }

    public void setBuildRequest(BuildRequest buildRequest) {
        this.buildRequest = buildRequest;
    }

    public ColonistInventory getInventory() {
        return inventory;
    }
}
