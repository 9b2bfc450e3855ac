/*
 * Hosts an interactive 3D globe drawn by GlobeRenderer inside a Rajawali TextureView, with a
 * bottom grid menu whose items are told apart by their current icon resource. Touches go to the
 * renderer's gesture and scale listeners. Two background threads poll the renderer's lat/lng every
 * 100 ms: one formats a coordinate label, and the other finds the nation or timezone polygon
 * containing that point and asks the renderer to outline it. Both threads post to main-thread
 * Handlers that fill the labels and info panels, and they share detectType, isDetect and the
 * detected ids with the menu handlers until isRunThread is cleared. Finder activities and a start
 * intent supply a LAT/LNG pair that turns the globe, and the download item saves the current frame
 * to the media store.
 */
package com.rallevio.earth3d;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rallevio.earth3d.contour.Contour;
import com.rallevio.earth3d.databinding.ActivityGlobeBinding;
import com.rallevio.earth3d.helper.ADHelper;
import com.rallevio.earth3d.helper.ConfHelper;
import com.rallevio.earth3d.helper.DatabaseHelper;
import com.rallevio.earth3d.helper.MenuHelper;
import com.rallevio.earth3d.helper.NationFlagHelper;
import com.rallevio.earth3d.helper.WebBrowserHelper;
import com.rallevio.earth3d.ui.EditLoactionAlert;
import com.rallevio.earth3d.vo.Nation;
import com.rallevio.earth3d.vo.NationBorder;
import com.rallevio.earth3d.vo.TimezoneBorder;

import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.rajawali3d.Object3D;
import org.rajawali3d.view.TextureView;

