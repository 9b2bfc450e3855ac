package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

import java.util.List;

/** What the map stand-in keeps, for the tests. */
public final class MapState {
    /**
     * Sits in GoogleMap's package, so tests in other packages can read these fields through it.
     */
    public static List<Marker> markers(GoogleMap map) { return map.markers; }
    public static List<Polygon> polygons(GoogleMap map) { return map.polygons; }
    public static MapStyleOptions style(GoogleMap map) { return map.style; }
}
