/*
 * The fixed set of AI states; getName returns each constant's own enum name.
 */
package com.galtara.minecolonization.entities.colonists.AI;

public enum AIStates implements AIState {
    IDLE,
    START,
    WALK_TO,
    BREAK_BLOCK,
    PLACE_BLOCK,
    GET_ITEM,
    DELIVER,
    LUMBERJACK_FIND_TREES,
    LUMBERJACK_PATROL,
    LUMBERJACK_GATHER_SAPLINGS,
    LUMBERJACK_PLANT_SAPLING;

    @Override
    public String getName() {
        return name();
    }
}
