package com.selnolor.worldclock;

/**
 * One stored clock: its LS row id and its time-zone id.
 */
public class ItemMain {
    private final int id;
    private final String tzId;

    public ItemMain(int id, String tzId) {
        this.id = id;
        this.tzId = tzId;
    }

    public int getId() {
        return id;
    }

    public String getTzId() {
        return tzId;
    }
}
