/*
 * Pairs a time zone id with its border data, kept as one string.
 */
package com.rallevio.earth3d.vo;

public class TimezoneBorder {
    public String id;
    public String border;

    public TimezoneBorder(String id, String border) {
        this.id = id;
        this.border = border;
    }
}
