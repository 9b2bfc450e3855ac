// Stand-in for the Google Mobile Ads SDK (no registry serves it); only what the app calls.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Not an SDK type: the shared body of the stand-in's full-screen ads. Loads answer on the main
 * looper; show() puts a plain full-screen placeholder over the activity and reports shown, then
 * (posted) closes it and reports the reward if any and dismissal, as a real ad would.
 */
public abstract class StandInFullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected static <T> void answerLoad(String adUnitId, AdLoadCallback<T> callback, T ad) {
        if (callback == null) return;
        post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(1,
                        "Invalid request: no ad unit id was set.", "com.google.android.gms.ads"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    protected void showAd(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (shown) {
            post(() -> {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(1,
                        "The ad has already been shown.", "com.google.android.gms.ads"));
            });
            return;
        }
        shown = true;
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder);
        dialog.show();
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        // Closes on the next main-loop turn; a real ad waits for the user.
        post(() -> {
            dialog.dismiss();
            // The reward is fixed here; the SDK takes it from the ad unit.
            if (rewardListener != null) rewardListener.onUserEarnedReward(new RewardItem(1, "reward"));
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