public class GlobeActivity extends BaseActivity {
    ActivityGlobeBinding binding;
    GlobeRenderer renderer;
    TextureView textureView;
    /**
     * Request code shared by both finder activities and by the replayed start intent, so
     * onActivityResult handles all three the same way.
     */
    int REQUEST_CD = 0;
    /**
     * Read by both polling loops. Setting it to false on back press or in onDestroy ends both
     * threads after their current 100 ms tick.
     */
    volatile boolean isRunThread = true;
    /**
     * When false, the nation thread skips every lookup but keeps ticking. Only the "no detection"
     * popup choice sets it false, and the flag and time choices set it back to true.
     */
    boolean isDetect = true;
    boolean isDetecting = false;
    /**
     * Holds "NATION", "TIMEZONE" or "NO". It chooses which polygon set the detection thread tests
     * and which finder the search item opens.
     */
    String detectType = "NATION";
    /**
     * Remembered so that a texture change can send the current cloud setting to the renderer
     * again.
     */
    boolean isShowCloud = false;
    /**
     * Id of the nation polygon last found at the renderer's position, or null. The detection
     * thread compares against it each tick so the outline is rebuilt only when the nation changes.
     * Menu choices reset it to null, so the next match counts as new.
     */
    String detectNationId = null;
    /**
     * Timezone counterpart of detectNationId, set and compared the same way by the detection
     * thread.
     */
    String detectTimezoneId = null;
    /**
     * The same Menu object as the grid's download item. Switching its resId between mi_download_on
     * and mi_download_off changes both the icon and what a tap on it does.
     */
    MenuHelper.Menu downloadMenu = null;
    /**
     * Registered as a field initializer because AndroidX requires launchers to be registered
     * before the activity starts. The callback records that the request was made, then either
     * saves at once or switches the download item to the icon that opens app settings.
     */
    ActivityResultLauncher<String[]> requestPermissions =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                ConfHelper.saveRequestPermission(GlobeActivity.this);
                if (isPermission()) {
                    saveImage();
                } else {
                    if (downloadMenu != null) {
                        downloadMenu.resId = R.drawable.mi_download_off;
                        BottomMenuAdapter adapter = (BottomMenuAdapter) binding.gvMenu.getAdapter();
                        adapter.notifyDataSetChanged();
                    }
                }
            });

    /**
     * Wires the bottom menu, the globe view and its touch handling, and the info panels, then
     * starts the polling threads. The renderer must exist before those threads start, since both
     * call it on their first tick.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGlobeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().hide();

        setSafeArea(binding.llRoot);

        // setOnClickListener makes the view clickable even with a null listener, so the coordinate
        // bar absorbs taps without acting on them.
        binding.rlLngLat.setOnClickListener(null);
        binding.ivEditLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts from the renderer's current position.
                double lat = renderer.getLat();
                double lng = renderer.getLng();
                EditLoactionAlert alert = new EditLoactionAlert(GlobeActivity.this);
                alert.setLatLng(lat, lng);
                alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideSoftKeyboad(alert.etLng);
                        // The animated turn starts off the main thread after a 200 ms wait. Any
                        // exception inside is swallowed, which leaves the globe where it was.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(200);
                                    renderer.setAniRotate(alert.getLat(), alert.getLng());
                                } catch (Exception e) {
                                }
                            }
                        }.start();
                    }
                });
                alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideSoftKeyboad(alert.etLng);
                    }
                });
                alert.show();
            }
        });

        //GRID VIEW 준비
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        MenuHelper menuHelper = new MenuHelper();
        ArrayList<MenuHelper.Menu> list = menuHelper.getGlobeMenuList();
        int width = metrics.widthPixels;
        // Each item is a square whose side is the screen width divided by MenuHelper's menu size.
        // For 1080 px and a size of 6 that is 180 px, and the grid gets that height plus a 60 px
        // bottom margin, a third of the side.
        int itemWidth = width / menuHelper.getMenuSize();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, itemWidth);
        params.setMargins(0, 0, 0, itemWidth / 3);
        // Keeps a reference to the download item so that the permission callback and onResume can
        // swap its icon later. The loop stops at the first match.
        for (MenuHelper.Menu menu : list) {
            if (menu.resId == R.drawable.mi_download_on) {
                downloadMenu = menu;
                break;
            }
        }

        binding.gvMenu.setLayoutParams(params);
        binding.gvMenu.setAdapter(new BottomMenuAdapter(this, list, itemWidth));
        binding.gvMenu.setNumColumns(list.size());
        // Branches test the tapped item's current resId, not its position. The icon a handler last
        // set therefore decides which branch the next tap on that item takes.
        binding.gvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BottomMenuAdapter adapter = (BottomMenuAdapter) binding.gvMenu.getAdapter();
                MenuHelper.Menu menu = adapter.getItem(position);
                if (menu.resId == R.drawable.mi_search) {
                    // Search opens the timezone finder in timezone mode and the nation finder
                    // otherwise, including when detection is off. Both return through
                    // onActivityResult with REQUEST_CD.
                    if ("TIMEZONE".equals(detectType)) {
                        startActivityForResult(new Intent(GlobeActivity.this, TimezoneFinderActivity.class), REQUEST_CD);
                    } else {
                        startActivityForResult(new Intent(GlobeActivity.this, NationFinderActivity.class), REQUEST_CD);
                    }
                } else if (menu.resId == R.drawable.mi_no || menu.resId == R.drawable.mi_flag || menu.resId == R.drawable.mi_time) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View popupView = inflater.inflate(R.layout.popup_menu_flag_time, null);
                    // measure(0, 0) measures with an unspecified spec, so the popup's natural size
                    // is known before it is shown. The offsets below need that size.
                    popupView.measure(0, 0);
                    PopupWindow popupWin = new PopupWindow(view);
                    popupWin.setContentView(popupView);
                    popupWin.setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    popupWin.setTouchable(true);
                    popupWin.setFocusable(true);
                    popupWin.setOutsideTouchable(true);
                    // Offsets place the popup above the tapped item with a 10 px gap. Example: for
                    // a 120 x 100 px item and a 300 x 90 px popup, both cases give y = -(100 + 90
                    // + 10) = -200. The default case gives x = (120 - 300) / 2 = -90, which
                    // centers the popup over the item, and the AR and FA case gives x = -(120 +
                    // 300) / 2 = -210.
                    if ("AR".equals(getString(R.string.lang)) || "FA".equals(getString(R.string.lang))) {
                        popupWin.showAsDropDown(view, -(view.getWidth() + popupView.getMeasuredWidth()) / 2, -(view.getHeight() + popupView.getMeasuredHeight() + 10));
                    } else {
                        popupWin.showAsDropDown(view, (view.getWidth() - popupView.getMeasuredWidth()) / 2, -(view.getHeight() + popupView.getMeasuredHeight() + 10));
                    }

                    popupView.findViewById(R.id.iv_flag).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each choice puts its own icon on the item, which keeps the item in
                            // this branch. It also clears both detected ids, so the next tick
                            // treats any match as new and redraws the outline.
                            menu.resId = R.drawable.mi_flag;
                            adapter.notifyDataSetChanged();
                            popupWin.dismiss();
                            isDetect = true;
                            detectType = "NATION";
                            detectNationId = null;
                            detectTimezoneId = null;
                            binding.ivDot.setVisibility(View.VISIBLE);
                        }
                    });
                    popupView.findViewById(R.id.iv_time).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            menu.resId = R.drawable.mi_time;
                            adapter.notifyDataSetChanged();
                            popupWin.dismiss();
                            isDetect = true;
                            detectType = "TIMEZONE";
                            detectNationId = null;
                            detectTimezoneId = null;
                            binding.ivDot.setVisibility(View.VISIBLE);
                        }
                    });
                    popupView.findViewById(R.id.iv_no).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            menu.resId = R.drawable.mi_no;
                            adapter.notifyDataSetChanged();
                            popupWin.dismiss();
                            // Detection is switched off before the 100 ms pause, which is one
                            // polling tick. A tick already under way can then finish before the
                            // outline and panels are cleared.
                            isDetect = false;
                            detectType = "NO";
                            detectNationId = null;
                            detectTimezoneId = null;
                            try {
                                Thread.sleep(100);
                            } catch (Exception exception) {
                            }
                            renderer.removeNationBorder();
                            binding.ivFlag.setImageBitmap(null);
                            binding.tvNation.setText(null);
                            binding.ivFlag.setVisibility(View.GONE);
                            binding.tvNation.setVisibility(View.GONE);
                            binding.llNation.setVisibility(View.GONE);
                            binding.llTimezone.setVisibility(View.GONE);
                            binding.ivDot.setVisibility(View.GONE);
                            detectNationId = null;
                        }
                    });
                } else if (menu.resId == R.drawable.mi_earth_no || menu.resId == R.drawable.mi_earth_flag || menu.resId == R.drawable.mi_earth_time) {
                    // Same popup pattern as the one above, this time for outlines drawn over the
                    // whole globe. The three choices are exclusive: all country borders, all
                    // timezone borders, or neither.
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View popupView = inflater.inflate(R.layout.popup_menu_earth_flag_time, null);
                    popupView.measure(0, 0);
                    PopupWindow popupWin = new PopupWindow(view);
                    popupWin.setContentView(popupView);
                    popupWin.setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    popupWin.setTouchable(true);
                    popupWin.setFocusable(true);
                    popupWin.setOutsideTouchable(true);
                    if ("AR".equals(getString(R.string.lang)) || "FA".equals(getString(R.string.lang))) {
                        popupWin.showAsDropDown(view, -(view.getWidth() + popupView.getMeasuredWidth()) / 2, -(view.getHeight() + popupView.getMeasuredHeight() + 10));
                    } else {
                        popupWin.showAsDropDown(view, (view.getWidth() - popupView.getMeasuredWidth()) / 2, -(view.getHeight() + popupView.getMeasuredHeight() + 10));
                    }

                    popupView.findViewById(R.id.iv_earth_flag).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            menu.resId = R.drawable.mi_earth_flag;
                            adapter.notifyDataSetChanged();
                            popupWin.dismiss();
                            renderer.showAllContury(true);
                            renderer.showAllTimezone(false);
                        }
                    });

                    popupView.findViewById(R.id.iv_earth_time).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            menu.resId = R.drawable.mi_earth_time;
                            adapter.notifyDataSetChanged();
                            popupWin.dismiss();
                            renderer.showAllContury(false);
                            renderer.showAllTimezone(true);
                        }
                    });

                    popupView.findViewById(R.id.iv_earth_no).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            menu.resId = R.drawable.mi_earth_no;
                            adapter.notifyDataSetChanged();
                            popupWin.dismiss();
                            renderer.showAllContury(false);
                            renderer.showAllTimezone(false);
                        }
                    });
                } else if (menu.resId == R.drawable.mi_cloudy) {
                    // Toggle items flip isSelected and pass the new state straight to the
                    // renderer. The cloud state is also kept in isShowCloud for texture changes.
                    menu.isSelected = !menu.isSelected;
                    adapter.notifyDataSetChanged();
                    renderer.showCloud(menu.isSelected);
                    isShowCloud = menu.isSelected;
                } else if (menu.resId == R.drawable.mi_globe) {
                    menu.isSelected = !menu.isSelected;
                    adapter.notifyDataSetChanged();
                    renderer.showGrid(menu.isSelected);
                } else if (menu.resId == R.drawable.mi_earth) {
                    menu.isSelected = !menu.isSelected;
                    adapter.notifyDataSetChanged();
                    // This toggle and the earth overlay popup both call showAllContury, so
                    // whichever was used last decides whether country borders show.
                    renderer.showAllContury(menu.isSelected);
                } else if (menu.resId == R.drawable.mi_rotate) {
                    menu.isSelected = !menu.isSelected;
                    adapter.notifyDataSetChanged();
                    renderer.setAutoRotate(menu.isSelected);
                } else if (menu.resId == R.drawable.mi_download_on) {
                    // From Android 10 (Q) the image goes to the media store with no permission
                    // request. Below that, the first tap asks for WRITE_EXTERNAL_STORAGE. Later
                    // taps save only if the permission is granted and otherwise do nothing here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        saveImage();
                    } else {
                        if (!ConfHelper.isRequestPermission(GlobeActivity.this)) {
                            requestPermissions.launch(
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                            );
                        } else {
                            if (isPermission()) {
                                saveImage();
                            }
                        }
                    }
                } else if (menu.resId == R.drawable.mi_download_off) {
                    // This icon is set after the permission was refused. It opens this app's
                    // system settings page, and onResume checks the permission again when the user
                    // comes back.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else if (menu.resId == R.drawable.earth_icon1 || menu.resId == R.drawable.earth_icon2 || menu.resId == R.drawable.earth_icon3 || menu.resId == R.drawable.earth_icon4) {
                    View layout = getLayoutInflater().inflate(R.layout.activity_globe_bottom_menu_dialog, null);
                    BottomSheetDialog dialog = new BottomSheetDialog(GlobeActivity.this);
                    dialog.setContentView(layout);
                    dialog.show();
                    ImageView iv1 = layout.findViewById(R.id.iv_menu1);
                    ImageView iv2 = layout.findViewById(R.id.iv_menu2);
                    ImageView iv3 = layout.findViewById(R.id.iv_menu3);
                    ImageView iv4 = layout.findViewById(R.id.iv_menu4);
                    iv1.setImageResource(R.drawable.earth_icon1);
                    iv2.setImageResource(R.drawable.earth_icon2);
                    iv3.setImageResource(R.drawable.earth_icon3);
                    iv4.setImageResource(R.drawable.earth_icon4);

                    iv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The saved cloud setting is sent again after each texture change, and
                            // the item takes the chosen texture's icon.
                            renderer.setEarthTextureId(R.drawable.earth1);
                            renderer.showCloud(isShowCloud);
                            dialog.dismiss();
                            menu.resId = R.drawable.earth_icon1;
                            adapter.notifyDataSetChanged();
                        }
                    });

                    iv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            renderer.setEarthTextureId(R.drawable.earth2);
                            renderer.showCloud(isShowCloud);
                            dialog.dismiss();
                            menu.resId = R.drawable.earth_icon2;
                            adapter.notifyDataSetChanged();
                        }
                    });

                    iv3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            renderer.setEarthTextureId(R.drawable.earth3);
                            renderer.showCloud(isShowCloud);
                            dialog.dismiss();
                            menu.resId = R.drawable.earth_icon3;
                            adapter.notifyDataSetChanged();
                        }
                    });

                    iv4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            renderer.setEarthTextureId(R.drawable.earth4);
                            renderer.showCloud(isShowCloud);
                            dialog.dismiss();
                            menu.resId = R.drawable.earth_icon4;
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
        // Returning false leaves touch handling, item clicks included, to the grid itself.
        binding.gvMenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Both border lists are read from the database before the renderer is built, and they are
        // passed to its constructor.
        ArrayList<String> borderList = DatabaseHelper.selectAllBorder(this);
        ArrayList<String> timezoneBorderlist = DatabaseHelper.selectAllTimezoneBorder(this);

        renderer = new GlobeRenderer(this, R.drawable.skybox1, borderList, timezoneBorderlist);
        final GestureDetector gestureDetector = new GestureDetector(this, renderer.getGestureListener());
        final ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(this, renderer.getScaleListener());
        textureView = new TextureView(this);
        // Requests an OpenGL ES 2.0 context with an RGB 565 color buffer, no alpha, a 16-bit depth
        // buffer and no stencil buffer.
        textureView.setEGLContextClientVersion(2);
        textureView.setEGLConfigChooser(5, 6, 5, 0, 16, 0);
        textureView.setFrameRate(60d);
        textureView.setRenderMode(TextureView.RENDERMODE_WHEN_DIRTY);
        textureView.setSurfaceRenderer(renderer);
        binding.llGlobe.addView(textureView);

        binding.llGlobe.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // One pointer drives the renderer's gesture listener and two pointers its scale
                // listener; other pointer counts are ignored. Returning true keeps the later move
                // and up events of each gesture coming to this view.
                if (event.getPointerCount() == 1) {
                    gestureDetector.onTouchEvent(event);
                } else if (event.getPointerCount() == 2) {
                    scaleGestureDetector.onTouchEvent(event);
                }
                return true;
            }
        });

        binding.ivZoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds 0.1 to the renderer's scale, and zoom-out subtracts the same
                // amount.
                renderer.addScale(0.1d);
            }
        });
        binding.ivZoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renderer.addScale(-0.1d);
            }
        });

        binding.llNation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the nation's wiki page only when a nation is detected and the database
                // still returns a row for it.
                if (detectNationId != null) {
                    Nation nation = DatabaseHelper.selectNationOne(GlobeActivity.this, detectNationId);
                    if (nation != null) {
                        WebBrowserHelper.showBrowser(GlobeActivity.this, nation.wikiUrl);
                    }
                }
            }
        });

        binding.ivFlagFavorit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the detected nation in the stored favorites. Green marks a favorite and
                // white a non-favorite, the same colors the detection handler applies when the
                // panel is filled.
                if (detectNationId != null) {
                    if (ConfHelper.isNationFavorit(GlobeActivity.this, detectNationId)) {
                        ConfHelper.removeNationFavorit(GlobeActivity.this, detectNationId);
                        binding.ivFlagFavorit.setColorFilter(Color.WHITE);
                    } else {
                        ConfHelper.addNationFavorit(GlobeActivity.this, detectNationId);
                        binding.ivFlagFavorit.setColorFilter(Color.GREEN);
                    }
                }
            }
        });

        binding.llTimezone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detectTimezoneId != null) {
                    // The lookup takes no zone id, so every detected zone opens the same URL.
                    String url = DatabaseHelper.selectTimezoneWikiUrl(GlobeActivity.this);
                    if (url != null) {
                        WebBrowserHelper.showBrowser(GlobeActivity.this, url);
                    }
                }
            }
        });

        binding.ivTimeFavorit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Timezone counterpart of the nation favorite toggle, keyed by the detected zone
                // id and using the same green and white colors.
                if (detectTimezoneId != null) {
                    if (ConfHelper.isTimezoneFavorit(GlobeActivity.this, detectTimezoneId)) {
                        ConfHelper.removeTimezoneFavorit(GlobeActivity.this, detectTimezoneId);
                        binding.ivTimeFavorit.setColorFilter(Color.WHITE);
                    } else {
                        ConfHelper.addTimezoneFavorit(GlobeActivity.this, detectTimezoneId);
                        binding.ivTimeFavorit.setColorFilter(Color.GREEN);
                    }
                }
            }
        });
        // The threads start only after the renderer, the grid and the handlers are ready, since
        // their first tick reads the renderer and posts to the handlers.
        runDetectLatLng();
        runDetectNation();
        // Started with a pick from the main menu's nation finder: turn to it as a search does.
        if (getIntent().hasExtra("LAT")) onActivityResult(REQUEST_CD, RESULT_OK, getIntent());

        //AD관련 시작
        if (!ADHelper.isLoadedInterstitialAd()) {
            ADHelper.settingAd(this);
            ADHelper.loadAdmobInterstitialAd(this);
        }

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Presses are ignored while getProcessSeconds() returns less than 1.
                if (getProcessSeconds() < 1) return;
                try {
                    renderer.onPause();
                    Thread.sleep(100);
                } catch (Exception e) {
                    Log.e("ERR", Log.getStackTraceString(e));
                } finally {
                    // The finally block runs even if pausing or sleeping throws, so the threads
                    // always stop and the activity always finishes. displayInterstitial is called
                    // only when the banner container holds no child views.
                    isRunThread = false;
                    if (binding.flBanner.getChildCount() == 0) {
                        ADHelper.displayInterstitial(GlobeActivity.this);
                    }
                    finish();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the renderer pauses here; the polling threads keep ticking until isRunThread is
        // cleared.
        renderer.onPause();
        Log.d("JDK", "--------------------------------------------- onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        renderer.onResume();
        // Checks the storage permission again on each return, for example from the settings page
        // that mi_download_off opens. The icon is off only when a request was already made and the
        // permission is still missing.
        if (downloadMenu != null) {
            if (ConfHelper.isRequestPermission(GlobeActivity.this) && !isPermission()) {
                downloadMenu.resId = R.drawable.mi_download_off;
            } else {
                downloadMenu.resId = R.drawable.mi_download_on;
            }
            BottomMenuAdapter adapter = (BottomMenuAdapter) binding.gvMenu.getAdapter();
            adapter.notifyDataSetChanged();
        }

        Log.d("JDK", "--------------------------------------------- onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("JDK", "+++++++++++++++++++++++++++++++++++++++++++++ onDestroy");
        // GPU resources are released only when the activity is destroyed. Pause and resume keep
        // them. The polling threads stop here too, however the activity ends.
        isRunThread = false;
        renderer.recycle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("JDK", "--------------------------------------------- onActivityResult");
        try {
            // Missing "LAT" or "LNG" extras default to 0.
            if (requestCode == REQUEST_CD && resultCode == RESULT_OK) {
                // Auto-rotation is switched off in both the menu item and the renderer before the
                // animated turn to the returned point begins. The renderer stays paused for that
                // step and resumes just before the turn.
                renderer.onPause();
                Thread.sleep(100);
                BottomMenuAdapter adapter = (BottomMenuAdapter) binding.gvMenu.getAdapter();
                for (int i = 0; i < adapter.getCount(); i++) {
                    MenuHelper.Menu menu = adapter.getItem(i);
                    if (menu.resId == R.drawable.mi_rotate && menu.isSelected) {
                        menu.isSelected = false;
                        renderer.setAutoRotate(menu.isSelected);
                        adapter.notifyDataSetChanged();
                    }
                }
                double lat = data.getDoubleExtra("LAT", 0);
                double lng = data.getDoubleExtra("LNG", 0);
                renderer.onResume();
                renderer.setAniRotate(lat, lng);
            }
        } catch (Exception exception) {
            Log.e("JDK", Log.getStackTraceString(exception));
        }
    }

    /**
     * Every 100 ms, formats the renderer's position with two decimals as latitude N or S, five
     * spaces, then longitude E or W, and posts it to handler, which sets the label on the main
     * thread. Longitude may arrive anywhere in -360..360 and is folded into 0..180 E or W. For
     * example, -200 gives 180 - |-200 + 180| = 160 E, and 200 gives 360 - 200 = 160 W.
     */
    private void runDetectLatLng() {
        new Thread() {
            public void run() {
                DecimalFormat formatter = new DecimalFormat("0.00");
                while (isRunThread) {
                    try {
                        double lat = renderer.getLat();
                        double lng = renderer.getLng();
                        String lngLat = "";
                        if (lat >= 0) {
                            lngLat = formatter.format(Math.abs(lat)) + " N";
                        } else if (lat < 0) {
                            lngLat = formatter.format(Math.abs(lat)) + " S";
                        }

                        // Exactly 180 and exactly -180 both print as 180 E. A longitude outside
                        // -360..360 matches no branch, so only the latitude part is shown.
                        if (lng >= 0 && lng <= 180) {
                            lngLat = lngLat + "     " + formatter.format(Math.abs(lng)) + " E";
                        } else if (lng >= -360 && lng <= -180) {
                            lngLat = lngLat + "     " + formatter.format(180 - Math.abs(lng + 180)) + " E";
                        } else if (lng > 180 && lng <= 360) {
                            lngLat = lngLat + "     " + formatter.format(360 - lng) + " W";
                        } else if (lng > -180 && lng < 0) {
                            lngLat = lngLat + "     " + formatter.format(Math.abs(lng)) + " W";
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("LNG_LAT", lngLat);
                        Message msg = new Message();
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                        Thread.sleep(100);
                    } catch (Exception exception) {
                        Log.e("ERR", Log.getStackTraceString(exception));
                    }
                }
            }
        }.start();
    }

    /**
     * Every 100 ms while isDetect is set, finds the nation or timezone polygon that contains the
     * renderer's position and hands the result to the matching handler. A database query on the
     * point supplies the candidates, each one is tested with Contour.isInsidePoint, and the first
     * polygon that contains the point wins.
     */
    private void runDetectNation() {
        new Thread() {
            public void run() {
                while (isRunThread) {
                    try {
                        if (isDetect) {
                            double lat = renderer.getLat();
                            double lng = renderer.getLng();
                            // Folds the longitude once into -180..180: 200 becomes -160 and -200
                            // becomes 160. The query gets this folded value, while the containment
                            // test below uses lng + 360, so -160 is tested as 200.
                            if (lng > 180) {
                                lng = lng - 360;
                            } else if (lng < -180) {
                                lng = lng + 360;
                            }

                            if ("NATION".equals(detectType)) {
                                ArrayList<NationBorder> list = DatabaseHelper.selectNationBorder(lng, lat);
                                com.rallevio.earth3d.contour.Point point = new com.rallevio.earth3d.contour.Point(lng + 360, lat);
                                boolean found = false;
                                for (NationBorder nationBorder : list) {
                                    Contour contour = new Contour(nationBorder.border);
                                    if (contour.isInsidePoint(point)) {
                                        // The outline is rebuilt and a what = 1 message sent only
                                        // when the id changes. Staying inside one nation therefore
                                        // rebuilds nothing and sends no messages.
                                        if (!nationBorder.id.equals(detectNationId)) {
                                            detectNationId = nationBorder.id;
                                            Object3D border = renderer.createNationBorder(DatabaseHelper.selectBorder(detectNationId));
                                            renderer.setNationBorder(border);
                                            Message message = handlerDetectNation.obtainMessage();
                                            message.what = 1;
                                            handlerDetectNation.sendMessage(message);
                                        }
                                        found = true;
                                        break;
                                    }
                                }
                                // With no match, the outline is removed and a what = 0 message is
                                // sent on every tick, which keeps the nation panel hidden.
                                if (!found) {
                                    detectNationId = null;
                                    renderer.removeNationBorder();
                                    Message message = handlerDetectNation.obtainMessage();
                                    message.what = 0;
                                    handlerDetectNation.sendMessage(message);
                                }
                            } else if ("TIMEZONE".equals(detectType)) {
                                ArrayList<TimezoneBorder> list = DatabaseHelper.selectTimezoneBorder(lng, lat);
                                com.rallevio.earth3d.contour.Point point = new com.rallevio.earth3d.contour.Point(lng + 360, lat);
                                boolean found = false;
                                for (TimezoneBorder timezoneBorder : list) {
                                    Log.d("JDK", timezoneBorder.id);
                                    Log.d("JDK", "LNG : " + (lng + 360));
                                    Log.d("JDK", "LAT : " + lat);
                                    Contour contour = new Contour(timezoneBorder.border);
                                    if (contour.isInsidePoint(point)) {
                                        // Unlike the nation branch, a what = 1 message goes out on
                                        // every tick while the point is inside a zone, so the
                                        // shown clock refreshes every 100 ms. The outline reuses
                                        // createNationBorder and is rebuilt only when the zone id
                                        // changes.
                                        if (!timezoneBorder.id.equals(detectTimezoneId)) {
                                            detectTimezoneId = timezoneBorder.id;
                                            Object3D border = renderer.createNationBorder(DatabaseHelper.selectTimezoneBorder(detectTimezoneId));
                                            renderer.setNationBorder(border);
                                        }

                                        Message message = handlerDetectTimezone.obtainMessage();
                                        message.what = 1;
                                        handlerDetectTimezone.sendMessage(message);

                                        found = true;
                                        break;
                                    }
                                }
                                if (!found) {
                                    detectTimezoneId = null;
                                    renderer.removeNationBorder();
                                    Message message = handlerDetectTimezone.obtainMessage();
                                    message.what = 0;
                                    handlerDetectTimezone.sendMessage(message);
                                }
                            }
                        }
                        Thread.sleep(100);
                    } catch (Exception e) {
                        Log.e("ERR", Log.getStackTraceString(e));
                    }
                }
            }
        }.start();
    }

    /**
     * Created during construction on the main thread, so its no-argument Handler runs there, and
     * the worker's label text can be set on the view here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                String lngLat = msg.getData().getString("LNG_LAT");
                binding.tvLngLat.setText(lngLat);
            } catch (Exception e) {
                Log.e("ERR", Log.getStackTraceString(e));
                binding.tvLngLat.setText("");
            }
        }
    };

    /**
     * Hides the timezone panel first so that only one info panel shows at a time. detectNationId
     * is checked again because the thread may clear it between sending and handling the message.
     * The panel is then filled from the database with the flag, the name and the favorite color.
     */
    Handler handlerDetectNation = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                binding.llTimezone.setVisibility(View.GONE);
                if (msg.what == 1 && detectNationId != null) {
                    Nation nation = DatabaseHelper.selectNationOne(GlobeActivity.this, detectNationId);
                    if (nation != null) {
                        binding.ivFlag.setImageResource(NationFlagHelper.getNationFlagRes(detectNationId));
                        binding.tvNation.setText(nation.name);
                        if (ConfHelper.isNationFavorit(GlobeActivity.this, detectNationId)) {
                            binding.ivFlagFavorit.setColorFilter(Color.GREEN);
                        } else {
                            binding.ivFlagFavorit.setColorFilter(Color.WHITE);
                        }
                        binding.ivFlag.setVisibility(View.VISIBLE);
                        binding.tvNation.setVisibility(View.VISIBLE);
                        binding.llNation.setVisibility(View.VISIBLE);
                    }
                } else if (msg.what == 0) {
                    binding.ivFlag.setImageBitmap(null);
                    binding.tvNation.setText(null);
                    binding.ivFlag.setVisibility(View.GONE);
                    binding.tvNation.setVisibility(View.GONE);
                    binding.llNation.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Shows the detected zone id and that zone's current local time, along with its favorite
     * color. TimeZone.getTimeZone returns GMT for an id Java does not recognize.
     */
    Handler handlerDetectTimezone = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                binding.llNation.setVisibility(View.GONE);
                if (msg.what == 1 && detectTimezoneId != null) {
                    TimeZone tz = TimeZone.getTimeZone(detectTimezoneId);
                    SimpleDateFormat sdf;
                    // From Android N, the XXX pattern appends the ISO offset such as +09:00,
                    // except for the AR and FA languages and older versions, which show no offset.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if ("AR".equals(getString(R.string.lang)) || "FA".equals(getString(R.string.lang))) {
                            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        } else {
                            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss XXX");
                        }
                    } else {
                        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    }
                    sdf.setTimeZone(tz);
                    Calendar calendar = Calendar.getInstance(tz);
                    String isoTime = sdf.format(calendar.getTime());
                    // XXX prints Z for a zero offset, and this replace turns it into +00:00. No
                    // other part of the pattern can produce a Z.
                    isoTime = isoTime.replace("Z", "+00:00");
                    binding.tvTimezone.setText(detectTimezoneId);
                    binding.tvTime.setText(isoTime);
                    if (ConfHelper.isTimezoneFavorit(GlobeActivity.this, detectTimezoneId)) {
                        binding.ivTimeFavorit.setColorFilter(Color.GREEN);
                    } else {
                        binding.ivTimeFavorit.setColorFilter(Color.WHITE);
                    }
                    binding.llTimezone.setVisibility(View.VISIBLE);
                    binding.tvTimezone.setVisibility(View.VISIBLE);
                    binding.tvTime.setVisibility(View.VISIBLE);
                } else if (msg.what == 0) {
                    binding.tvTimezone.setText(null);
                    binding.tvTime.setText(null);
                    binding.tvTimezone.setVisibility(View.GONE);
                    binding.tvTime.setVisibility(View.GONE);
                    binding.llTimezone.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Captures the TextureView's current frame on a worker thread and writes it as a PNG through
     * the MediaStore. The quality value 100 has no effect for PNG, which is lossless. Results
     * appear as toasts posted to the main thread, and if insert returns null, nothing is written
     * and no toast appears.
     */
    private void saveImage() {
        new Thread() {
            public void run() {
                Bitmap bitmap = textureView.getBitmap();
                ContentValues values = new ContentValues();
                // A millisecond timestamp keeps each file name distinct, and the file is stored
                // under Pictures/Earth3D (below Android 10, which has no such column, in Pictures).
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, "earth3d_" + System.currentTimeMillis() + ".png");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Earth3D");
                }

                ContentResolver resolver = getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                if (uri != null) {
                    OutputStream os = null;
                    try {
                        os = resolver.openOutputStream(uri);

                        if (os != null) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                            os.flush();
                        }
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(GlobeActivity.this, getString(R.string.msg_save_image), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception exception) {
                        Log.e("JDK", Log.getStackTraceString(exception));
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(GlobeActivity.this, getString(R.string.error_save_image), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } finally {
                        try {
                            // Closing is attempted whether or not the write failed, and a failure
                            // to close is ignored.
                            if (os != null) os.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * ArrayAdapter over Nation that treats two entries as the same nation when their ids are
     * equal.
     */
    public class NationAdapter extends ArrayAdapter<Nation> {

        public NationAdapter(Context context, int textViewResourceId, ArrayList<Nation> objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public int getPosition(Nation item) {
            // Returns the index of the first entry with the item's id, or -1 when none matches,
            // rather than the equals-based lookup ArrayAdapter uses by default.
            int index = -1;
            for (int i = 0; i < getCount(); i++) {
                Nation nation = getItem(i);
                if (nation.id.equals(item.id)) {
                    index = i;
                    break;
                }
            }
            return index;
        }

        @Override
        public void remove(Nation object) {
            // Removes every entry with that id. Walking from the end keeps the indices still to be
            // visited valid as entries are removed.
            for (int i = getCount() - 1; i >= 0; i--) {
                Nation nation = getItem(i);
                if (nation.id.equals(object.id)) {
                    super.remove(nation);
                }
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on each call and does not reuse convertView. The row shows the
            // nation's flag and name.
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.activity_globe_list_nation_item, null);
            Nation nation = getItem(position);
            ImageView ivFlag = v.findViewById(R.id.iv_flag);
            ivFlag.setImageResource(NationFlagHelper.getNationFlagRes(nation.id));
            TextView tvName = v.findViewById(R.id.tv_name);
            tvName.setText(nation.name);
            return v;
        }
    }

    /**
     * Serves both the save path below Android 10 and onResume's choice of download icon.
     */
    private boolean isPermission() {
        // On Android 13 and later, READ_MEDIA_IMAGES alone is enough. Otherwise the method falls
        // back to WRITE_EXTERNAL_STORAGE, the permission requested below Android 10.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(GlobeActivity.this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return ContextCompat.checkSelfPermission(GlobeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
