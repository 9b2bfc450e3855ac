package com.rallevio.earth3d;

import static com.rallevio.earth3d.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.rallevio.earth3d.helper.ConfHelper;
import com.rallevio.earth3d.helper.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.rajawali3d.Object3D;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The globe screen's jobs from the app's start (launcher, main menu, globe), driven through its views. */
@RunWith(RobolectricTestRunner.class)
public class GlobeActivityTest {
    GlobeActivity act;

    @Before
    public void open() {
        act = AppStart.open(AppStart.toMainMenu(), R.id.ll_globe);
    }

    @After
    public void close() {
        // Stops the activity's polling loops so they do not run on into the next test.
        act.isRunThread = false;
    }

    /** The longitude in tv_lng_lat, signed (E positive); waits for the text to change first. */
    double shownLng(String before) throws InterruptedException {
        waitFor(() -> !text().equals(before));
        return lng();
    }

    double lng() {
        String[] parts = text().trim().split("\\s+");
        // The text reads "lat N|S  lng E|W", so the split gives [lat, N|S, lng, E|W] and W turns
        // negative.
        return Double.parseDouble(parts[2]) * ("E".equals(parts[3]) ? 1 : -1);
    }

    String nation() {
        return act.binding.tvNation.getText().toString();
    }

    String zone() {
        return act.binding.tvTimezone.getText().toString();
    }

    String text() {
        return act.binding.tvLngLat.getText().toString();
    }

    void drag(float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        View v = act.binding.llGlobe;
        // A whole down-move-up gesture at 50 ms steps. Only the move offsets turn the globe.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
    }

    /** Drags the globe (at scale 1, 0.1 degree a pixel) until (lat, lng) is at the centre. */
    void moveTo(double lat, double lng) {
        // At 10 px a degree, going from lng 0 to 2.35 drags -23.5 px: dragging left turns east,
        // and dragging down goes north.
        drag((float) ((act.renderer.getLng() - lng) * 10), (float) ((lat - act.renderer.getLat()) * 10));
    }

    void pinch(float fromSpan, float toSpan) {
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The second pointer has id 1, matching pointer index 1 in the actions.
        props[1].id = 1;
        View v = act.binding.llGlobe;
        // For 100 → 300 the spans are 100, 200, 300, 300. The last repeats so the pointer lifts at
        // the final span.
        float[] spans = {fromSpan, (fromSpan + toSpan) / 2, toSpan, toSpan};
        int[] actions = {MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)};
        for (int i = 0; i < 4; i++) {
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            // Both pointers sit symmetric about x 300, so only the span changes.
            coords[0].x = 300 - spans[i] / 2;
            coords[1].x = 300 + spans[i] / 2;
            coords[0].y = coords[1].y = 300;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    View menuItem(int resId) {
        // Idling lets the grid lay out its child views before getChildAt.
        idleFor(0);
        BottomMenuAdapter adapter = (BottomMenuAdapter) act.binding.gvMenu.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items are found by icon, which follows the state (mi_flag, then mi_time), so callers
            // pass the current icon.
            if (adapter.getItem(i).resId == resId) {
                View view = act.binding.gvMenu.getChildAt(i);
                act.binding.gvMenu.performItemClick(view, i, i);
                return view;
            }
        }
        throw new AssertionError("no menu item");
    }

    /** Taps a menu item that opens a popup, then the popup's item. */
    void popup(int menuRes, int itemId) {
        menuItem(menuRes);
        shadowOf(act.getApplication()).getLatestPopupWindow().getContentView().findViewById(itemId).performClick();
    }

    void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void dragAndZoomMoveTheShownCoordinates() throws Exception {
        // The centre (0, 0) has to be shown before the first drag is measured.
        assertTrue(waitFor(() -> text().contains("0.00 E")));
        drag(-100, 0);
        // Passing the previous text makes the wait end on the new value. At scale 1, 100 px turn
        // 10 degrees.
        double step1 = shownLng("0.00 N     0.00 E");
        assertEquals(10, step1, 0.01);
        // Ten zoom-in taps halve the turn: 100 px give 5 degrees, so scale 2.
        for (int i = 0; i < 10; i++) act.binding.ivZoomin.performClick();
        drag(-100, 0);
        double step2 = shownLng("0.00 N     10.00 E") - step1;
        assertEquals(5, step2, 0.01);
        pinch(100, 300);
        drag(-100, 0);
        double step3 = shownLng("0.00 N     15.00 E") - step1 - step2;
        // The pinch zooms in threefold, held at the limit 3.
        assertEquals(10.0 / 3, step3, 0.01);
        for (int i = 0; i < 40; i++) act.binding.ivZoomout.performClick();
        drag(-100, 0);
        // Zoomed out to the limit 0.5, 100 px turn 20 degrees.
        assertEquals(20, shownLng(text()) - step1 - step2 - step3, 0.01);
    }

