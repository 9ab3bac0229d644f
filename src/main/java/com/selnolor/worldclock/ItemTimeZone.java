package com.selnolor.worldclock;

/**
 * One entry of the pick list: a time-zone id and the text shown for it.
 */
public class ItemTimeZone {
    private final String tz;
    private final String area;

    public ItemTimeZone(String tz, String area) {
        this.tz = tz;
        this.area = area;
    }

    public String getTz() {
        return tz;
    }

    public String getArea() {
        return area;
    }
}
