/*
 * Pairs a nation id with its border data, kept as one string.
 */
package com.rallevio.earth3d.vo;

public class NationBorder {
    public String id;
    public String border;

    public NationBorder(String id, String border) {
        this.id = id;
        this.border = border;
    }
}
