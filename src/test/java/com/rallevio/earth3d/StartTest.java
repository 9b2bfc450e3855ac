package com.rallevio.earth3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.rallevio.earth3d.helper.DatabaseHelper;
import com.rallevio.earth3d.helper.DatabaseQuizScoreHelper;
import com.rallevio.earth3d.vr.GlobeVrActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: launcher, main menu, exit screen, VR chooser and the web fallback. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherReachesMainMenuWithDatabasesCopied() throws Exception {
        File db = new File(DatabaseHelper.dbFilePath + DatabaseHelper.dbFileName);
        // Deleting the database first forces the launch to copy it from the assets again, so the
        // size check below tests this run's copy.
        db.delete();
        MainActivity main = AppStart.toMainMenu();
        long assetSize = main.getAssets().open(DatabaseHelper.dbFileName).available();
        assertEquals(assetSize, db.length());
        assertTrue(new File(DatabaseQuizScoreHelper.dbFilePath + DatabaseQuizScoreHelper.dbFileName).length() > 0);
        // An empty filter should return nations, which shows the copied database can be read.
        assertFalse(DatabaseHelper.selectNation(main, "").isEmpty());
        // An unpaid user: the banner shows, the removed-ads views do not.
        assertEquals(1, main.binding.flBanner.getChildCount());
        assertEquals(View.GONE, main.binding.llRemovedAds.getVisibility());
        // EN is the language the menu shows when nothing else has been chosen.
        assertEquals("EN", main.binding.tvLang.getText().toString());
    }

    @Test
    public void menuItemsOpenTheirScreens() throws Exception {
        MainActivity main = AppStart.toMainMenu();
        int[] ids = {R.id.ll_globe, R.id.ll_map, R.id.ll_nation, R.id.ll_quiz, R.id.ll_vr};
        Class<?>[] screens = {GlobeActivity.class, MapActivity.class, NationFinderActivity.class,
                QuizActivity.class, VrActivity.class};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            // Taking the intent also removes it from the queue, so each pass checks only its own
            // click.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // NATIONS hands its pick on: back leaves the menu, Portugal opens the globe named there.
        for (String pick : new String[] {null, "Portugal"}) {
            main.findViewById(R.id.ll_nation).performClick();
            Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
            NationFinderActivity nations = Robolectric.buildActivity(NationFinderActivity.class, started).setup().get();
            // Back with no pick should give a result that starts nothing from the menu.
            if (pick == null) nations.getOnBackPressedDispatcher().onBackPressed();
            else {
                nations.binding.etFilter.setText(pick);
                ListView list = nations.binding.lvNation;
                // The filter leaves Portugal as the first row, so clicking position 0 picks it.
                list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            }
            // A for-result start is queued as a plain start too. Draining it here keeps the check
            // further down from finding it.
            shadowOf(main).getNextStartedActivity();
            // The result is handed to the menu. Only the Portugal pick should make it start the
            // globe.
            shadowOf(main).receiveResult(started, shadowOf(nations).getResultCode(), shadowOf(nations).getResultIntent());
        }
        GlobeActivity globe = AppStart.follow(main);
        // Nothing else is queued, so the back result started no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        try {
            // The nation name arrives later, not on this call, so the test polls for it.
            assertTrue(AppStart.waitFor(() -> "Portugal".equals(globe.binding.tvNation.getText().toString())));
        } finally {
            // The globe's thread is stopped even if the wait fails, so it does not outlive the
            // test.
            globe.isRunThread = false;
        }
    }

    @Test
    public void vrChooserStartsTheGlobeWithTheChosenEarth() {
        VrActivity vr = AppStart.open(AppStart.toMainMenu(), R.id.ll_vr);
        int[] ids = {R.id.ll_earth1, R.id.ll_earth2, R.id.ll_earth3, R.id.ll_earth4};
        int[] earths = {R.drawable.earth1, R.drawable.earth2, R.drawable.earth3, R.drawable.earth4};
        for (int i = 0; i < ids.length; i++) {
            vr.findViewById(ids[i]).performClick();
            Intent started = shadowOf(vr).getNextStartedActivity();
            assertEquals(GlobeVrActivity.class.getName(), started.getComponent().getClassName());
            // The fallback of 0 makes a missing extra fail the check.
            assertEquals(earths[i], started.getIntExtra("EARTH_IMAGE_ID", 0));
        }
    }

    @Test
    public void backOpensExitScreenAndExitClosesTheApp() {
        MainActivity main = AppStart.toMainMenu();
        ExitActivity exit = AppStart.back(main);
        // The native ad the main menu preloaded shows on the exit screen.
        assertEquals(1, exit.binding.nativeAdContainer.getChildCount());
        exit.binding.cancelButton.performClick();
        assertTrue(exit.isFinishing());
        // Cancel closes only the exit screen and leaves the menu running.
        assertFalse(main.isFinishing());

        // A second back opens a fresh exit screen for the exit button.
        exit = AppStart.back(main);
        exit.binding.exitButton.performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void webActivityLoadsTheAddressItIsGiven() {
        String url = "https://en.wikipedia.org/wiki/Iceland";
        Intent intent = new Intent().putExtra("WIKIURL", url);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView wv = web.binding.wvWiki;
        assertEquals(url, shadowOf(wv).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.binding.llProgressLayout.getVisibility());
        // The WebView here loads nothing, so the page-finished callback is fired by hand to hide
        // the progress view.
        shadowOf(wv).getWebViewClient().onPageFinished(wv, url);
        assertEquals(View.GONE, web.binding.llProgressLayout.getVisibility());
    }
}
