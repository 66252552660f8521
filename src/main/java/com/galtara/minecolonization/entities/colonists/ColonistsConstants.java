package com.galtara.minecolonization.entities.colonists;

public class ColonistsConstants {

    /**
     * The last ids handed out; the next one is ++COLONIST_ID / ++COLONY_ID, so 0 means none.
     * BackupUtil saves and restores both.
     */
    public static int COLONIST_ID, COLONY_ID;

    /**
     * How near, in blocks, a colonist must be to a position to work on it. Covers the top of a
     * tree from the ground below.
     */
    public static final int DEFAULT_WALKTO_RANGE = 6;
}
