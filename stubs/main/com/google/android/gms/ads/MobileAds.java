// Stand-in for the Google Mobile Ads SDK (no registry serves it); only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    private MobileAds() {}

    /** Reports completion on the main looper, with one ready adapter. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) return;
        final InitializationStatus status = new InitializationStatus(Collections.singletonMap(
                MobileAds.class.getName(), new AdapterStatus("Ready", 0)));
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }

    /** Accepted and ignored: the stand-in serves no real ads. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {}
}
