/*
 * Value object for a nation. The constructor takes longitude before latitude, and capitalsList and
 * the Google Maps marker are not set here, so they stay null until a caller assigns them.
 */
package com.rallevio.earth3d.vo;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

public class Nation {
    public String id;
    public String name;
    public String wikiUrl;
    public boolean isStar;

    public double lat;
    public double lon;
    public double area;

    public ArrayList<Capital> capitalsList;

    public Marker marker;


    public Nation(String id, String name, String wikiUrl, double lon, double lat, double area, boolean star) {
        this.id = id;
        this.name = name;
        this.wikiUrl = wikiUrl;
        this.lon = lon;
        this.lat = lat;
        this.area = area;
        this.isStar = star;
    }
}
