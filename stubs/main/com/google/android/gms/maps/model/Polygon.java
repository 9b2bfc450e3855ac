// Stands in for the Google Maps client, which draws nothing here without the Google Play services app.
package com.google.android.gms.maps.model;

import java.util.ArrayList;

/** A polygon on a map; the map made it and is told of its removal. */
public abstract class Polygon {
    final ArrayList<LatLng> points;
    private Object tag;

    /**
     * The Google Maps Polygon is final.
     */
    protected Polygon(PolygonOptions options) {
        points = new ArrayList<>(options.points);
    }

    protected abstract void removed();

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void remove() {
        removed();
    }
}
