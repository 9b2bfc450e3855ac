package com.rallevio.earth3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Issue 9: ads, the remove-ads subscription and the wallpaper settings screen. */
@RunWith(RobolectricTestRunner.class)
public class AdsBillingTest {
    @Test
    public void wallpaperChoicesAreSavedAndShownAgain() {
        ActivityController<SetWallpaperAct> first = Robolectric.buildActivity(SetWallpaperAct.class).setup();
        SetWallpaperAct act = first.get();
        assertTrue(((CheckBox) act.findViewById(R.id.cb_rotation)).isChecked());
        act.findViewById(R.id.cb_rotation).performClick();
        act.findViewById(R.id.cb_grid).performClick();
        act.findViewById(R.id.iv_earth).performClick();
        act.findViewById(R.id.iv_earth3).performClick();
        act.findViewById(R.id.iv_layer).performClick();
        act.findViewById(R.id.iv_layer2).performClick();
        act.findViewById(R.id.iv_space).performClick();
        act.findViewById(R.id.iv_space4).performClick();
        first.pause().stop().destroy();

        act = Robolectric.buildActivity(SetWallpaperAct.class).setup().get();
        assertFalse(((CheckBox) act.findViewById(R.id.cb_rotation)).isChecked());
        assertTrue(((CheckBox) act.findViewById(R.id.cb_grid)).isChecked());
        assertEquals(R.drawable.searth3, resOf(act, R.id.iv_earth));
        assertEquals(R.drawable.slayer2, resOf(act, R.id.iv_layer));
        assertEquals(R.drawable.sspace4, resOf(act, R.id.iv_space));
    }

    private static int resOf(SetWallpaperAct act, int id) {
        return shadowOf(((ImageView) act.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
