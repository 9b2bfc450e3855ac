// Stands in for the Google Maps client, which draws nothing here without the Google Play services app.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;

/**
 * Keeps the camera, map type, style, markers and polygons. The shown info window is a clickable
 * TextView with the marker's title inside the fragment's view.
 */
public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    /**
     * Fixed bounds; the library's depend on map type and location.
     */
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    final ArrayList<Marker> markers = new ArrayList<>();
    final ArrayList<Polygon> polygons = new ArrayList<>();
    final UiSettings uiSettings = new UiSettings();
    MapStyleOptions style;
    FrameLayout view;
    TextView infoWindow;

    private final Handler main = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private int mapType = MAP_TYPE_NORMAL;
    private Marker shown;
    private OnCameraChangeListener cameraListener;
    private OnInfoWindowClickListener infoWindowListener;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public interface CancelableCallback {
        void onFinish();
    }

    GoogleMap() {}

    void attach(FrameLayout view) {
        this.view = view;
        paint();
        drawInfoWindow();
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setMapType(int type) {
        mapType = type;
        paint();
    }

    public final boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        // Always true; the library returns false when the style cannot be parsed.
        return true;
    }

    public final float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public final float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    /** Sets the camera and calls the camera-change listener at once. */
    public final void moveCamera(CameraUpdate update) {
        setCamera(update);
        cameraChanged();
    }

    public final void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    /** Sets the camera at once; the listener and callback are called through the main looper. */
    public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // Jumps at once, ignoring durationMs; the library animates over that time.
        setCamera(update);
        main.post(() -> {
            cameraChanged();
            if (callback != null) callback.onFinish();
        });
    }

    public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowListener = listener;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options) {
            @Override
            protected void infoWindowChanged() {
                infoWindowOf(this);
            }

            @Override
            protected void removed() {
                markers.remove(this);
            }
        };
        markers.add(marker);
        return marker;
    }

    public final Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options) {
            @Override
            protected void removed() {
                polygons.remove(this);
            }
        };
        polygons.add(polygon);
        return polygon;
    }

    /** Hands over a bitmap of the map's view through the main looper. */
    public final void snapshot(SnapshotReadyCallback callback) {
        main.post(() -> {
            int w = view == null ? 0 : view.getWidth();
            int h = view == null ? 0 : view.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(w > 0 ? w : 1, h > 0 ? h : 1, Bitmap.Config.ARGB_8888);
            if (view != null) view.draw(new Canvas(bitmap));
            callback.onSnapshotReady(bitmap);
        });
    }

    private void setCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = Float.isNaN(update.zoom) ? camera.zoom : update.zoom;
        camera = new CameraPosition(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
    }

    private void cameraChanged() {
        if (cameraListener != null) cameraListener.onCameraChange(camera);
    }

    /** Only one info window is shown at a time. */
    private void infoWindowOf(Marker marker) {
        if (marker.isInfoWindowShown()) {
            Marker old = shown;
            shown = marker;
            if (old != null && old != marker) old.hideInfoWindow();
        } else if (shown == marker) {
            shown = null;
        }
        drawInfoWindow();
    }

    private void drawInfoWindow() {
        if (infoWindow != null && infoWindow.getParent() != null) {
            ((FrameLayout) infoWindow.getParent()).removeView(infoWindow);
        }
        infoWindow = null;
        if (shown == null || view == null) return;
        Marker marker = shown;
        infoWindow = new TextView(view.getContext());
        infoWindow.setText(marker.getTitle());
        infoWindow.setTextColor(Color.BLACK);
        infoWindow.setBackgroundColor(Color.WHITE);
        infoWindow.setOnClickListener(v -> {
            if (infoWindowListener != null) infoWindowListener.onInfoWindowClick(marker);
        });
        // Centered in the view; the library places it above the marker.
        view.addView(infoWindow, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private void paint() {
        if (view == null) return;
        // Only a background colour per type; the library draws map tiles.
        view.setBackgroundColor(mapType == MAP_TYPE_HYBRID ? 0xFF24342A
                : mapType == MAP_TYPE_TERRAIN ? 0xFFE4DFCF : 0xFFF1EEE8);
    }
}
