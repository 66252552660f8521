/*
 * Holds one level's colonies keyed by id; registering a colony whose id is already present
 * replaces the earlier one, and an unknown id gives null.
 */
package com.galtara.minecolonization.capabilities;

import com.galtara.minecolonization.managers.Colony;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The colonies of one level, by id.
 */
public class Colonies {

    private final Map<Integer, Colony> colonies = new HashMap<>();

    public void registerColony(Colony colony) {
        colonies.put(colony.getId(), colony);
    }

    public Colony getColony(int id) {
        return colonies.get(id);
    }

    public Collection<Colony> getColonies() {
        return colonies.values();
    }
}
