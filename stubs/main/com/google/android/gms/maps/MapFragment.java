// Stands in for the Google Maps client, which draws nothing here without the Google Play services app.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

/** Platform fragment whose view is a plain FrameLayout coloured by map type. */
public class MapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final ArrayList<OnMapReadyCallback> waiting = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        map.attach(view);
        for (OnMapReadyCallback callback : waiting) {
            handOver(callback);
        }
        waiting.clear();
        return view;
    }

    /** Hands the map over on the main looper once the fragment's view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        // No thread check here; Google Maps throws when called off the main thread.
        if (getView() != null) {
            handOver(callback);
        } else {
            waiting.add(callback);
        }
    }

    private void handOver(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
