// Stand-in for the Google Mobile Ads SDK (no registry serves it); only what the app calls.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    private NativeAdOptions() {}

    public static class Builder {
        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
