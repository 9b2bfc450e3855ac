package com.rallevio.earth3d;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.rallevio.earth3d.databinding.ActivityExitBinding;
import com.rallevio.earth3d.helper.ADHelper;

/** Asks before leaving the app, over the native ad the main menu preloaded. */
public class ExitActivity extends BaseActivity {
    ActivityExitBinding binding;
    NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().hide();
        setSafeArea(binding.llRoot);

        // Null when no ad was loaded; the screen then shows only the two buttons.
        nativeAd = ADHelper.takeNativeAd(this);
        if(nativeAd != null) {
            // A plain placeholder stands for the ad's own view.
            TextView adView = new TextView(this);
            adView.setText("Ad");
            adView.setGravity(Gravity.CENTER);
            adView.setBackgroundColor(Color.LTGRAY);
            // 200 dp in pixels: at density 2.0 that is 400.
            adView.setMinHeight((int) (200 * getResources().getDisplayMetrics().density));
            binding.nativeAdContainer.addView(adView);
        }

        binding.cancelButton.setOnClickListener(v -> finish());
        binding.exitButton.setOnClickListener(v -> {
            // Closes this screen and those beneath it in the task, which ends the app's screens.
            ADHelper.destroyNativeAd();
            finishAffinity();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The taken ad belongs to this screen.
        if(nativeAd != null) nativeAd.destroy();
    }
}
