// Stand-in for the Google Mobile Ads SDK (no registry serves it); only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A plain view. loadAd reports onAdLoaded (or onAdFailedToLoad when no ad unit id was set) on the
 * main looper, never inside the call; a loaded view shows a grey placeholder reading "Ad".
 */
public class AdView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private Runnable pending;
    private TextView placeholder;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    /**
     * Nothing checks the ad size; the SDK throws IllegalStateException when it is unset.
     */
    public void loadAd(AdRequest adRequest) {
        if (pending != null) handler.removeCallbacks(pending);
        pending = () -> {
            pending = null;
            // Any non-empty unit id succeeds; the SDK can also fail, as with no fill.
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError(1,
                        "Invalid request: no ad unit id was set.", "com.google.android.gms.ads"));
                return;
            }
            showPlaceholder();
            if (adListener != null) adListener.onAdLoaded();
        };
        handler.post(pending);
    }

    private void showPlaceholder() {
        if (placeholder != null) return;
        placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        int w = adSize == null || adSize.getWidth() <= 0
                ? ViewGroup.LayoutParams.MATCH_PARENT : adSize.getWidthInPixels(getContext());
        int h = adSize == null || adSize.getHeight() <= 0
                ? ViewGroup.LayoutParams.WRAP_CONTENT : adSize.getHeightInPixels(getContext());
        addView(placeholder, new LayoutParams(w, h, Gravity.CENTER));
    }

    /** Cancels a pending load report and clears the placeholder. */
    public void destroy() {
        if (pending != null) handler.removeCallbacks(pending);
        pending = null;
        if (placeholder != null) removeView(placeholder);
        placeholder = null;
    }
}
