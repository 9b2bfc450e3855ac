package com.rallevio.earth3d;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rallevio.earth3d.helper.ADHelper;
import com.rallevio.earth3d.helper.BillingHelper;
import com.rallevio.earth3d.helper.BitmapHelper;
import com.rallevio.earth3d.helper.DatabaseHelper;
import com.rallevio.earth3d.helper.DatabaseQuizScoreHelper;

/**
 * The launcher: copies the databases, loads the earth images, then asks the store for purchases;
 * its answer shows the app-open ad, which goes on to the main menu.
 */
public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Run before billing, so the databases and earth images are in place before the store's
        // answer moves on.
        DatabaseHelper.createDatabase(this);
        DatabaseQuizScoreHelper.createDatabase(this);
        BitmapHelper.loadBitmap(this);
        ADHelper.init(this);
        // The handler runs on the main thread, where an ad may be shown; any message moves on,
        // whatever it holds.
        BillingHelper.init(this, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ADHelper.showLoadingAppOpenAd(SplashActivity.this);
            }
        });
    }
}
