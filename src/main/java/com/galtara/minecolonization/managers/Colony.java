/*
 * Keeps a colony's colonist data, its buildings by position, its build requests and at most one
 * item request per colonist, and claims the 5 by 5 chunks centred on the town hall's chunk. A new
 * colony takes the next global id. The NBT constructor restores what saveToNBT wrote, in an order
 * later parts depend on, and reports failure through isSuccessful instead of throwing. Each tick
 * the buildings run, and idle colonists are handed to build requests. Colonists find each other's
 * item requests through getNearDeliveries, claim one with getRequest, and close it with delivered
 * or reopen it with resetDelivery.
 */
package com.galtara.minecolonization.managers;

import com.galtara.minecolonization.buildings.AbstractBuilding;
import com.galtara.minecolonization.buildings.blocks.BuildingBlock;
import com.galtara.minecolonization.capabilities.ColonyChunkCapabilityProvider;
import com.galtara.minecolonization.entities.colonists.AI.BasicAI;
import com.galtara.minecolonization.entities.colonists.AI.Job;
import com.galtara.minecolonization.entities.colonists.ColonistData;
import com.galtara.minecolonization.entities.colonists.ColonistsConstants;
import com.galtara.minecolonization.entities.colonists.EntityColonist;
import com.galtara.minecolonization.entities.colonists.building.BuildRequest;
import com.galtara.minecolonization.entities.colonists.building.CopyBuildRequest;
import com.galtara.minecolonization.entities.colonists.building.DestroyAABBBuildRequest;
import com.galtara.minecolonization.entities.colonists.building.FillRequest;
import com.galtara.minecolonization.entities.colonists.building.StructureReader;
import com.galtara.minecolonization.initializers.ModEntities;
import com.galtara.minecolonization.utils.EntityUtils;
import com.galtara.minecolonization.utils.Tuple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;

/**
 * A colony: the chunks around its town hall, its colonists, buildings, build requests and item
 * requests. Registered in its level through ColonyManager.
 */
public class Colony {

    /**
     * Chunks claimed on each side of the town hall's chunk, colonists a new colony starts with, and
     * how near, in blocks, a colonist must be to see another's item request.
     */
    private static final int CHUNK_RADIUS = 2, FIRST_COLONISTS = 3, DELIVERY_RANGE = 32;

    /**
     * Keyed by colonist id; onTick and getNearDeliveries reach each colonist through its data's
     * entity.
     */
    public final Map<Integer, ColonistData> colonists = new HashMap<>();
    /**
     * Keyed by each building's getTileEntityPos; a second building with the same key replaces the
     * first.
     */
    private final Map<BlockPos, AbstractBuilding> buildings = new HashMap<>();
    /**
     * Order matters: onTick offers free colonists to requests in list order, so earlier requests
     * are staffed first.
     */
    private final List<BuildRequest> buildRequests = new ArrayList<>();
    /**
     * Keyed by the requesting colonist's id, so a colonist has at most one request here.
     */
    private final Map<Integer, ItemRequest> itemRequests = new HashMap<>();
    private final Level level;
    private final int id;
    private final BlockPos townHall;
    /**
     * Cleared only by the NBT constructor when loading throws.
     */
    private boolean successful = true;

    public Colony(Level level, BlockPos townHall) {
        this.level = level;
        this.townHall = townHall;
        // Pre-increment: with COLONY_ID at 0, the first colony gets id 1.
        this.id = ++ColonistsConstants.COLONY_ID;
    }

    public Colony(CompoundTag tag, Level level) {
        this.level = level;
        this.id = tag.m_128451_("id");
        this.townHall = NbtUtils.m_129239_(tag.m_128469_("townHall"));
        try {
            tag.m_128437_("colonists", Tag.TAG_COMPOUND).forEach(t -> {
                ColonistData data = new ColonistData((CompoundTag) t);
                colonists.put(data.getColonistId(), data);
            });
            // Each building is rebuilt by the building block standing at its saved position.
            tag.m_128437_("buildings", Tag.TAG_COMPOUND).forEach(t -> {
                BlockPos pos = NbtUtils.m_129239_(((CompoundTag) t).m_128469_("pos"));
                // Expects a BuildingBlock at pos; any other block throws ClassCastException, which
                // the catch below turns into an unsuccessful colony.
                AbstractBuilding building = ((BuildingBlock<?>) level.m_8055_(pos).m_60734_()).createBuilding(this, level, pos);
                building.deserialize((CompoundTag) t);
                addBuilding(building);
            });
            // Restored open, since requestItem never marks one taken; a later entry for the same
            // colonist replaces an earlier one.
            tag.m_128437_("itemRequests", Tag.TAG_COMPOUND).forEach(t -> requestItem(((CompoundTag) t).m_128451_("colonist"), ItemStack.m_41712_((CompoundTag) t)));
            // Claimed before the build requests load, as a copy request finds its colony by chunk.
            claimChunks();
            tag.m_128437_("buildRequests", Tag.TAG_COMPOUND).forEach(t -> addBuildRequest(loadBuildRequest((CompoundTag) t)));
        } catch (RuntimeException e) {
            // Loading stops at the first failure: parts already loaded stay, the rest is skipped,
            // and isSuccessful() turns false.
            e.printStackTrace();
            successful = false;
        }
    }

