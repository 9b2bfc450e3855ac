// Stand-in for the Google Mobile Ads SDK (no registry serves it); only what the app calls.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {}

    public static class Builder {
        public Builder setHttpTimeoutMillis(int millis) { return this; }
        public AdRequest build() { return new AdRequest(); }
    }
}
