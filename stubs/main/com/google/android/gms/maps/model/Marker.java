// Stands in for the Google Maps client, which draws nothing here without the Google Play services app.
package com.google.android.gms.maps.model;

/** A marker on a map; the map made it and is told of info-window changes and removal. */
public abstract class Marker {
    final LatLng position;
    final String title;
    final BitmapDescriptor icon;
    private Object tag;
    private boolean visible = true;
    private boolean infoWindowShown;
    private boolean removed;

    /**
     * Abstract, for the map to subclass; the Google Maps Marker is a final class.
     */
    protected Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        icon = options.icon;
    }

    protected abstract void infoWindowChanged();

    protected abstract void removed();

    public String getTitle() {
        return title;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) hideInfoWindow();
    }

    /** Shows the info window of a visible marker on the map that has a title. */
    public void showInfoWindow() {
        if (infoWindowShown || removed || !visible || title == null) return;
        infoWindowShown = true;
        infoWindowChanged();
    }

    public void hideInfoWindow() {
        if (!infoWindowShown) return;
        infoWindowShown = false;
        infoWindowChanged();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        hideInfoWindow();
        removed = true;
        removed();
    }
}
