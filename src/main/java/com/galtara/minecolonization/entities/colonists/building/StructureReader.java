/*
 * Reads structure NBT made of a size list, a palette of block states and a blocks list, and hands
 * out the block entries in list order. Entries whose block is a BuildingBlock are left out of that
 * sequence, and their position is kept separately. A per-item count of the entries still to come
 * shrinks as next is called, and getNeededItem reports from that count. The root tag and the skip
 * count are kept so that copy and serialize can reproduce the reader.
 */
package com.galtara.minecolonization.entities.colonists.building;

import com.galtara.minecolonization.buildings.blocks.BuildingBlock;
import com.galtara.minecolonization.utils.Tuple;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class StructureReader {
    private final int sizeX, sizeY, sizeZ;
    private final int skip;
    private final CompoundTag tag;

    private final BlockPos buildingPos;
    /**
     * Maps a palette index to its block state. Block entries refer to states by this index.
     */
    private final Map<Integer, BlockState> stateMap = new HashMap<>();
    private final Iterator<Tuple<Integer, Vec3i>> blocksIterator;
    private final Map<Item, Integer> itemsNeeded;

    public StructureReader(CompoundTag root, int skip){
        tag = root;
        this.skip = skip;
        ListTag size = (ListTag) root.m_128423_("size");
        sizeX = size.m_128763_(0);
        sizeY = size.m_128763_(1);
        sizeZ = size.m_128763_(2);
        ListTag palette = (ListTag) root.m_128423_("palette");
        for(int i = 0; i < palette.size(); i++){
            stateMap.put(i, NbtUtils.m_129241_(palette.m_128728_(i)));
        }
        BlockPos buildingPos = null;
        ListTag blocks = (ListTag) root.m_128423_("blocks");
        List<Tuple<Integer, Vec3i>> blocksList = new ArrayList<>();
        for(Tag b : blocks) {
            CompoundTag nbt = (CompoundTag) b;
            ListTag pos = (ListTag) nbt.m_128423_("pos");
            Tuple<Integer, Vec3i> tuple = new Tuple<>(nbt.m_128451_("state"), new Vec3i(pos.m_128763_(0), pos.m_128763_(1), pos.m_128763_(2)));
            // If several entries hold a BuildingBlock, the last one's position is kept. If none
            // do, buildingPos stays null.
            if(stateMap.get(tuple.getA()).m_60734_() instanceof BuildingBlock){
                buildingPos = new BlockPos(tuple.getB()).m_7949_();
                continue;
            }
            blocksList.add(tuple);
        }
        this.buildingPos = buildingPos;
        blocksIterator = blocksList.iterator();
        // Drops the first skip entries from the sequence. A skip larger than the number of entries
        // makes the iterator throw NoSuchElementException.
        for(int i = 0; i < skip; i++){
            blocksIterator.next();
        }
        itemsNeeded = new HashMap<>();
        // Counts one item per entry, keyed by each state's block item. For example, three stone
        // entries and one dirt entry give stone 3 and dirt 1.
        blocksList.forEach((t) -> {
            BlockState state = stateMap.get(t.getA());
            itemsNeeded.put(state.m_60734_().m_5456_(), itemsNeeded.getOrDefault(state.m_60734_().m_5456_(), 0) + 1);
        });
    }

    public StructureReader(InputStream stream) throws IOException {
        // Parses the stream with skip 0 and closes the stream once the reader is built.
        this(NbtIo.m_128939_(stream), 0);
        stream.close();
    }

    public int getSizeX() {
        return sizeX;
    }

    public int getSizeY() {
        return sizeY;
    }

    public int getSizeZ() {
        return sizeZ;
    }

    public BlockPos getBuildingPos(){
        return buildingPos;
    }

    public BlockState getState(int i){
        return stateMap.get(i);
    }

    public Tuple<Integer, Vec3i> next(){
        Tuple<Integer, Vec3i> tuple = blocksIterator.next();
        BlockState state = stateMap.get(tuple.getA());
        // Decrements the returned block's item and drops the key at zero, so the map only holds
        // positive counts.
        int count = itemsNeeded.get(state.m_60734_().m_5456_()) - 1;
        if(count == 0){
            itemsNeeded.remove(state.m_60734_().m_5456_());
        }else {
            itemsNeeded.put(state.m_60734_().m_5456_(), count);
        }
        return tuple;
    }

    public StructureReader copy(){
        // Rebuilds from the same root tag and the starting skip, so the copy begins where this
        // reader began, not at its current position.
        return new StructureReader(tag, skip);
    }

    public boolean hasNext(){
        return blocksIterator.hasNext();
    }

    public ItemStack getNeededItem(Item item){
        // Falls back to 8 when the item has no count left.
        return new ItemStack(item, itemsNeeded.getOrDefault(item, 8));
    }

    public CompoundTag serialize(){
        // Returns the stored root tag itself, not a copy.
        return tag;
    }
}
