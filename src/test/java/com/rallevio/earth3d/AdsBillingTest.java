package com.rallevio.earth3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdView;
import com.rallevio.earth3d.helper.ADHelper;
import com.rallevio.earth3d.helper.BillingHelper;
import com.rallevio.earth3d.ui.SubscribeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Ads, the remove-ads subscription and the wallpaper settings screen. */
@RunWith(RobolectricTestRunner.class)
public class AdsBillingTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void storeWithoutPurchases() {
        // Billing state is static, so it is reset before each test; otherwise a purchase made in
        // one test would remove the ads in the next.
        BillingClient.testReset();
    }

    @Test
    public void appOpenAdShowsAtStartThenTheMainMenu() {
        Activity splash = AppStart.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // By the time start has idled the looper, the app-open ad dialog has already been shown
        // and closed again.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertEquals("Ad", placeholderText(((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0)));
        assertFalse(ad.isShowing());
        MainActivity main = AppStart.follow(splash);
        assertTrue(splash.isFinishing());
        // An unpaid user never sees the removed-ads badge.
        assertEquals(View.GONE, main.findViewById(R.id.ll_removed_ads).getVisibility());
    }

    /** With no app-open ad loaded (the splash's failed or was dropped), a call asks for one; the next shows it. */
    @Test
    public void appOpenAdIsRequestedWhenNoneHasLoaded() {
        MainActivity main = AppStart.toMainMenu();
        // Clearing the loaded ad forces the request path on the next call.
        ADHelper.appOpenAd = null;
        int shown = ShadowDialog.getShownDialogs().size();
        // The first call only requests an ad. Idling delivers the load, and the second call shows
        // it, so exactly one dialog is added.
        ADHelper.showAppOpenAd(main);
        idle();
        ADHelper.showAppOpenAd(main);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals("Ad", placeholderText(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)));
    }

    @Test
    public void unpaidUserSeesTheBannerOnEachScreen() {
        MainActivity main = AppStart.toMainMenu();
        assertBanner(main);
        // Every screen opened from the main menu puts up its own banner.
        for (int id : new int[] {R.id.ll_nation, R.id.ll_quiz, R.id.ll_vr}) {
            assertBanner(AppStart.open(main, id));
        }
        // ADHelper hides the no-ads button.
        assertEquals(View.GONE, main.findViewById(R.id.iv_no_ads).getVisibility());
    }

    @Test
    public void interstitialShowsOnLeavingGlobeAndMapWhenOneWaits() {
        MainActivity main = AppStart.toMainMenu();
        // One visit to the globe, then idling, gives an interstitial time to load.
        leave(AppStart.open(main, R.id.ll_globe));
        idle();
        // By now an interstitial waits, so the screens show no banner and show it on leaving.
        for (int id : new int[] {R.id.ll_map, R.id.ll_globe}) {
            assertTrue(ADHelper.isLoadedInterstitialAd());
            BaseActivity screen = AppStart.open(main, id);
            // While an interstitial waits, the screen adds nothing to fl_banner.
            assertEquals(0, ((FrameLayout) screen.findViewById(R.id.fl_banner)).getChildCount());
            int shown = ShadowDialog.getShownDialogs().size();
            leave(screen);
            assertTrue(screen.isFinishing());
            Dialog ad = ShadowDialog.getLatestDialog();
            assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
            assertTrue(ad.isShowing());
            // Idling lets the shown interstitial close itself.
            idle();
            assertFalse(ad.isShowing());
        }
    }

    @Test
    public void purchaseByTheTestRemovesTheAds() {
        AppStart.toMainMenu();
        assertFalse(BillingHelper.isPurchase(app));
        // The purchase is answered through the main looper, so the check waits for idle.
        BillingClient.testMakePurchase("earth3d_remove_ads_monthly");
        idle();
        assertTrue(BillingHelper.isPurchase(app));

        // A restart with the purchase shows no app-open ad, so the dialog count stays the same.
        int shown = ShadowDialog.getShownDialogs().size();
        MainActivity main = AppStart.toMainMenu();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_removed_ads).getVisibility());
        assertEquals(0, ((FrameLayout) main.findViewById(R.id.fl_banner)).getChildCount());
        Activity nations = AppStart.open(main, R.id.ll_nation);
        assertEquals(0, ((FrameLayout) nations.findViewById(R.id.fl_banner)).getChildCount());
    }

    @Test
    public void subscribeDialogStartsTheBillingFlowOnlyFromItsStartButton() {
        MainActivity main = AppStart.toMainMenu();
        main.findViewById(R.id.iv_no_ads).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SubscribeDialog);
        // Closing with the X dismisses the dialog without starting the flow.
        dialog.findViewById(R.id.iv_close).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(billingFlowLaunched());

        main.findViewById(R.id.iv_no_ads).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_start).performClick();
        // The dialog's dismiss listener starts the flow; the store answers that the user backed out.
        idle();
        assertTrue(billingFlowLaunched());
        assertFalse(BillingHelper.isPurchase(app));
    }

    /** BillingHelper logs the store's result each time it launches the billing flow. */
    private static boolean billingFlowLaunched() {
        // This depends on BillingHelper logging under the tag "BILL" with a "BillingResult"
        // prefix. Changing that log breaks the test.
        return ShadowLog.getLogsForTag("BILL").stream().anyMatch(l -> l.msg.startsWith("BillingResult"));
    }

    private static void assertBanner(Activity act) {
        FrameLayout banner = act.findViewById(R.id.fl_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner's AdView fills in on the looper, so the test idles before reading its child.
        idle();
        assertEquals("Ad", placeholderText(((AdView) banner.getChildAt(0)).getChildAt(0)));
    }

    private static String placeholderText(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Back, a second after the screen opened (the globe ignores an earlier back). */
    private static void leave(BaseActivity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.getOnBackPressedDispatcher().onBackPressed();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wallpaperChoicesAreSavedAndShownAgain() {
        // Rotation is checked by default on a fresh install.
        ActivityController<SetWallpaperAct> first = Robolectric.buildActivity(SetWallpaperAct.class).setup();
        SetWallpaperAct act = first.get();
        assertTrue(((CheckBox) act.findViewById(R.id.cb_rotation)).isChecked());
        // Each clicks flip a box or pick an option: rotation off, grid on, earth 3, layer 2, space
        // 4.
        act.findViewById(R.id.cb_rotation).performClick();
        act.findViewById(R.id.cb_grid).performClick();
        act.findViewById(R.id.iv_earth).performClick();
        act.findViewById(R.id.iv_earth3).performClick();
        act.findViewById(R.id.iv_layer).performClick();
        act.findViewById(R.id.iv_layer2).performClick();
        act.findViewById(R.id.iv_space).performClick();
        act.findViewById(R.id.iv_space4).performClick();
        first.pause().stop().destroy();

        // A new instance has to read the choices saved by the destroyed one. Each picked option
        // shows its s-prefixed drawable.
        act = Robolectric.buildActivity(SetWallpaperAct.class).setup().get();
        assertFalse(((CheckBox) act.findViewById(R.id.cb_rotation)).isChecked());
        assertTrue(((CheckBox) act.findViewById(R.id.cb_grid)).isChecked());
        assertEquals(R.drawable.searth3, resOf(act, R.id.iv_earth));
        assertEquals(R.drawable.slayer2, resOf(act, R.id.iv_layer));
        assertEquals(R.drawable.sspace4, resOf(act, R.id.iv_space));
    }

    private static int resOf(SetWallpaperAct act, int id) {
        // Robolectric records the resource id a drawable was created from.
        return shadowOf(((ImageView) act.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
