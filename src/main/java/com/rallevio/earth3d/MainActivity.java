package com.rallevio.earth3d;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.rallevio.earth3d.databinding.ActivityMainBinding;
import com.rallevio.earth3d.helper.ADHelper;
import com.rallevio.earth3d.helper.BillingHelper;

import org.rajawali3d.view.ISurface;
import org.rajawali3d.view.SurfaceView;

/** The main menu over a skybox: globe, map, nations, quiz and VR; back opens the exit screen. */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    ActivityMainBinding binding;
    SkyboxRenderer renderer;
    /**
     * Tells onActivityResult that the result comes from the nation finder.
     */
    static final int REQUEST_NATION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().hide();
        setSafeArea(binding.rlRoot);

        renderer = new SkyboxRenderer(this, R.drawable.skybox1);
        // Only drags reach the skybox; this screen has no pinch.
        final GestureDetector gestureDetector = new GestureDetector(this, renderer.getGestureListener());
        SurfaceView sv = new SurfaceView(this);
        sv.setFrameRate(60.0);
        sv.setRenderMode(ISurface.RENDERMODE_WHEN_DIRTY);
        sv.setSurfaceRenderer(renderer);
        binding.llSkybox.addView(sv);
        binding.llSkybox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only one-finger events reach the detector, so a second finger does not turn the
                // view.
                if(event.getPointerCount() == 1) {
                    gestureDetector.onTouchEvent(event);
                }
                // Returning true claims every touch, so the rest of each gesture keeps arriving.
                return true;
            }
        });

        binding.llGlobe.setOnClickListener(this);
        binding.llMap.setOnClickListener(this);
        binding.llNation.setOnClickListener(this);
        binding.llQuiz.setOnClickListener(this);
        binding.llVr.setOnClickListener(this);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back never finishes this screen itself; the exit screen decides.
                startActivity(new Intent(MainActivity.this, ExitActivity.class));
            }
        });
        ADHelper.settingAd(this);
        // Preloads the native ad the exit screen shows.
        ADHelper.initNaitiveAD(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The renderer follows this screen's pause and resume.
        renderer.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        renderer.onResume();
        // A subscription may have been bought on another screen since this one was created.
        binding.llRemovedAds.setVisibility(BillingHelper.isPurchase(this) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the scene once the screen is gone.
        renderer.recycle();
    }

    @Override
    public void onClick(View view) {
        Class<?> target = null;
        // Views are compared as the same object.
        if(view.equals(binding.llGlobe)) target = GlobeActivity.class;
        else if(view.equals(binding.llMap)) target = MapActivity.class;
        else if(view.equals(binding.llNation)) target = NationFinderActivity.class;
        else if(view.equals(binding.llQuiz)) target = QuizActivity.class;
        else if(view.equals(binding.llVr)) target = VrActivity.class;
        // The nation finder hands its pick back to onActivityResult.
        if(target == NationFinderActivity.class) startActivityForResult(new Intent(this, target), REQUEST_NATION);
        else if(target != null) startActivity(new Intent(this, target));
    }

    /** A nation picked in the finder opens the globe turned to its "LAT" and "LNG". */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every extra of the finder's result, LAT and LNG among them, goes on to the globe screen;
        // a cancel opens nothing.
        if(requestCode == REQUEST_NATION && resultCode == RESULT_OK) startActivity(new Intent(this, GlobeActivity.class).putExtras(data));
    }
}