    @Test
    public void countryUnderCentreShowsFlagNameAndBorder() throws Exception {
        // The start centre (0, 0) is sea, so the nation panel hides.
        assertTrue(waitFor(() -> act.binding.llNation.getVisibility() == View.GONE));
        moveTo(48.85, 2.35);
        assertTrue(waitFor(() -> "France".equals(nation())));
        assertEquals(View.VISIBLE, act.binding.llNation.getVisibility());
        assertEquals(R.drawable.france, shadowOf(act.binding.ivFlag.getDrawable()).getCreatedFromResId());
        assertNotNull(act.renderer.nationBorder);
        moveTo(30, -30);
        assertTrue(waitFor(() -> act.binding.llNation.getVisibility() == View.GONE));
        // Leaving a country removes its border object from the renderer.
        assertNull(act.renderer.nationBorder);
    }

    @Test
    public void timezoneModeShowsZoneAndLocalTime() throws Exception {
        popup(R.drawable.mi_flag, R.id.iv_time);
        moveTo(40.71, -74.01);
        assertTrue(waitFor(() -> "America/New_York".equals(zone())));
        assertEquals(View.VISIBLE, act.binding.llTimezone.getVisibility());
        assertEquals(View.GONE, act.binding.llNation.getVisibility());
        // New York's offset is -05:00 in winter and -04:00 in summer.
        assertTrue(act.binding.tvTime.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d -0[45]:00"));
        // Over the sea the time-zone panel hides.
        moveTo(30, -30);
        assertTrue(waitFor(() -> act.binding.llTimezone.getVisibility() == View.GONE));
    }

    @Test
    public void detectionOffClearsBothPanels() throws Exception {
        moveTo(48.85, 2.35);
        assertTrue(waitFor(() -> act.binding.llNation.getVisibility() == View.VISIBLE));
        Object3D shown = act.renderer.nationBorder;
        popup(R.drawable.mi_flag, R.id.iv_no);
        assertEquals(View.GONE, act.binding.llNation.getVisibility());
        assertEquals("", nation());
        // A detect pass under way at the tap may still build the border anew, but the shown one goes.
        assertNotSame(shown, act.renderer.nationBorder);
        popup(R.drawable.mi_no, R.id.iv_time);
        assertTrue(waitFor(() -> act.binding.llTimezone.getVisibility() == View.VISIBLE));
        shown = act.renderer.nationBorder;
        popup(R.drawable.mi_time, R.id.iv_no);
        assertEquals(View.GONE, act.binding.llTimezone.getVisibility());
        assertEquals(View.GONE, act.binding.llNation.getVisibility());
        assertNotSame(shown, act.renderer.nationBorder);
        // Over Tokyo nothing new is shown.
        moveTo(35.68, 139.69);
        assertTrue(waitFor(() -> lng() > 139));
        // Real time lets the detect thread pass over Tokyo, so the negative checks below are not
        // just early.
        Thread.sleep(400);
        idleFor(0);
        assertNotEquals("Japan", nation());
        assertNotEquals("Asia/Tokyo", zone());
        // Tokyo's zone border vertex count tells a time-zone border apart from any other.
        int tokyo = act.renderer.createNationBorder(DatabaseHelper.selectTimezoneBorder("Asia/Tokyo")).getGeometry().getNumVertices();
        assertTrue(act.renderer.nationBorder == null || act.renderer.nationBorder.getGeometry().getNumVertices() != tokyo);
    }

    @Test
    public void editLocationTurnsTheGlobeToTheTypedPoint() throws Exception {
        act.binding.ivEditLocation.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        android.widget.EditText lat = dialog.findViewById(R.id.et_lat);
        android.widget.EditText lng = dialog.findViewById(R.id.et_lng);
        lat.setText("");
        // "-345" would pass -90, so that 5 is dropped. lng loses the last 1 of "181" the same way.
        for (String s : new String[]{"-", "3", "4", "5", ".", "5"}) lat.append(s);
        lng.setText("");
        for (String s : new String[]{"1", "8", "1", ".", "5"}) lng.append(s);
        // The range filter drops the digits that would leave -90..90 and -180..180.
        assertEquals("-34.5", lat.getText().toString());
        assertEquals("18.5", lng.getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // -34.5 shows as 34.50 S.
        assertTrue(waitFor(() -> text().equals("34.50 S     18.50 E")));
    }

    @Test
    public void searchingANationAndATimezoneTurnsTheGlobeThere() throws Exception {
        menuItem(R.drawable.mi_rotate);
        assertTrue(act.renderer.autoRotate);
        menuItem(R.drawable.mi_search);
        AppStart.search(act, NationFinderActivity.class, "Kuwait");
        // A search stops the auto rotation.
        assertFalse(act.renderer.autoRotate);
        // Two seconds of looper time let the turn animation run before the check.
        idleFor(2000);
        assertTrue(waitFor(() -> "Kuwait".equals(nation())));

        popup(R.drawable.mi_flag, R.id.iv_time);
        menuItem(R.drawable.mi_search);
        AppStart.search(act, TimezoneFinderActivity.class, "moscow");
        idleFor(2000);
        assertTrue(waitFor(() -> "Europe/Moscow".equals(zone())));

        // Back from a finder returns no place.
        TimezoneFinderActivity back = Robolectric.buildActivity(TimezoneFinderActivity.class).setup().get();
        back.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
    }

    @Test
    public void favouriteStarsToggleAndPersist() throws Exception {
        moveTo(48.85, 2.35);
        assertTrue(waitFor(() -> act.binding.llNation.getVisibility() == View.VISIBLE));
        act.binding.ivFlagFavorit.performClick();
        assertTrue(ConfHelper.isNationFavorit(act, "France"));
        act.binding.ivFlagFavorit.performClick();
        assertFalse(ConfHelper.isNationFavorit(act, "France"));

        popup(R.drawable.mi_flag, R.id.iv_time);
        assertTrue(waitFor(() -> "Europe/Paris".equals(zone())));
        act.binding.ivTimeFavorit.performClick();
        assertTrue(ConfHelper.isTimezoneFavorit(act, "Europe/Paris"));
        // The time-zone finder lists the favourite first.
        TimezoneFinderActivity zones = Robolectric.buildActivity(TimezoneFinderActivity.class).setup().get();
        // The finder's adapter items are zone id strings.
        assertEquals("Europe/Paris", zones.binding.lvNation.getAdapter().getItem(0));
        act.binding.ivTimeFavorit.performClick();
        assertFalse(ConfHelper.isTimezoneFavorit(act, "Europe/Paris"));
    }

    @Test
    public void panelsOpenTheirWikiPages() throws Exception {
        moveTo(48.85, 2.35);
        assertTrue(waitFor(() -> act.binding.llNation.getVisibility() == View.VISIBLE));
        act.binding.llNation.performClick();
        assertEquals("https://en.wikipedia.org/wiki/France", shadowOf(act).getNextStartedActivity().getDataString());
        popup(R.drawable.mi_flag, R.id.iv_time);
        assertTrue(waitFor(() -> act.binding.llTimezone.getVisibility() == View.VISIBLE));
        act.binding.llTimezone.performClick();
        assertEquals("https://en.wikipedia.org/wiki/Time_zone", shadowOf(act).getNextStartedActivity().getDataString());
    }

    @Test
    public void overlaysCloudsGridRotationAndTexturesSwitch() throws Exception {
        popup(R.drawable.mi_earth_no, R.id.iv_earth_flag);
        assertTrue(act.renderer.showContury && !act.renderer.showTimezone);
        // Each popup pick changes the menu icon, so the next tap uses the icon of the previous
        // pick.
        popup(R.drawable.mi_earth_flag, R.id.iv_earth_time);
        assertTrue(!act.renderer.showContury && act.renderer.showTimezone);
        popup(R.drawable.mi_earth_time, R.id.iv_earth_no);
        assertTrue(!act.renderer.showContury && !act.renderer.showTimezone);

        View cloudy = menuItem(R.drawable.mi_cloudy);
        menuItem(R.drawable.mi_globe);
        assertTrue(act.renderer.showCloud && act.renderer.showGrid);
        idleFor(0);
        // A selected item is drawn highlighted.
        assertNotEquals(Color.TRANSPARENT, ((ColorDrawable) cloudy.getBackground()).getColor());
        menuItem(R.drawable.mi_globe);
        assertFalse(act.renderer.showGrid);

        assertTrue(waitFor(() -> text().contains("0.00 E")));
        menuItem(R.drawable.mi_rotate);
        // At 5 degrees a second, 2 s reach -10. The real time spent in waitFor allows up to -20.
        idleFor(2000);
        // 5 degrees a second, westward.
        assertTrue(waitFor(() -> lng() <= -10 && lng() > -20));

        int[] icons = {R.drawable.earth_icon1, R.drawable.earth_icon2, R.drawable.earth_icon3, R.drawable.earth_icon4};
        int[] items = {R.id.iv_menu1, R.id.iv_menu2, R.id.iv_menu3, R.id.iv_menu4};
        int[] earths = {R.drawable.earth1, R.drawable.earth2, R.drawable.earth3, R.drawable.earth4};
        int icon = R.drawable.earth_icon1;
        // The order 2, 1, 3, 0 ends on texture 1, so the last menuItem finds earth_icon1 again or
        // throws.
        for (int i : new int[]{2, 1, 3, 0}) {
            menuItem(icon);
            ShadowDialog.getLatestDialog().findViewById(items[i]).performClick();
            icon = icons[i];
            assertEquals(earths[i], act.renderer.earthTextureId);
            // A texture change leaves clouds on.
            assertTrue(act.renderer.showCloud);
        }
        menuItem(R.drawable.earth_icon1);
    }

    @Test
    public void turnsTakeTheShortWayAndDragsStopAtThePoles() throws Exception {
        // Arguments are (lat, lng). The first turn settles at lng 170.
        act.renderer.setAniRotate(10, 170);
        idleFor(1000);
        // -170 as Contour shifts it (+360): the turn crosses the date line, not the whole globe.
        act.renderer.setAniRotate(-20, 190);
        idleFor(500);
        // Halfway, |lng| is 180: the turn runs 170 → 180 → -170, 20 degrees rather than 340.
        assertEquals(180, Math.abs(act.renderer.getLng()), 0.01);
        idleFor(500);
        assertTrue(waitFor(() -> text().equals("20.00 S     170.00 W")));
        // 2000 px would be 200 degrees north, but the drag stops at the pole.
        drag(0, 2000);
        assertTrue(waitFor(() -> text().startsWith("90.00 N")));
    }

    @Test
    public void destroyedWithoutBackStopsItsThreads() throws Exception {
        // A second instance of the same screen. threadsOf matches only the threads this instance
        // started.
        ActivityController<GlobeActivity> other = Robolectric.buildActivity(GlobeActivity.class, act.getIntent()).setup();
        assertFalse(AppStart.threadsOf(other.get()).isEmpty());
        other.pause().stop().destroy();
        assertTrue(waitFor(() -> AppStart.threadsOf(other.get()).isEmpty()));
    }

    @Test
    public void belowAndroid10TheGrantedWritePermissionSaves() throws Exception {
        act.textureView.setSurfaceTexture(new android.graphics.SurfaceTexture(0));
        // SDK_INT is reset in finally to the value the other tests run with.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            // Below Android 10 the save needs write permission. It is granted beforehand, so the
            // save proceeds.
            shadowOf(act.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            menuItem(R.drawable.mi_download_on);
            assertTrue(waitFor(() -> act.getString(R.string.msg_save_image).equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
    }

    @Test
    public void screenshotIsSavedAsPng() throws Exception {
        // The device's surface, which Robolectric never makes: the frame is then read from it.
        act.textureView.setSurfaceTexture(new android.graphics.SurfaceTexture(0));
        menuItem(R.drawable.mi_download_on);
        assertTrue(waitFor(() -> act.getString(R.string.msg_save_image).equals(ShadowToast.getTextOfLatestToast())));
        Cursor c = act.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        assertTrue(c.moveToFirst());
        // The saved file is named earth3d_<digits>.png.
        assertTrue(c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)).matches("earth3d_\\d+\\.png"));
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(c.getColumnIndexOrThrow("_id")));
        byte[] head = new byte[4];
        act.getContentResolver().openInputStream(uri).read(head);
        // A PNG file starts with byte 0x89 and then "PNG". ISO-8859-1 maps each byte to one char.
        assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
    }
}
