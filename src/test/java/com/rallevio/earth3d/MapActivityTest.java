package com.rallevio.earth3d;

import static com.rallevio.earth3d.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapState;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.rallevio.earth3d.helper.ConfHelper;
import com.rallevio.earth3d.helper.DatabaseHelper;
import com.rallevio.earth3d.helper.NationFlagHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The map screen: a Google map (the stand-in) with the small globe, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    private MapActivity act;
    private GoogleMap map;

    @Before
    public void openMap() {
        act = AppStart.open(AppStart.toMainMenu(), R.id.ll_map);
        map = act.googleMap;
    }

    @After
    public void stopThreads() {
        // Ends the activity's background loops so they do not run into the next test.
        act.isRunThread = false;
    }

    private void moveTo(double lat, double lng) {
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
    }

    private void popupItem(View menuButton, int itemId) {
        menuButton.performClick();
        // The menu button opens a popup window, and the item is found in that window's content.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(itemId).performClick();
    }

    /** Taps the search button, then runs the finder as {@link AppStart#search} does. */
    private Intent search(Class<?> finderClass, String filter) {
        act.binding.ivSearch.performClick();
        return AppStart.search(act, finderClass, filter);
    }

    private List<Marker> markers() {
        return MapState.markers(map);
    }

    private List<Polygon> polygons() {
        return MapState.polygons(map);
    }

    private String coords() {
        return act.binding.tvLngLat.getText().toString();
    }

    private String zone() {
        return act.binding.tvTimezone.getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nation() {
        // Returns null when the panel is hidden, so "no nation" is told apart from a blank name.
        return act.binding.llNation.getVisibility() == View.VISIBLE ? act.binding.tvNation.getText().toString() : null;
    }

    private Uri nextBrowserUri() {
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData();
    }

    @Test
    public void cameraMoveShowsCoordinatesAndTurnsGlobe() throws Exception {
        moveTo(-33.87, -70.5);
        assertTrue(waitFor(() -> "33.87 S     70.50 W".equals(coords())));
        // Lets the small globe finish turning before its latitude and longitude are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(-33.87, act.renderer.getLat(), 0.01);
        assertEquals(-70.5, act.renderer.getLng(), 0.01);

        // A longitude shifted by +360, as the finders may hand it over, is the same place.
        moveTo(35.68, 139.69 + 360);
        // 139.69 + 360 = 499.69 must be shown as 139.69 E.
        assertTrue(waitFor(() -> "35.68 N     139.69 E".equals(coords())));
    }

    @Test
    public void countryAtCentreShowsFlagNameCapitalsAndOutline() throws Exception {
        moveTo(-29.0, 24.0);
        // The wait's result is not asserted; if it times out, the asserts below fail.
        waitFor(() -> polygons().size() > 0 && markers().size() == 3);
        assertEquals("South Africa", nation());
        assertEquals(NationFlagHelper.getNationFlagRes("South Africa"),
                shadowOf(act.binding.ivFlag.getDrawable()).getCreatedFromResId());
        List<String> titles = new ArrayList<>();
        for (Marker m : markers()) titles.add(m.getTitle());
        // Capital titles carry padding and a trailing mark, so the exact string is compared. South
        // Africa has three capitals, hence three markers.
        assertTrue(titles.contains("  Pretoria  \u3009"));
        assertTrue(markers().get(0).isInfoWindowShown());
        for (Polygon p : polygons()) assertEquals("South Africa", p.getTag());
        // One polygon is drawn for each stored border contour.
        assertEquals(DatabaseHelper.selectBorder("South Africa").size(), polygons().size());

        // Over the sea the panel, the markers and the outline go.
        moveTo(-40.0, 0.0);
        waitFor(() -> nation() == null && markers().isEmpty() && polygons().isEmpty());
        assertNull(nation());
        assertTrue(markers().isEmpty());
        assertTrue(polygons().isEmpty());
    }

    @Test
    public void timeZoneModeShowsZoneAndLocalTime() throws Exception {
        popupItem(act.binding.ivMenuFlag, R.id.iv_time);
        moveTo(19.43, -99.13);
        assertTrue(waitFor(() -> "America/Mexico_City".equals(zone()) && !polygons().isEmpty()));
        assertEquals(View.VISIBLE, act.binding.llTimezone.getVisibility());
        assertEquals(View.GONE, act.binding.llNation.getVisibility());
        String time = act.binding.tvTime.getText().toString();
        // The zone shows an offset of -06:00, and the shown time must be within ten seconds of the
        // clock.
        assertTrue(time, time.endsWith(" -06:00"));
        long shown = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss XXX").parse(time).getTime();
        assertTrue(Math.abs(System.currentTimeMillis() - shown) < 10000);
    }

    @Test
    public void detectionOffClearsBothPanels() throws Exception {
        moveTo(46.0, 2.0);
        waitFor(() -> "France".equals(nation()) && !polygons().isEmpty());
        // A copy is taken so that the check after switching detection off compares against what
        // was on screen at the tap.
        List<Object> shown = new ArrayList<>(polygons());
        shown.addAll(markers());
        popupItem(act.binding.ivMenuFlag, R.id.iv_no);
        assertNull(nation());
        assertEquals(View.GONE, act.binding.llTimezone.getVisibility());
        assertEquals(View.GONE, act.binding.ivDot.getVisibility());
        // A detect pass under way at the tap may still draw France anew, but what was shown goes.
        idle();
        for (Object o : shown) assertFalse(polygons().contains(o) || markers().contains(o));
        // Over South Africa nothing new is shown.
        moveTo(-29.0, 24.0);
        waitFor(() -> coords().startsWith("29.00 S"));
        // Gives a background pass time to run, then idle() applies what it posted.
        Thread.sleep(400);
        idle();
        assertNotEquals("South Africa", nation());
        assertEquals(View.GONE, act.binding.llTimezone.getVisibility());
        // Any outline that is left can only be France's, from the pass that was under way.
        for (Polygon p : polygons()) assertEquals("France", p.getTag());
    }

    @Test
    public void mapTypeSheetSwitchesTerrainHybridSilverDark() {
        // These are parallel arrays: item i gives type i, style i (0 skips the style check) and
        // text colour i. The last item returns to terrain, the starting type.
        int[] items = {R.id.iv_menu2, R.id.iv_menu3, R.id.iv_menu4, R.id.iv_menu1};
        int[] types = {GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_TERRAIN};
        int[] styles = {0, R.raw.map_style_silver, R.raw.map_style_dark, 0};
        int[] textColors = {Color.WHITE, Color.BLACK, Color.WHITE, Color.BLACK};
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());
        for (int i = 0; i < items.length; i++) {
            act.binding.ivMenuMap.performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(items[i]).performClick();
            assertFalse(sheet.isShowing());
            assertEquals(types[i], map.getMapType());
            if (styles[i] != 0) assertEquals(MapStyleOptions.loadRawResourceStyle(act, styles[i]), MapState.style(map));
            assertEquals(textColors[i], act.binding.tvLngLat.getCurrentTextColor());
        }
    }

    @Test
    public void flagsOfAllNationsOnAndOff() throws Exception {
        popupItem(act.binding.ivMapFlagTimezone, R.id.iv_earth_flag);
        // The empty filter lists every nation, and each should get one flag marker.
        int nations = DatabaseHelper.selectNation(act, "").size();
        assertEquals(nations, act.flagMarkList.size());
        // Choosing flags again keeps the same markers.
        popupItem(act.binding.ivMapFlagTimezone, R.id.iv_earth_flag);
        assertEquals(nations, act.flagMarkList.size());
        assertTrue(markers().containsAll(act.flagMarkList));
        popupItem(act.binding.ivMapFlagTimezone, R.id.iv_earth_no);
        assertTrue(act.flagMarkList.isEmpty());
        assertTrue(markers().isEmpty());
    }

    @Test
    public void aNationWithNoStoredPositionFlagsItsLargestContour() throws Exception {
        // This test edits the shared database, so Angola's row is copied first and put back in
        // finally for the other tests.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DatabaseHelper.dbFilePath + DatabaseHelper.dbFileName, null, SQLiteDatabase.OPEN_READWRITE);
        ContentValues row = new ContentValues();
        try (Cursor c = db.rawQuery("SELECT * FROM NATION_LOCATION WHERE NAME = ?", new String[] {"Angola"})) {
            assertTrue(c.moveToFirst());
            DatabaseUtils.cursorRowToContentValues(c, row);
        }
        db.delete("NATION_LOCATION", "NAME = ?", new String[] {"Angola"});
        try {
            popupItem(act.binding.ivMapFlagTimezone, R.id.iv_earth_flag);
            String name = DatabaseHelper.selectNationOne(act, "Angola").name;
            // The marker title is the name from selectNationOne, which may differ from the key
            // "Angola".
            Marker angola = act.flagMarkList.stream().filter(m -> name.equals(m.getTitle())).findFirst().get();
            // Angola's mainland, not Cabinda, its first and smaller contour (about 5 S, 12 E).
            assertTrue(((LatLng) ReflectionHelpers.getField(angola, "position")).latitude < -8);
        } finally {
            db.insert("NATION_LOCATION", null, row);
            db.close();
        }
    }

    @Test
    public void zoomButtonsStopAtTheLimits() throws Exception {
        // 25 taps are more than the zoom range needs. Each tap is idled so its camera change is
        // applied before the next tap.
        for (int i = 0; i < 25; i++) {
            act.binding.ivMenuZoomIn.performClick();
            idle();
        }
        // A delta of 0: the zoom must clamp exactly at the limit, not overshoot it.
        assertEquals(map.getMaxZoomLevel(), map.getCameraPosition().zoom, 0);
        for (int i = 0; i < 25; i++) {
            act.binding.ivMenuZoomOut.performClick();
            idle();
        }
        assertEquals(map.getMinZoomLevel(), map.getCameraPosition().zoom, 0);

        // The small globe's own buttons stop at the renderer's scale limits.
        for (int i = 0; i < 30; i++) act.binding.ivZoomin.performClick();
        assertEquals(GlobeRenderer.MAX_SCALE, act.renderer.scale, 0);
        for (int i = 0; i < 30; i++) act.binding.ivZoomout.performClick();
        assertEquals(GlobeRenderer.MIN_SCALE, act.renderer.scale, 0);
    }

    @Test
    public void searchNationAndTimeZoneMovesTheCamera() throws Exception {
        // Searching the nation already at the centre keeps its panel and outline.
        moveTo(48.85, 2.35);
        waitFor(() -> "France".equals(nation()) && !polygons().isEmpty());
        search(NationFinderActivity.class, "France");
        waitFor(() -> "France".equals(nation()) && !polygons().isEmpty());
        // The camera goes to the nation's stored position 46.0, 2.0, not the 48.85, 2.35 it was at
        // before.
        assertEquals(46.0, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(2.0, map.getCameraPosition().target.longitude, 1e-9);
        assertEquals("France", nation());
        assertFalse(polygons().isEmpty());

        popupItem(act.binding.ivMenuFlag, R.id.iv_time);
        moveTo(35.68, 139.69);
        waitFor(() -> "Asia/Tokyo".equals(zone()) && !polygons().isEmpty());
        Intent zone = search(TimezoneFinderActivity.class, "Asia/Tokyo");
        waitFor(() -> !polygons().isEmpty());
        LatLng target = map.getCameraPosition().target;
        assertEquals(zone.getDoubleExtra("LAT", 0), target.latitude, 1e-9);
        assertEquals(zone.getDoubleExtra("LNG", 0), target.longitude, 1e-9);
        // Shows that the camera moved to the finder's point rather than staying near where it was.
        assertTrue(Math.abs(target.longitude - 139.69) > 0.1);
        assertEquals("Asia/Tokyo", zone());
        assertFalse(polygons().isEmpty());

        // A cancelled search leaves the camera where it is.
        act.binding.ivSearch.performClick();
        // The finder returns RESULT_CANCELED with no data intent.
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(target, map.getCameraPosition().target);
    }

    @Test
    public void editLocationMovesTheCamera() throws Exception {
        moveTo(10, 20);
        idle();
        act.binding.ivEditLocation.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText lat = dialog.findViewById(R.id.et_lat);
        assertEquals("10.0", lat.getText().toString());
        lat.setText("-29.5");
        ((EditText) dialog.findViewById(R.id.et_lng)).setText("-");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // A longitude that does not parse keeps the one the dialog opened with.
        CameraPosition camera = map.getCameraPosition();
        assertEquals(-29.5, camera.target.latitude, 1e-9);
        assertEquals(20, camera.target.longitude, 1e-9);
        assertTrue(waitFor(() -> "29.50 S     20.00 E".equals(coords())));
    }

    @Test
    public void favouritesToggle() throws Exception {
        moveTo(46.0, 2.0);
        waitFor(() -> "France".equals(nation()));
        act.binding.ivFlagFavorit.performClick();
        assertTrue(ConfHelper.isNationFavorit(act, "France"));
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP), act.binding.ivFlagFavorit.getColorFilter());
        act.binding.ivFlagFavorit.performClick();
        assertFalse(ConfHelper.isNationFavorit(act, "France"));

        popupItem(act.binding.ivMenuFlag, R.id.iv_time);
        waitFor(() -> "Europe/Paris".equals(zone()));
        act.binding.ivTimeFavorit.performClick();
        assertTrue(ConfHelper.isTimezoneFavorit(act, "Europe/Paris"));
        // The zone panel, refreshed on every pass, keeps showing the star.
        Thread.sleep(300);
        idle();
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP), act.binding.ivTimeFavorit.getColorFilter());
        act.binding.ivTimeFavorit.performClick();
        assertFalse(ConfHelper.isTimezoneFavorit(act, "Europe/Paris"));
    }

    @Test
    public void wikiLinksOfNationTimeZoneAndCapital() throws Exception {
        moveTo(-29.0, 24.0);
        waitFor(() -> "South Africa".equals(nation()) && markers().size() == 3);
        act.binding.llNation.performClick();
        assertEquals(Uri.parse("https://en.wikipedia.org/wiki/South_Africa"), nextBrowserUri());
        ViewGroup mapView = (ViewGroup) act.getFragmentManager().findFragmentById(R.id.mapview).getView();
        // The info window is taken to be the last child of the map fragment's view.
        TextView infoWindow = (TextView) mapView.getChildAt(mapView.getChildCount() - 1);
        assertEquals("  Bloemfontein  \u3009", infoWindow.getText().toString());
        infoWindow.performClick();
        assertEquals(Uri.parse("https://en.wikipedia.org/wiki/Bloemfontein"), nextBrowserUri());

        popupItem(act.binding.ivMenuFlag, R.id.iv_time);
        waitFor(() -> act.binding.llTimezone.getVisibility() == View.VISIBLE);
        act.binding.llTimezone.performClick();
        assertEquals(Uri.parse("https://en.wikipedia.org/wiki/Time_zone"), nextBrowserUri());
    }

    @Test
    public void destroyedWithoutBackStopsItsThreads() throws Exception {
        // A second instance from the same intent, so the activity from openMap is left untouched.
        ActivityController<MapActivity> other = Robolectric.buildActivity(MapActivity.class, act.getIntent()).setup();
        assertFalse(AppStart.threadsOf(other.get()).isEmpty());
        other.pause().stop().destroy();
        // The threads end after destroy rather than during it, so this is polled.
        assertTrue(waitFor(() -> AppStart.threadsOf(other.get()).isEmpty()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void belowAndroid10TheGrantedWritePermissionSavesToPictures() throws Exception {
        // SDK_INT is a static field that outlives this test, so it is restored in finally.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            shadowOf(act.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            act.binding.ivMenuDownload.performClick();
            idle();
            assertEquals(act.getString(R.string.msg_save_image), ShadowToast.getTextOfLatestToast());
            ContentValues values = shadowOf(act.getContentResolver()).getInsertStatements().get(0).getContentValues();
            // RELATIVE_PATH only exists from API 29, so on P it must not be set.
            assertFalse(values.containsKey(MediaStore.MediaColumns.RELATIVE_PATH));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveMapImageWritesPng() throws Exception {
        ShadowContentResolver resolver = shadowOf(act.getContentResolver());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // This is the address the first insert is expected to return; the PNG bytes are written
        // into png.
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), png);
        act.binding.ivMenuDownload.performClick();
        idle();
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("image/png", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertTrue(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".png"));
        assertEquals("Pictures/Earth3D", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        Bitmap image = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
        View mapView = act.getFragmentManager().findFragmentById(R.id.mapview).getView();
        // A width equal to the map view's shows that the whole map was captured.
        assertEquals(mapView.getWidth(), image.getWidth());
        assertEquals(act.getString(R.string.msg_save_image), ShadowToast.getTextOfLatestToast());
    }
}
