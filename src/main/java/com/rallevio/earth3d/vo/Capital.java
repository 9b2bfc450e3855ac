/*
 * Value object for a capital with its coordinates and page link; nationName is set only by the
 * six-argument constructor and stays null otherwise.
 */
package com.rallevio.earth3d.vo;

public class Capital {
    public String id;
    public String name;
    public String wikiUrl;

    public double lat;
    public double lon;

    public String nationName;

    /**
     * Longitude comes before latitude in the parameter lists of both constructors.
     */
    public Capital(String id, String name, String wikiUrl, double lon, double lat) {
        this.id = id;
        this.name = name;
        this.wikiUrl = wikiUrl;
        this.lon = lon;
        this.lat = lat;
    }

    public Capital(String id, String nationName, String name, String wikiUrl, double lon, double lat) {
        this.id = id;
        this.nationName = nationName;
        this.name = name;
        this.wikiUrl = wikiUrl;
        this.lon = lon;
        this.lat = lat;
    }
}
