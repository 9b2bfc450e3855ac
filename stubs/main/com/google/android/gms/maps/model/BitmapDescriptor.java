// Stands in for the Google Maps client, which draws nothing here without the Google Play services app.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Holds a drawable resource id or a bitmap for a marker icon. */
public final class BitmapDescriptor {
    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
