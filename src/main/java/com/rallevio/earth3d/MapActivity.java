/*
 * Runs the map screen: a Google map beside a small 3D globe, where the map camera's centre turns
 * the globe and feeds a coordinate readout. Two polling threads read the shared centre fields
 * about every 100 ms. One formats hemisphere text for the handler field. The other finds the
 * nation or timezone contour holding the centre and posts messages 0, 1 and 2 to
 * handlerDetectNation or handlerDetectTimezone to clear the panel, fill it, or redraw border
 * polygons (and capital markers for nations). detectType, isDetect and the detected ids are shared
 * between the UI thread and that thread, and menu actions reset the ids so the next pass treats
 * the current area as new.
 */
package com.rallevio.earth3d;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rallevio.earth3d.contour.Contour;
import com.rallevio.earth3d.contour.Point;
import com.rallevio.earth3d.databinding.ActivityMapBinding;
import com.rallevio.earth3d.helper.ADHelper;
import com.rallevio.earth3d.helper.BitmapHelper;
import com.rallevio.earth3d.helper.ConfHelper;
import com.rallevio.earth3d.helper.DatabaseHelper;
import com.rallevio.earth3d.helper.NationFlagHelper;
import com.rallevio.earth3d.helper.WebBrowserHelper;
import com.rallevio.earth3d.ui.EditLoactionAlert;
import com.rallevio.earth3d.vo.Capital;
import com.rallevio.earth3d.vo.Nation;
import com.rallevio.earth3d.vo.NationBorder;
import com.rallevio.earth3d.vo.TimezoneBorder;

import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.rajawali3d.view.SurfaceView;

/**
 * Lifecycle: onCreate wires every control, posts message 0 to both detect handlers and starts both
 * polling threads; onPause and onResume forward to the renderer; back or onDestroy clears
 * isRunThread so the threads leave their loops.
 */
public class MapActivity extends BaseActivity {

    ActivityMapBinding binding;
    GlobeRenderer renderer;
    GoogleMap googleMap;
    /**
     * Request code used for both finder activities, so onActivityResult handles nation and
     * timezone picks alike through the LAT and LNG extras.
     */
    int  REQUEST_CD           = 0;
    /**
     * Polling loops in runDetectLatLng and runDetectNation run while this is true; the back
     * handler and onDestroy clear it, so the threads stop however the screen ends.
     */
    volatile boolean isRunThread  = true;
    /**
     * When false the detect thread only sleeps; the No menu item sets it false, and the Flag and
     * Time items set it back to true.
     */
    boolean isDetect = true;
    /**
     * One of NATION, TIMEZONE or NO; the detect thread reads it each pass to choose which border
     * table to search, and the search button reads it to choose the finder.
     */
    String detectType = "NATION";
    /**
     * Id of the nation under the map centre, or null. The detect thread compares against it so
     * messages 1 and 2 go out only on a change; setting it to null from the UI makes the next
     * inside hit count as new and be redrawn.
     */
    String detectNationId = null;
    /**
     * Id of the timezone under the centre, or null; the detect thread compares against it only to
     * decide whether to redraw polygons, since message 1 goes out on every pass inside a zone.
     */
    String detectTimezoneId = null;
    /**
     * Polygon options built on the detect thread, a new list for each change, handed to the main
     * thread as message 2's object, which adds them to the map.
     */
    ArrayList<PolygonOptions> nationPolygonOptList = new ArrayList<>();
    /**
     * Polygons currently on the map for the detected nation or timezone; both handlers remove its
     * entries before drawing new ones and when clearing.
     */
    ArrayList<Polygon> nationPolygonList = new ArrayList<>();
    /**
     * Capital markers of the detected nation; the info-window listener uses membership here to
     * tell capital markers apart from flag markers.
     */
    ArrayList<Marker> capitalMarkList = new ArrayList<>();
    /**
     * Flag markers for all nations; while it is non-empty, addAllNationFlag does not build them
     * again.
     */
    ArrayList<Marker> flagMarkList = new ArrayList<>();
    /**
     * Both flag methods set every marker in this map visible.
     */
    HashMap<String, Marker> markerNationMarkerMap = new HashMap<>();
    HashMap<String, ArrayList<Polygon>> markerNationPolygonMap = new HashMap<>();
    /**
     * Map centre in degrees, written by the camera listener on the main thread and read by both
     * polling threads, each of which handles longitudes outside -180..180.
     */
    double lat = 0f;
    double lng = 0f;

    /**
     * Result of the storage permission prompt shown below Android 10. The request is recorded
     * first so later clicks check the grant instead of asking again; the map is then saved if
     * granted, or the download icon switches to its off image.
     */
    ActivityResultLauncher<String[]> requestPermissions = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            result -> {
                ConfHelper.saveRequestPermission(MapActivity.this);
                if (isPermission()) {
                    saveImage();
                }else{
                    binding.ivMenuDownload.setImageResource(R.drawable.mi_download_off);
                }

            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().hide();

        setSafeArea(binding.llRoot);

        //--- Screen size
        Display display = getWindowManager().getDefaultDisplay();
        // Screen metrics are read once here to size the globe view to a third of the screen width.
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);


        //--- Location EditText
        binding.rlLngLat.setOnClickListener(null);
        // Opens a dialog preset with the current centre. OK animates the map there over 1000 ms,
        // and the camera listener then updates lat, lng and the globe; both buttons first hide the
        // soft keyboard from the longitude field.
        binding.ivEditLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                double lat = MapActivity.this.lat;
                double lng = MapActivity.this.lng;

                EditLoactionAlert alert = new EditLoactionAlert(MapActivity.this);
                alert.setLatLng(lat, lng);

                alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        hideSoftKeyboad(alert.etLng);

                        googleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(alert.getLat(), alert.getLng())), 1000, null);
                    }
                });

                alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        hideSoftKeyboad(alert.etLng);
                    }
                });

                alert.show();

            }
        });

        //--- GoogleMap
        MapFragment mapFragment = (MapFragment)getFragmentManager().findFragmentById(R.id.mapview);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                // From here on the other handlers can use the map; until this runs googleMap is
                // null, which the download and zoom buttons and the coordinate thread check for.
                googleMap = map;
                map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                map.getUiSettings().setRotateGesturesEnabled(false);
                map.getUiSettings().setMapToolbarEnabled(false);

                //--- Capital Click Listener
                map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(Marker marker) {
                        // Only capital markers open a page; their tag is the Capital set when
                        // message 2 drew them, and taps on flag marker info windows are ignored.
                        if( capitalMarkList.indexOf(marker) >= 0) {
                            Capital capital = (Capital)marker.getTag();

                            WebBrowserHelper.showBrowser(MapActivity.this, capital.wikiUrl);
                        }
                    }
                });

                //--- Move Camera Position Listener
                map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {
                        // The centre is narrowed to float before being stored, then passed to the
                        // renderer so the globe turns toward the same point as the map.
                        lat = (float) cameraPosition.target.latitude;
                        lng = (float) cameraPosition.target.longitude;

                        renderer.setAniRotate(lat, lng);
                    }
                });

            }
        });

        //--- Setting Renderer
        renderer = new GlobeRenderer(this, R.drawable.skybox1);
        // The detectors are made with the renderer's listeners but are attached to no view.
        GestureDetector gestureDetector = new GestureDetector(this, renderer.getGestureListener());
        ScaleGestureDetector scaleDetector = new ScaleGestureDetector(this, renderer.getScaleListener());
        SurfaceView surface = new SurfaceView(this);
        // Rajawali surface with an OpenGL ES 2 context, a 5-6-5 colour buffer with no alpha, a
        // 16-bit depth buffer and no stencil; it targets 60 frames per second and draws only when
        // a render is requested.
        surface.setEGLContextClientVersion(2);
        surface.setEGLConfigChooser(5, 6, 5, 0, 16, 0);
        surface.setFrameRate(60.0);
        surface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        surface.setSurfaceRenderer(renderer);
        binding.llGlobe.addView(surface);

        //--- Setting Globe Layout
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(outMetrics.widthPixels/3, outMetrics.widthPixels/3);
        params.setMargins(0, 0, 0, 0);
        binding.llGlobe.setLayoutParams(params);

        //--- Setting Zoom In/Out
        binding.ivZoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap adds 0.1 to the globe's scale and the zoom-out button subtracts 0.1; no
                // bound is applied here.
                renderer.addScale(0.1);
            }
        });
        binding.ivZoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                renderer.addScale(-0.1);
            }
        });

        //--- Nation Click ==> web view show
        binding.llNation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A page opens only when a nation is detected and the database still returns it.
                if( detectNationId != null ){
                    Nation nation = DatabaseHelper.selectNationOne(MapActivity.this, detectNationId);
                    if( nation == null) return;

                    WebBrowserHelper.showBrowser(MapActivity.this, nation.wikiUrl);
                }
            }
        });

        //--- Nation Favorit
        binding.ivFlagFavorit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the detected nation in the favorites kept by ConfHelper: green marks an
                // added favorite and white a removed one, while the nation handler uses dark gray
                // for a non-favorite when it first fills the panel.
                if( detectNationId == null) return;

                if( ConfHelper.isNationFavorit(MapActivity.this, detectNationId) ){
                    ConfHelper.removeNationFavorit(MapActivity.this, detectNationId);
                    binding.ivFlagFavorit.setColorFilter(Color.WHITE);
                }else{
                    ConfHelper.addNationFavorit(MapActivity.this, detectNationId);
                    binding.ivFlagFavorit.setColorFilter(Color.GREEN);
                }
            }
        });

        //--- Timezone
        binding.llTimezone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs a detected timezone, but the URL lookup takes only the context, not
                // detectTimezoneId.
                if( detectTimezoneId == null) return;

                String wikiUrl = DatabaseHelper.selectTimezoneWikiUrl(MapActivity.this);
                if( wikiUrl == null ) return;

                WebBrowserHelper.showBrowser(MapActivity.this, wikiUrl);
            }
        });

        //--- Timezone Favorit
        binding.ivTimeFavorit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as for nations, keyed by the detected timezone id.
                if( detectTimezoneId == null) return;

                if( ConfHelper.isTimezoneFavorit(MapActivity.this, detectTimezoneId) ){
                    ConfHelper.removeTimezoneFavorit(MapActivity.this, detectTimezoneId);
                    binding.ivTimeFavorit.setColorFilter(Color.WHITE);
                }else{
                    ConfHelper.addTimezoneFavorit(MapActivity.this, detectTimezoneId);
                    binding.ivTimeFavorit.setColorFilter(Color.GREEN);
                }
            }
        });

        //--- Setting Search (Nation Finder, Timezone Finder)
        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The finder follows the detect mode: TIMEZONE opens the timezone finder, while
                // NATION and NO open the nation finder; both return through onActivityResult with
                // REQUEST_CD.
                if ("TIMEZONE".equals(detectType)) {
                    startActivityForResult(new Intent(MapActivity.this, TimezoneFinderActivity.class), REQUEST_CD);
                } else {
                    startActivityForResult(new Intent(MapActivity.this, NationFinderActivity.class), REQUEST_CD);
                }
            }
        });

        //--- Setting Detect(Nation/Timezone/No)
        binding.ivMenuFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater layoutInflater = (LayoutInflater) MapActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                // The popup content is measured before showing because its width and height feed
                // the offsets below.
                View popUpView = layoutInflater.inflate(R.layout.popup_menu_flag_time, null);
                popUpView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                PopupWindow popupWindow = new PopupWindow(view);
                popupWindow.setContentView(popUpView);
                popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Focusable and outside-touchable, so a tap outside the popup dismisses it.
                popupWindow.setTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);

                //--- Show Menu
                if( "AR".equals(MapActivity.this.getString(R.string.lang)) ||
                        "FA".equals(MapActivity.this.getString(R.string.lang))){
                    // Arabic and Persian: x = -(anchor width + popup width) / 2, e.g. -(100 + 300)
                    // / 2 = -200 for a 100-pixel icon and a 300-pixel popup. In both branches y =
                    // -(anchor height + popup height + 10), e.g. -(100 + 200 + 10) = -310, which
                    // puts the popup's bottom 10 pixels above the icon.
                    popupWindow.showAsDropDown(view,
                            -(view.getWidth() + popUpView.getMeasuredWidth())/2,
                            -(view.getHeight() + popUpView.getMeasuredHeight() + 10));
                }else{
                    // Other languages: x = (anchor width - popup width) / 2 centres the popup over
                    // the icon, e.g. (100 - 300) / 2 = -100.
                    popupWindow.showAsDropDown(view,
                            (view.getWidth() - popUpView.getMeasuredWidth())/2,
                            -(view.getHeight() + popUpView.getMeasuredHeight() + 10));
                }

                //--- Flag
                popUpView.findViewById(R.id.iv_flag).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flag mode: detection restarts in NATION mode with both ids cleared, so
                        // the next pass redraws the nation under the centre; message 0 to both
                        // handlers clears the panel and borders shown so far.
                        binding.ivMenuFlag.setImageResource(R.drawable.mi_flag);
                        popupWindow.dismiss();

                        isDetect = true;
                        detectType = "NATION";
                        detectNationId = null;
                        detectTimezoneId = null;

                        binding.ivDot.setVisibility(View.VISIBLE);
                        handlerDetectNation.sendEmptyMessage(0);
                        handlerDetectTimezone.sendEmptyMessage(0);
                    }
                });

                //--- Time
                popUpView.findViewById(R.id.iv_time).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Time mode: the same reset as Flag, but in TIMEZONE mode.
                        binding.ivMenuFlag.setImageResource(R.drawable.mi_time);
                        popupWindow.dismiss();

                        isDetect = true;
                        detectType = "TIMEZONE";
                        detectNationId = null;
                        detectTimezoneId = null;

                        binding.ivDot.setVisibility(View.VISIBLE);
                        handlerDetectNation.sendEmptyMessage(0);
                        handlerDetectTimezone.sendEmptyMessage(0);
                    }
                });

                //--- No
                popUpView.findViewById(R.id.iv_no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No mode: the detect thread idles, the panels are hidden directly, and
                        // message 0 to both handlers removes the map polygons, capital markers and
                        // the globe border.
                        binding.ivMenuFlag.setImageResource(R.drawable.mi_no);
                        popupWindow.dismiss();

                        isDetect = false;
                        detectType = "NO";
                        detectNationId = null;
                        detectTimezoneId = null;

                        binding.ivFlag.setImageBitmap(null);
                        binding.tvNation.setText(null);
                        binding.llNation.setVisibility(View.GONE);
                        binding.ivFlag.setVisibility(View.GONE);
                        binding.tvNation.setVisibility(View.GONE);

                        binding.llTimezone.setVisibility(View.GONE);
                        binding.tvTimezone.setVisibility(View.GONE);
                        binding.tvTime.setVisibility(View.GONE);

                        binding.ivDot.setVisibility(View.GONE);
                        handlerDetectNation.sendEmptyMessage(0);
                        handlerDetectTimezone.sendEmptyMessage(0);
                    }
                });

            }
        });

        //--- Earth Map Flag/Timezone
        binding.ivMapFlagTimezone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater layoutInflater = (LayoutInflater) MapActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                View popUpView = layoutInflater.inflate(R.layout.popup_menu_earth_flag_time, null);

                //--- Timezone item hide
                popUpView.findViewById(R.id.iv_earth_time).setVisibility(View.GONE);

                popUpView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                PopupWindow popupWindow = new PopupWindow(view);
                popupWindow.setContentView(popUpView);
                popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);

                //--- Show Menu
                if( "AR".equals(MapActivity.this.getString(R.string.lang)) ||
                        "FA".equals(MapActivity.this.getString(R.string.lang))){
                    popupWindow.showAsDropDown(view,
                            -(view.getWidth() + popUpView.getMeasuredWidth())/2,
                            -(view.getHeight() + popUpView.getMeasuredHeight() + 10));
                }else {
                    popupWindow.showAsDropDown(view,
                            (view.getWidth() - popUpView.getMeasuredWidth()) / 2,
                            -(view.getHeight() + popUpView.getMeasuredHeight() + 10));
                }

                //--- Earth Map Flag
                popUpView.findViewById(R.id.iv_earth_flag).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shows a flag marker for every nation, building the markers when none
                        // exist yet.
                        binding.ivMapFlagTimezone.setImageResource(R.drawable.mi_earth_flag);
                        popupWindow.dismiss();
                        addAllNationFlag();
                    }
                });

                //--- Earth Map No
                popUpView.findViewById(R.id.iv_earth_no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes every flag marker; choosing flags again rebuilds them.
                        binding.ivMapFlagTimezone.setImageResource(R.drawable.mi_earth_no);
                        popupWindow.dismiss();
                        removeAllNationFlag();
                    }
                });
            }
        });

        //--- GoogleMap Type (TERRAIN, HYBRID, NORMAL)
        binding.ivMenuMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View bottomSheetView = getLayoutInflater().inflate(R.layout.activity_map_bottom_menu_dialog, null);
                final BottomSheetDialog dialog  = new BottomSheetDialog(MapActivity.this);
                dialog.setContentView(bottomSheetView);
                dialog.show();

                ImageView ivMenu1 = bottomSheetView.findViewById(R.id.iv_menu1);
                ImageView ivMenu2 = bottomSheetView.findViewById(R.id.iv_menu2);
                ImageView ivMenu3 = bottomSheetView.findViewById(R.id.iv_menu3);
                ImageView ivMenu4 = bottomSheetView.findViewById(R.id.iv_menu4);

                //--- TERRAIN
                ivMenu1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                        binding.ivMenuMap.setImageResource(R.drawable.map_icon1);
                        dialog.dismiss();
                        // Hybrid and dark maps get white coordinate text and edit icon for
                        // contrast; terrain and normal get black.
                        binding.tvLngLat.setTextColor(Color.BLACK);
                        binding.ivEditLocation.setColorFilter(Color.BLACK);
                    }
                });

                //--- HYBRID
                ivMenu2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                        binding.ivMenuMap.setImageResource(R.drawable.map_icon2);
                        dialog.dismiss();
                        binding.tvLngLat.setTextColor(Color.WHITE);
                        binding.ivEditLocation.setColorFilter(Color.WHITE);
                    }
                });

                //--- NORMAL
                ivMenu3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        // NORMAL and Dark share the normal map type and differ only in the raw
                        // style resource loaded.
                        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(MapActivity.this, R.raw.map_style_silver));
                        binding.ivMenuMap.setImageResource(R.drawable.map_icon3);
                        dialog.dismiss();
                        binding.tvLngLat.setTextColor(Color.BLACK);
                        binding.ivEditLocation.setColorFilter(Color.BLACK);
                    }
                });

                //--- Dark
                ivMenu4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(MapActivity.this, R.raw.map_style_dark));
                        binding.ivMenuMap.setImageResource(R.drawable.map_icon4);
                        dialog.dismiss();
                        binding.tvLngLat.setTextColor(Color.WHITE);
                        binding.ivEditLocation.setColorFilter(Color.WHITE);
                    }
                });
            }
        });

        //--- Map Download
        binding.ivMenuDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to capture before the map is ready.
                if( googleMap == null) return;

                // From Android 10 the image is written through MediaStore without a storage
                // permission, so no prompt is needed.
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveImage();
                    return;
                }

                //--- Check permission
                if( ConfHelper.isRequestPermission(MapActivity.this) == false) {
                    requestPermissions.launch(new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    });
                    return;
                }

                // Once a request is recorded, a click without the grant does nothing; onResume
                // shows the off icon in that state.
                if( isPermission()) {
                    saveImage();
                }
            }
        });

        //--- Zoom In
        binding.ivMenuZoomIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( googleMap == null) return;

                // One zoom level per tap, clamped to the map's maximum, e.g. 20.5 + 1 = 21.5
                // becomes 21 when the maximum is 21.
                float zoom = googleMap.getCameraPosition().zoom+1;

                zoom = zoom > googleMap.getMaxZoomLevel() ? googleMap.getMaxZoomLevel() : zoom;

                googleMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
            }
        });

        //--- Zoom Out
        binding.ivMenuZoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( googleMap == null) return;

                float zoom = googleMap.getCameraPosition().zoom-1;

                // Clamped to the minimum in the same way, e.g. 2.5 - 1 = 1.5 becomes 2 when the
                // minimum is 2.
                zoom = zoom < googleMap.getMinZoomLevel() ? googleMap.getMinZoomLevel() : zoom;

                googleMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
            }
        });

        //--- thread start
        handlerDetectNation.sendEmptyMessage(0);
        handlerDetectTimezone.sendEmptyMessage(0);
        runDetectLatLng();
        runDetectNation();

        //--- load interstitial ad
        if( ADHelper.isLoadedInterstitialAd() == false ) {
            ADHelper.settingAd(MapActivity.this);
            ADHelper.loadAdmobInterstitialAd(MapActivity.this);
        }

        //--- setting back button
        getOnBackPressedDispatcher().addCallback(MapActivity.this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                // The renderer is paused and given 100 ms before the threads are stopped and the
                // activity finishes; the finally block runs even if the pause or the sleep throws.
                try{
                    renderer.onPause();
                    Thread.sleep(100);

                }catch(Exception ex){
                    Log.e("ERR", Log.getStackTraceString(ex));

                }finally{
                    isRunThread = false;

                    //--- display interstitial ad
                    if( binding.flBanner.getChildCount() == 0 ) {
                        ADHelper.displayInterstitial(MapActivity.this);
                    }

                    finish();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The globe's rendering pauses and resumes with the activity.
        renderer.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        renderer.onResume();
        // The download icon shows off only when the permission was asked for before and is not
        // granted; in every other case, including before the first request, it shows on.
        if( ConfHelper.isRequestPermission(this) == true && isPermission() == false ){
            binding.ivMenuDownload.setImageResource(R.drawable.mi_download_off);

        }else{
            binding.ivMenuDownload.setImageResource(R.drawable.mi_download_on);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The polling threads stop however the activity ends, not only on back.
        isRunThread = false;
        renderer.recycle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if( requestCode == REQUEST_CD && resultCode == RESULT_OK){

            // The finder returns the chosen place as LAT and LNG extras, 0.0 when absent; the map
            // animates there only if it is ready.
            double reqLat = data.getDoubleExtra("LAT", 0.0);
            double reqLng = data.getDoubleExtra("LNG", 0.0);

            if( googleMap != null) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(reqLat, reqLng)), 1000, null);
            }

            // Clearing both ids and the nation panel makes the next detect pass redraw whatever
            // lies under the new centre.
            detectNationId = null;
            detectTimezoneId = null;
            handlerDetectNation.sendEmptyMessage(0);
        }
    }


    /**
     * Main-thread receiver for the coordinate text posted by runDetectLatLng under the key
     * LNG_LAT; any failure blanks the text.
     */
    android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            try {
                binding.tvLngLat.setText(msg.getData().getString("LNG_LAT"));
            }catch(Exception ex){
                Log.e("ERR", Log.getStackTraceString(ex));
                binding.tvLngLat.setText("");
            }
        }
    };

    /**
     * Main-thread side of nation detection, fed by runDetectNation. Message 1 fills the panel for
     * detectNationId, 2 replaces the capital markers and border polygons with msg.obj as the
     * polygon option list, and 0 clears the panel, the map overlays and the globe border.
     * Exceptions are logged and swallowed.
     */
    android.os.Handler handlerDetectNation = new android.os.Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            try {

                //--- detect nation
                if (msg.what == 1) {
                    // The id is read when the message is handled, not when it was sent, so it
                    // reflects the latest detection.
                    Nation nation = DatabaseHelper.selectNationOne(MapActivity.this, detectNationId);
                    if (nation == null) return;

                    String capitals = null;
                    for (int i = 0; nation.capitalsList != null && i < nation.capitalsList.size(); i++) {
                        Capital capital = nation.capitalsList.get(i);
                        if (capitals == null) {
                            capitals = capital.name;
                        } else {
                            capitals += ", " + capital.name;
                        }
                    }
                    binding.ivFlag.setImageResource(NationFlagHelper.getNationFlagRes(detectNationId));
                    binding.tvNation.setText(nation.name);

                    if( ConfHelper.isNationFavorit(MapActivity.this, detectNationId) ){
                        binding.ivFlagFavorit.setColorFilter(Color.GREEN);
                    }else{
                        binding.ivFlagFavorit.setColorFilter(Color.DKGRAY);
                    }

                    // The nation and timezone panels are exclusive: showing one hides the other.
                    binding.llNation.setVisibility(View.VISIBLE);
                    binding.ivFlag.setVisibility(View.VISIBLE);
                    binding.tvNation.setVisibility(View.VISIBLE);

                    //--- timezone hide
                    binding.llTimezone.setVisibility(View.GONE);

                    //--- draw nation border, display capital marker
                } else if (msg.what == 2) {

                    Nation nation = DatabaseHelper.selectNationOne(MapActivity.this, detectNationId);
                    if (nation == null) return;

                    // Old capital markers and polygons are removed from the map before new ones
                    // are added.
                    for (Marker marker : capitalMarkList) {
                        marker.remove();
                    }
                    for (Polygon polygon : nationPolygonList) {
                        polygon.remove();
                    }

                    //--- Map
                    if (googleMap != null) {
                        // Capital markers are added only when the map is ready; the first
                        // capital's info window opens at once, and each marker carries its Capital
                        // as tag for the info-window click.
                        ArrayList<Capital> capitalList = DatabaseHelper.selectCapitalList(MapActivity.this, nation.id);
                        for (Capital capital : capitalList) {
                            MarkerOptions option = new MarkerOptions();
                            option.position(new LatLng(capital.lat, capital.lon));
                            // The title pads the name with spaces and ends with a right angle
                            // bracket character shown in the info window.
                            option.title("  " + capital.name + "  \u3009");
                            option.icon(BitmapDescriptorFactory.fromResource(R.drawable.capital_point));

                            Marker marker = googleMap.addMarker(option);
                            marker.setTag(capital);
                            if (capitalList.indexOf(capital) == 0) {
                                marker.showInfoWindow();
                            }
                            capitalMarkList.add(marker);
                        }
                    }
                    // Each polygon is tagged with the nation id and kept in nationPolygonList so
                    // the next message 0 or 2 can remove it.
                    for (PolygonOptions option : (ArrayList<PolygonOptions>) msg.obj) {
                        Polygon polygon = googleMap.addPolygon(option);
                        polygon.setTag(nation.id);
                        nationPolygonList.add(polygon);
                    }

                } else if (msg.what == 0) {
                    // Clear: hides the nation panel and removes capital markers, border polygons
                    // and the globe's border.
                    binding.ivFlag.setImageBitmap(null);
                    binding.tvNation.setText(null);
                    binding.llNation.setVisibility(View.GONE);
                    binding.ivFlag.setVisibility(View.GONE);
                    binding.tvNation.setVisibility(View.GONE);

                    for (Marker marker : capitalMarkList) {
                        marker.remove();
                    }
                    for (Polygon polygon : nationPolygonList) {
                        polygon.remove();
                    }
                    renderer.removeNationBorder();
                }
            }catch(Exception ex){
                Log.e("ERR", Log.getStackTraceString(ex));
            }
        }
    };

    /**
     * Main-thread side of timezone detection with the same message codes as the nation handler,
     * except that 1 arrives on every detect pass inside a zone, so the clock text refreshes about
     * every 100 ms, and 2 draws untagged polygons with no capital markers.
     */
    android.os.Handler handlerDetectTimezone = new android.os.Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            try {

                //--- display timezone
                if (msg.what == 1) {

                    TimeZone tz = TimeZone.getTimeZone(detectTimezoneId);

                    SimpleDateFormat dateFormat = null;
                    // On Android 7.0 and later, unless the lang string is AR or FA, the pattern
                    // ends with the ISO offset, e.g. +09:00; older releases and those two
                    // languages show date and time only.
                    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if( "AR".equals(MapActivity.this.getString(R.string.lang)) == true ||
                            "FA".equals(MapActivity.this.getString(R.string.lang)) == true) {
                            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        }else{
                            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss XXX");
                        }
                    }else {
                        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    }
                    dateFormat.setTimeZone(tz);
                    // The Calendar supplies the current instant, and the zone set on the formatter
                    // decides the wall time printed.
                    Date date = Calendar.getInstance(tz).getTime();
                    // XXX prints Z for a zero offset, so it is rewritten as +00:00 to match the
                    // form of other zones.
                    String time = dateFormat.format(date).replace("Z", "+00:00");

                    binding.tvTimezone.setText(detectTimezoneId);
                    binding.tvTime.setText(time);

                    if( ConfHelper.isTimezoneFavorit(MapActivity.this, detectTimezoneId) ){
                        binding.ivTimeFavorit.setColorFilter(Color.GREEN);
                    }else{
                        binding.ivTimeFavorit.setColorFilter(Color.DKGRAY);
                    }

                    binding.llTimezone.setVisibility(View.VISIBLE);
                    binding.tvTimezone.setVisibility(View.VISIBLE);
                    binding.tvTime.setVisibility(View.VISIBLE);

                    //--- nation hide
                    binding.llNation.setVisibility(View.GONE);

                    //--- draw timezone border
                } else if (msg.what == 2) {

                    // The previous border polygons are removed before the new timezone's are
                    // added.
                    for (Polygon polygon : nationPolygonList) {
                        polygon.remove();
                    }

                    for (PolygonOptions option : (ArrayList<PolygonOptions>) msg.obj) {
                        Polygon polygon = googleMap.addPolygon(option);
                        nationPolygonList.add(polygon);
                    }

                } else if (msg.what == 0) {

                    // Clear: hides the timezone panel and removes the border polygons and the
                    // globe's border.
                    binding.tvTimezone.setText(null);
                    binding.tvTime.setText(null);
                    binding.llTimezone.setVisibility(View.GONE);
                    binding.tvTimezone.setVisibility(View.GONE);
                    binding.tvTime.setVisibility(View.GONE);

                    for (Polygon polygon : nationPolygonList) {
                        polygon.remove();
                    }
                    renderer.removeNationBorder();
                }
            }catch(Exception ex){
                Log.e("ERR", Log.getStackTraceString(ex));
            }
        }
    };


    /**
     * Runs on the main thread from the menu. Markers in markerNationMarkerMap are made visible;
     * flag markers are built only when flagMarkList is empty, one per nation in the database.
     */
    private void addAllNationFlag() {

        for( Marker marker : markerNationMarkerMap.values()){
            marker.setVisible(true);
        }

        if( flagMarkList.size() > 0 ) return;

        ArrayList<Nation> nationList = DatabaseHelper.selectNation(MapActivity.this, "");
        for( Nation nation : nationList){

            // A nation stored at 0,0 gets its position from its borders: the centre of the largest
            // contour whose area exceeds nation.area, e.g. contours of area 5 and 12 with
            // nation.area 0 leave the centre of the area-12 contour.
            if( nation.lat == 0 && nation.lon == 0){
                ArrayList<String> borderList = DatabaseHelper.selectBorder(nation.id);
                for( String border : borderList ){
                    Contour contour = new Contour(border);
                    if( nation.area < contour.area() ){
                        nation.area = contour.area();
                        Point pos = contour.getCenter();
                        nation.lon  = pos.x;
                        nation.lat  = pos.y;
                    }
                }
            }

            // A flag bitmap from BitmapHelper is used when it returns one; otherwise the drawable
            // is decoded without density scaling and shrunk to a tenth, e.g. 640 by 320 pixels
            // becomes 64 by 32.
            Bitmap bm = BitmapHelper.getFlagBitmap(nation.id);
            if( bm == null ) {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inScaled = false;

                bm = BitmapFactory.decodeResource(getResources(), NationFlagHelper.getNationFlagRes(nation.id), opt);
                bm = Bitmap.createScaledBitmap(bm, bm.getWidth() / 10, bm.getHeight() / 10, true);
            }

            MarkerOptions option = new MarkerOptions();
            option.position(new LatLng(nation.lat, nation.lon));
            option.icon(BitmapDescriptorFactory.fromBitmap(bm));
            option.title(nation.name);

            Marker marker = googleMap.addMarker(option);
            flagMarkList.add(marker);
        }
    }

    /**
     * Clearing flagMarkList after removal makes the next addAllNationFlag rebuild every flag
     * marker; markers in markerNationMarkerMap are made visible either way.
     */
    private void removeAllNationFlag() {

        for( Marker marker : flagMarkList){
            marker.remove();
        }
        flagMarkList.clear();

        for( Marker marker : markerNationMarkerMap.values()){
            marker.setVisible(true);
        }
    }

    /**
     * Every 100 ms formats the map centre as hemisphere text for the main thread.
     */
    private void runDetectLatLng(){

        new Thread(){
            @Override
            public void run() {
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                while( isRunThread ) {
                    try {
                        // Until the map is ready the loop only waits.
                        if( googleMap == null){
                            Thread.sleep(100);
                            continue;
                        }
                        // The shared fields are copied once so every branch test below sees the
                        // same pair.
                        double lat = MapActivity.this.lat;
                        double lng = MapActivity.this.lng;

                        String lngLat = "";
                        // Latitude: zero or above is N and below zero is S, both shown as absolute
                        // values with two decimals, e.g. -33.868 gives 33.87 S.
                        if( lat >= 0 ) {
                            lngLat += decimalFormat.format( Math.abs(lat) ) + " N";
                        }else if( lat < 0 ) {
                            lngLat += decimalFormat.format( Math.abs(lat) ) + " S";
                        }
                        // Longitude from -360 to 360 is folded into east or west: 0..180 is E as
                        // is; -360..-180 is E as 180 - |lng + 180|, e.g. -270 gives 90 E and -180
                        // gives 180 E; above 180 up to 360 is W as 360 - lng, e.g. 270 gives 90 W;
                        // between -180 and 0 is W as |lng|. Outside ±360 no longitude text is
                        // added.
                        if(lng >= 0 && lng <= 180){
                            lngLat += "     " + decimalFormat.format( Math.abs(lng) ) + " E";

                        }else if(lng >= -360 && lng <= -180){
                            lngLat += "     " + decimalFormat.format( 180 - Math.abs(lng+180) ) + " E";

                        }else if(lng > 180 && lng <= 360){
                            lngLat += "     " + decimalFormat.format( 360 - lng ) + " W";

                        }else if(lng > -180 && lng < 0 ){
                            lngLat += "     " + decimalFormat.format( Math.abs(lng) ) + " W";
                        }

                        Log.d("DK", lngLat);
                        Bundle bundle = new Bundle();
                        bundle.putString("LNG_LAT", lngLat);

                        // A new Message per pass carries the text in a Bundle to handler on the
                        // main thread.
                        Message msg = new Message();
                        msg.setData(bundle);
                        handler.sendMessage(msg);

                        Thread.sleep(100);

                    } catch (Exception ex) {
                        Log.e("ERR", Log.getStackTraceString(ex));
                    }
                }
            }
        }.start();
    }

    /**
     * Polls the map centre about every 100 ms on its own thread and, by detectType, finds which
     * nation or timezone contour contains it, posting the results to the matching handler.
     */
    private void runDetectNation(){

        new Thread(){
            @Override
            public void run() {
                while( isRunThread ) {
                    try {
                        if( isDetect == false){
                            Thread.sleep(100);
                            continue;
                        }

                        double lat = MapActivity.this.lat;
                        double lng = MapActivity.this.lng;

                        // Longitude is brought toward -180..180 with a single 360 shift, e.g. 200
                        // becomes -160; this value is used for the database query.
                        if( lng > 180){
                            lng -= 360;
                        }else if( lng < -180 ){
                            lng += 360;
                        }

                        if ("NATION".equals(detectType)) {

                            //--- check border
                            ArrayList<NationBorder> nationBorderList = DatabaseHelper.selectNationBorder( lng, lat );

                            boolean isSelect = false;
                            // The inside test uses x = lng + 360, e.g. -160 becomes 200, while the
                            // query above used lng itself.
                            Point pos = new Point(lng+360, lat);
                            for( NationBorder nationBorder : nationBorderList ){
                                Contour contour = new Contour(nationBorder.border);
                                if( contour.isInsidePoint(pos) ){
                                    isSelect = true;

                                    // Only a new nation triggers work: message 1 fills the panel,
                                    // the globe gets the new border, and a fresh option list goes
                                    // to the handler as message 2. Staying in the same nation
                                    // sends nothing.
                                    if( nationBorder.id.equals(detectNationId) == false){
                                        detectNationId = nationBorder.id;
                                        handlerDetectNation.sendEmptyMessage(1);

                                        // The border strings are loaded once and used both for the
                                        // globe border and for the map polygons.
                                        ArrayList<String> borders = DatabaseHelper.selectBorder(detectNationId);

                                        renderer.setNationBorder(renderer.createNationBorder(borders));

                                        ArrayList<Contour> borderList = new ArrayList<>();
                                        for( String border : borders ){
                                            borderList.add(new Contour(border) );
                                        }

                                        nationPolygonOptList = new ArrayList<>();
                                        // Each contour becomes one polygon with a 2-pixel magenta
                                        // outline and a mostly transparent gray fill; contour x is
                                        // taken as longitude and y as latitude.
                                        for( Contour borderContour : borderList) {
                                            LatLng [] latlngArray = new LatLng[borderContour.size()];
                                            for( int i=0;i<borderContour.size();i++){
                                                Point point = borderContour.getPoint(i);
                                                latlngArray[i] = new LatLng(point.y, point.x);
                                            }

                                            PolygonOptions option = new PolygonOptions();
                                            option.strokeWidth(2);
                                            option.strokeColor(Color.MAGENTA);
                                            option.fillColor(Color.parseColor("#22cccccc"));
                                            option.add(latlngArray);

                                            nationPolygonOptList.add(option);
                                        }

                                        // msg.obj carries the list, and the handler casts it back
                                        // to ArrayList<PolygonOptions>.
                                        handlerDetectNation.obtainMessage(2, nationPolygonOptList).sendToTarget();
                                    }
                                    break;
                                }
                            }
                            // Outside every contour the id is cleared and message 0 is sent on
                            // each pass until a contour matches again.
                            if( isSelect == false) {
                                detectNationId = null;
                                handlerDetectNation.sendEmptyMessage(0);
                            }

                            //--- check timezone border
                        } else if ("TIMEZONE".equals(detectType)) {

                            //--- check border
                            ArrayList<TimezoneBorder> timezoneBorderList = DatabaseHelper.selectTimezoneBorder( lng, lat );

                            boolean isSelect = false;
                            Point pos = new Point(lng+360, lat);
                            for( TimezoneBorder timezoneBorder : timezoneBorderList ){
                                Contour contour = new Contour(timezoneBorder.border);

                                if( contour.isInsidePoint(pos) ){
                                    isSelect = true;
                                    // Unlike the nation branch, message 1 goes out on every pass
                                    // inside a zone, which keeps the clock current; only a change
                                    // of zone redraws borders.
                                    handlerDetectTimezone.sendEmptyMessage(1);

                                    if( timezoneBorder.id.equals(detectTimezoneId) == false){
                                        detectTimezoneId= timezoneBorder.id;

                                        // With an id argument this call returns that zone's border
                                        // strings, unlike the longitude and latitude form used
                                        // above.
                                        ArrayList<String> borders = DatabaseHelper.selectTimezoneBorder(detectTimezoneId);
                                        renderer.setNationBorder(renderer.createNationBorder(borders));

                                        ArrayList<Contour> borderList = new ArrayList<>();
                                        for( String border : borders ){
                                            borderList.add(new Contour(border) );
                                        }

                                        nationPolygonOptList = new ArrayList<>();
                                        for( Contour borderContour : borderList) {
                                            LatLng [] latlngArray = new LatLng[borderContour.size()];
                                            for( int i=0;i<borderContour.size();i++){
                                                Point point = borderContour.getPoint(i);

                                                latlngArray[i] = new LatLng(point.y, point.x);
                                            }

                                            PolygonOptions option = new PolygonOptions();
                                            option.strokeWidth(2);
                                            option.strokeColor(Color.MAGENTA);
                                            option.fillColor(Color.parseColor("#22cccccc"));
                                            option.add(latlngArray);

                                            nationPolygonOptList.add(option);
                                        }

                                        handlerDetectTimezone.obtainMessage(2, nationPolygonOptList).sendToTarget();
                                    }
                                    break;
                                }
                            }

                            // Outside every zone the id is cleared and message 0 repeats on each
                            // pass.
                            if( isSelect == false) {
                                detectTimezoneId = null;
                                handlerDetectTimezone.sendEmptyMessage(0);
                            }

                        }
                        // Each pass ends with a 100 ms pause; a pass that fails before this line
                        // skips it.
                        Thread.sleep(100);

                    } catch (Exception ex) {
                        Log.e("ERR", Log.getStackTraceString(ex));
                    }
                }
            }
        }.start();
    }

    /** Nation list adapter */
    public class NationAdapter extends ArrayAdapter<Nation> {

        public NationAdapter(Context context, int textViewResourceId, ArrayList<Nation> objects) {
            super(context, textViewResourceId, objects);
        }

        /**
         * Matches by id rather than object identity, so a different Nation instance with the same
         * id is found; returns -1 when none matches.
         */
        @Override
        public int getPosition(Nation nation){
            for(int i=0;i<getCount();i++){
                Nation item = getItem(i);
                if( item.id.equals(nation.id) ){
                    return i;
                }
            }
            return -1;
        }

        /**
         * Removes every item whose id matches object's, walking backwards so each removal does not
         * shift the indexes still to be visited.
         */
        @Override
        public void remove(@Nullable Nation object) {
            for(int i=getCount()-1;i>=0;i--){
                Nation item = getItem(i);
                if( item.id.equals(object.id) ){
                    super.remove(item);
                }
            }
        }

        /**
         * A row is inflated on each call; the name is white on the hybrid map and black otherwise.
         */
        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater)MapActivity.this.getSystemService (Activity.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.activity_map_list_nation_item, null);
            Nation nation = getItem(position);

            ImageView ivFlag = convertView.findViewById(R.id.iv_flag);
            ivFlag.setImageResource(NationFlagHelper.getNationFlagRes(nation.id));

            TextView tvName   = convertView.findViewById(R.id.tv_name);
            tvName.setText(nation.name);
            if( googleMap.getMapType() == GoogleMap.MAP_TYPE_HYBRID){
                tvName.setTextColor(Color.WHITE);
            }else{
                tvName.setTextColor(Color.BLACK);
            }

            return convertView;

        }
    }


    /**
     * Captures the map asynchronously, and the callback writes the PNG through MediaStore and
     * reports with a toast on the main thread; nothing happens when the activity is finishing or
     * destroyed.
     */
    private void saveImage(){
        if( isFinishing() || isDestroyed()) return;

        googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(@Nullable Bitmap bitmap) {

                ContentValues values = new ContentValues();
                String filename = "earth3d_" + System.currentTimeMillis() + ".png";
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                // Saved as a PNG under Pictures/Earth3D (below Android 10, which has no such column,
                // in Pictures) with a millisecond time stamp in the name, so repeated saves do not
                // share a name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Earth3D");
                }
                ContentResolver resolver = getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // If the image store refuses the insert, the method stops without a message.
                if( uri == null ) return;

                OutputStream outputStream = null;
                try {
                    outputStream = resolver.openOutputStream(uri);
                    if (outputStream != null) {
                        // The bitmap is compressed at quality 100, which PNG ignores as a lossless
                        // format; any exception in writing shows the error toast instead of the
                        // success one.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.flush();
                    }

                    MapActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MapActivity.this, getString(R.string.msg_save_image), Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (Exception e) {
                    Log.e("JDK", Log.getStackTraceString(e));
                    MapActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MapActivity.this, getString(R.string.error_save_image), Toast.LENGTH_SHORT).show();
                        }
                    });

                } finally {
                    // The stream is closed in every case, and a failure to close is ignored.
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });

    }

    /** Check Permission
     *
     * @return permission true/false
     */
    private boolean isPermission(){

        // From API 33 the image read permission alone is enough; otherwise the storage write
        // permission, which is what is requested below Android 10, is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if( ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED){
                return true;
            }
        }

        if( ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            return true;
        }else{
            return false;
        }
    }
}