    public boolean isSuccessful() {
        return successful;
    }

    public CompoundTag saveToNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("id", id);
        tag.m_128365_("townHall", NbtUtils.m_129224_(townHall));
        tag.m_128365_("colonists", toList(colonists.values().stream().map(ColonistData::serialize)));
        tag.m_128365_("buildings", toList(buildings.values().stream().map(AbstractBuilding::serialize)));
        tag.m_128365_("buildRequests", toList(buildRequests.stream().map(BuildRequest::serialize)));
        // A taken request is saved open: the delivering colonist forgets it on load.
        tag.m_128365_("itemRequests", toList(itemRequests.values().stream().map(r -> {
            // The stack is written into a fresh tag, and the colonist id goes into that same tag,
            // so loading reads both from one compound.
            CompoundTag t = r.stack.m_41739_(new CompoundTag());
            t.m_128405_("colonist", r.colonist);
            return t;
        })));
        return tag;
    }

    private static ListTag toList(Stream<CompoundTag> tags) {
        ListTag list = new ListTag();
        list.addAll(tags.toList());
        return list;
    }

    private BuildRequest loadBuildRequest(CompoundTag tag) {
        return switch (tag.m_128461_("type")) {
            case "copy" -> new CopyBuildRequest(level, tag);
            case "destroy" -> new DestroyAABBBuildRequest(this, tag);
            // Any type other than copy and destroy loads as a FillRequest; a copy request is built
            // from the level, the others from this colony.
            default -> new FillRequest(this, tag);
        };
    }

    List<LevelChunk> getChunks() {
        List<LevelChunk> chunks = new ArrayList<>();
        // Chunk coordinates are block coordinates shifted right by 4. A town hall at x=100 sits in
        // chunk 6, so the colony spans chunks 4 to 8, and the list holds 25 chunks. The shift
        // floors, so x=-1 falls in chunk -1.
        for(int x = -CHUNK_RADIUS; x <= CHUNK_RADIUS; x++)
            for(int z = -CHUNK_RADIUS; z <= CHUNK_RADIUS; z++)
                chunks.add(level.m_6325_((townHall.m_123341_() >> 4) + x, (townHall.m_123343_() >> 4) + z));
        return chunks;
    }

    void claimChunks() {
        // Each listed chunk carrying the capability now points at this colony, replacing any
        // earlier claim; chunks without it are skipped.
        getChunks().forEach(chunk -> chunk.getCapability(ColonyChunkCapabilityProvider.CHUNK_COLONY_CAPABILITY)
                .ifPresent(cap -> cap.setColony(this)));
    }

    /**
     * Runs once the colony is registered, as BasicAI looks its colony up through ColonyManager.
     */
    void spawnColonists() {
        for(int i = 0; i < FIRST_COLONISTS; i++) {
            EntityColonist entity = ModEntities.COLONIST.get().m_20615_(level);
            // Each colonist takes the next global id, so ids stay unique across all colonies.
            ColonistData data = new ColonistData(++ColonistsConstants.COLONIST_ID, entity);
            colonists.put(data.getColonistId(), data);
            // Linked before the entity enters the level, so it already has its data and name when
            // it appears.
            entity.setColonist(id, data);
            // The colonists stand in a row one block apart: a town hall at (100,64,200) puts them
            // at (99.5,64,201.5), (100.5,64,201.5) and (101.5,64,201.5).
            entity.m_6027_(townHall.m_123341_() + i - 0.5, townHall.m_123342_(), townHall.m_123343_() + 1.5);
            level.m_7967_(entity);
            // Given a Job.NONE brain with no building only after it has joined the level.
            entity.setAI(Job.NONE.getAi(entity, null));
        }
    }

    /**
     * Buildings tick, then each open build request takes one idle colonist without a request.
     */
    public void onTick() {
        buildings.values().forEach(AbstractBuilding::onTick);
        // The class test is exact, so subclasses of BasicAI are never picked. A colonist counts as
        // free only while its brain is idle and holds no build request, and each request makes its
        // own search.
        buildRequests.forEach(br -> colonists.values().stream().map(data -> data.getEntity().getAIBrain())
                .filter(ai -> ai.getClass() == BasicAI.class && ai.isIdle() && ai.getBuildRequest() == null)
                .findFirst().ifPresent(br::addBuilder));
    }

    public ColonistData getData(int id) {
        return colonists.get(id);
    }

    public int getId() {
        return id;
    }

    public boolean isPosInColony(BlockPos pos) {
        // The same 5 by 5 square as getChunks, tested by arithmetic alone. For a town hall at
        // x=100 (chunk 6), x=140 (chunk 8) is inside and x=144 (chunk 9) is not.
        return Math.abs((pos.m_123341_() >> 4) - (townHall.m_123341_() >> 4)) <= CHUNK_RADIUS
                && Math.abs((pos.m_123343_() >> 4) - (townHall.m_123343_() >> 4)) <= CHUNK_RADIUS;
    }

    public void addBuildRequest(BuildRequest br) {
        // No duplicate check: the same request added twice is kept twice.
        buildRequests.add(br);
    }

    public void removeBuildRequest(BlockPos pos) {
        for(Iterator<BuildRequest> iterator = buildRequests.iterator(); iterator.hasNext(); ) {
            BuildRequest br = iterator.next();
            // Removes every request at pos, not only the first, and resets each of its builders
            // with true; the iterator's own remove keeps the loop valid.
            if(br.getBePos().equals(pos)) {
                iterator.remove();
                br.getBrains().forEach(ai -> ai.resetBR(true));
            }
        }
    }

    /**
     * Builders keep what they have queued. A finished building is BUILT and learns every block of
     * its structure, so its chests are known.
     */
    public void finishBuildRequest(BuildRequest br) {
        buildRequests.remove(br);
        br.getBrains().forEach(ai -> ai.resetBR(false));
        if(br instanceof CopyBuildRequest) {
            // Expects a building registered at the request's position.
            AbstractBuilding building = getBuilding(br.getBePos());
            building.setBuildingStatus(AbstractBuilding.BuildingStatus.BUILT);
            // The structure is read back from the request's own serialized form, from index 0.
            StructureReader structure = new StructureReader(br.serialize().m_128469_("structure"), 0);
            // The corner is the block-entity position offset by
            // structure.getBuildingPos().m_142393_(-1).
            BlockPos corner = br.getBePos().m_141952_(structure.getBuildingPos().m_142393_(-1));
            while(structure.hasNext()) {
                Tuple<Integer, Vec3i> block = structure.next();
                // A tuple's A indexes the structure's states, and B is the block's offset from the
                // corner.
                building.registerBlock(corner.m_141952_(block.getB()), structure.getState(block.getA()));
            }
        }
    }

    public void addBuilding(AbstractBuilding building) {
        buildings.put(building.getTileEntityPos(), building);
    }

    public AbstractBuilding getBuilding(BlockPos pos) {
        return buildings.get(pos);
    }

    public void removeBuilding(BlockPos pos) {
        // Drops only the map entry; build requests at that position stay until removeBuildRequest.
        buildings.remove(pos);
    }

    /**
     * A colonist has one open request; a new one replaces it.
     */
    public void requestItem(int colonistId, ItemStack stack) {
        // The new request starts open, even if the one it replaces was taken.
        itemRequests.put(colonistId, new ItemRequest(colonistId, stack));
    }

    /**
     * Open requests of other colonists standing near pos.
     */
    public List<ItemRequest> getNearDeliveries(BlockPos pos, int exceptColonistId) {
        // The range check reads the requesting colonist's entity through getData. The result is a
        // snapshot, and claiming a request still needs getRequest.
        return itemRequests.values().stream().filter(r -> !r.taken && r.colonist != exceptColonistId
                && EntityUtils.isLivingAtSite(getData(r.colonist).getEntity(), pos, DELIVERY_RANGE)).toList();
    }

    /**
     * Taken by a colonist on its way to deliver it.
     */
    public ItemRequest getRequest(int id) {
        // id is the requesting colonist's id; the request must exist, as it is marked without a
        // null check.
        ItemRequest request = itemRequests.get(id);
        request.taken = true;
        return request;
    }

    /**
     * The deliverer had nothing to give, so the request is open again (if not delivered meanwhile).
     */
    public void resetDelivery(int id) {
        ItemRequest request = itemRequests.get(id);
        if(request != null)
            request.taken = false;
    }

    public void delivered(int id) {
        // Removing an id with no request does nothing.
        itemRequests.remove(id);
    }

    /**
     * One colonist's request for a stack; while taken is set, getNearDeliveries hides it from
     * other colonists.
     */
    public static class ItemRequest {

        private final int colonist;
        private final ItemStack stack;
        /**
         * Starts false; set by getRequest, cleared by resetDelivery, and never saved.
         */
        private boolean taken;

        public ItemRequest(int colonist, ItemStack stack) {
            this.colonist = colonist;
            this.stack = stack;
        }

        public ItemStack getItemStack() {
            return stack;
        }

        public int getColonist() {
            return colonist;
        }
    }
}
