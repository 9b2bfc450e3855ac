// Stands in for the Google Maps client, which draws nothing here without the Google Play services app.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.content.res.Resources;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** A map style: the JSON array of style rules. Equal when the JSON text is the same. */
public final class MapStyleOptions {
    private final String json;

    private MapStyleOptions(String json) {
        this.json = json;
    }

    /** Reads a raw resource; throws Resources.NotFoundException if missing, IllegalArgumentException if not a JSON array. */
    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        String json;
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            json = out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            Resources.NotFoundException missing = new Resources.NotFoundException("raw resource " + resourceId);
            missing.initCause(e);
            throw missing;
        }
        // Rejects text that is not a JSON array here; Google Maps accepts it and setMapStyle later
        // returns false.
        try {
            new JSONArray(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("map style " + resourceId + " is not a JSON array", e);
        }
        return new MapStyleOptions(json);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MapStyleOptions && ((MapStyleOptions) other).json.equals(json);
    }

    @Override
    public int hashCode() {
        return json.hashCode();
    }
}
