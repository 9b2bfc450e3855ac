package com.rallevio.earth3d;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.rallevio.earth3d.helper.Api35Helper;

/**
 * Base of every screen: system-bar insets, the soft keyboard, immersive mode and the time since
 * the screen was created.
 */
public class BaseActivity extends AppCompatActivity {
    private long createdAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // elapsedRealtime counts on through deep sleep and ignores changes to the wall clock, so
        // the timer measures real time since creation.
        createdAt = SystemClock.elapsedRealtime();
    }

    /** Pads the view by the system bars' insets, so its content stays clear of them. */
    public void setSafeArea(View view) {
        Api35Helper.edgeToEdge(this);
        // Each inset pass overwrites the view's whole padding, so padding set in the layout is
        // lost. Returning the insets unconsumed lets child views see them too.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
        // Asks for a new pass, so the padding also lands when the insets were dispatched before
        // the listener was set.
        ViewCompat.requestApplyInsets(view);
    }

    /**
     * Does nothing when the view or the input service is missing.
     */
    public void hideSoftKeyboad(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Seconds since this screen was created. */
    public double getProcessSeconds() {
        // For example 2,500 ms gives 2.5.
        return (SystemClock.elapsedRealtime() - createdAt) / 1000.0;
    }

    /** Immersive mode: the system bars hide and come back on a swipe. */
    public void hideSystemBars() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
