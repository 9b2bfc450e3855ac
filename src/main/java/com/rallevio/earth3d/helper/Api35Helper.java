package com.rallevio.earth3d.helper;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowCompat;

public class Api35Helper {
    public static void edgeToEdge(final Activity activity) {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            // From API 35, apps are laid out edge to edge by default. This makes the content fit
            // inside the system bars again.
            WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), true);
            activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
                        insets.getInsets(WindowInsets.Type.statusBars());
                        // Paints the decor view dark behind the system bars. The insets are passed
                        // on unchanged.
                        v.setBackgroundColor(Color.parseColor("#111111"));
                    }
                    return insets;
                }
            });
        }
    }
}
