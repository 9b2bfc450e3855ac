/*
 * Shows a Rajawali globe in a side-by-side layout, steered by the device's rotation-vector sensor,
 * and names the country under the view. Each sensor event passes the phone's roll and azimuth to
 * GlobeVrRenderer as a camera update and posts to handler, which prints the renderer's latitude
 * and longitude in both halves. A background thread polls the same coordinates about every 100 ms
 * and tests them against nation borders from DatabaseHelper. It draws the matched border through
 * the renderer and posts to handlerDetectNation, which shows or hides the flag and name in both
 * halves. The sensor listens only between onResume and onPause, and the thread runs until
 * onDestroy clears isRunThread.
 */
package com.rallevio.earth3d.vr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;

import com.rallevio.earth3d.BaseActivity;
import com.rallevio.earth3d.R;
import com.rallevio.earth3d.contour.Contour;
import com.rallevio.earth3d.contour.Point;
import com.rallevio.earth3d.databinding.ActivityGlobeVrBinding;
import com.rallevio.earth3d.helper.DatabaseHelper;
import com.rallevio.earth3d.helper.NationFlagHelper;
import com.rallevio.earth3d.vo.Nation;
import com.rallevio.earth3d.vo.NationBorder;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.rajawali3d.Object3D;
import org.rajawali3d.view.SurfaceView;

public class GlobeVrActivity extends BaseActivity {
    
    ActivityGlobeVrBinding binding;
    /**
     * Used by the UI thread, the sensor callback and the detection thread; every latitude and
     * longitude shown or tested in this class is read from it.
     */
    private GlobeVrRenderer mRenderer;
    
    private SurfaceView mSurfaceView;
    private SensorManager mSensorManager;
    private Sensor mRotationSensor;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         binding = ActivityGlobeVrBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        Intent intent = getIntent();
        // Falls back to R.drawable.earth1 when the caller passed no EARTH_IMAGE_ID; the id goes
        // straight to the renderer's constructor.
        int earthImageResourceId = intent.getIntExtra("EARTH_IMAGE_ID", R.drawable.earth1);
    
        hideSystemBars();
    
        // --- 1. 화면 크기 가져오기 ---
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        
        int screenWidthPx = metrics.widthPixels;
        int screenHeightPx = metrics.heightPixels;
    
        // --- 2. LayoutParams를 사용하여 크기 설정 ---
        // 너비는 최대 높이의 2배로 제한합니다.
        if(screenWidthPx > screenHeightPx * 2) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenHeightPx * 2, screenHeightPx);
            binding.lfRoot.setLayoutParams(params);
        }
        else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidthPx, screenHeightPx);
            binding.lfRoot.setLayoutParams(params);
        }
    
        mRenderer = new GlobeVrRenderer(this, earthImageResourceId);

        mSurfaceView = binding.rajawaliSurface;
        // Requests an OpenGL ES 2 context with a 5-6-5 RGB colour buffer, no alpha, a 16-bit depth
        // buffer and no stencil; these calls must come before setSurfaceRenderer, which starts the
        // GL thread.
        mSurfaceView.setEGLContextClientVersion(2);
        mSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 0);
        mSurfaceView.setSurfaceRenderer(mRenderer);
    
        mSensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        // Null on devices without a rotation-vector sensor; onResume then registers nothing and
        // the camera is never moved by the sensor.
        mRotationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

        // The detection thread starts here, before onResume, and reads the renderer from its first
        // pass.
        runDetectNation();
    
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                binding.llLayout.setBackgroundColor(Color.BLACK);
                GlobeVrActivity.this.finish();
            }
        };
        this.getOnBackPressedDispatcher().addCallback(this, callback);
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRenderer.onResume();
        if (mRotationSensor != null) {
            // Each event delivered at this rate also posts a coordinate refresh to handler.
            mSensorManager.registerListener(mSensorListener, mRotationSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRenderer.onPause();
        mSensorManager.unregisterListener(mSensorListener);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop the nation detection thread
        isRunThread = false;
        mRenderer.recycle();
    }
    
    /**
     * Volatile so the detection thread sees the write made on the main thread in onDestroy.
     */
    volatile boolean isRunThread = true;
    /**
     * Id of the country currently outlined, or null when no border matched; written by the
     * detection thread and read by handlerDetectNation on the main thread.
     */
    String detectNationId = null;
    private void runDetectNation() {
        Thread thread = new Thread() {
            public void run() {
                while (isRunThread) {
                    try {
                        double latitude = mRenderer.getLat();
                        double longitude = mRenderer.getLng();
    
                        // Brings the longitude back into -180..180 with one shift: 200 becomes
                        // -160 and -200 becomes 160.
                        if(longitude > 180) longitude = longitude - 360;
                        else if(longitude < -180) longitude = longitude + 360;
                        
                        // The database returns the borders to test for this position; containment
                        // is decided by the Contour test below.
                        ArrayList<NationBorder> list = DatabaseHelper.selectNationBorder(longitude, latitude);
                        // The contour test uses the longitude shifted by +360, so -160 is tested
                        // as 200 and 30 as 390.
                        Point point = new Point(longitude + 360, latitude);
                        boolean isDetect = false;
                        for (NationBorder nationBorder : list) {
                            Contour contour = new Contour(nationBorder.border);
                            if(contour.isInsidePoint(point)) {
                                isDetect = true;
                                // Only a change of country rebuilds the border object and posts
                                // message 1; staying over the same country does nothing more.
                                if(!nationBorder.id.equals(detectNationId)) {
                                    detectNationId = nationBorder.id;
                                    Object3D border = mRenderer.createNationBorder(DatabaseHelper.selectBorder(detectNationId));
                                    mRenderer.setNationBorder(border);
    
                                    Message msg = handlerDetectNation.obtainMessage();
                                    msg.what = 1;
                                    handlerDetectNation.sendMessage(msg);
                                }
                                // The first border that contains the point wins.
                                break;
                            }
                        }
    
                        // With no match the outline is removed and message 0 is posted on every
                        // pass, about ten times a second while nothing matches.
                        if(isDetect == false) {
                            detectNationId = null;
                            mRenderer.removeNationBorder();
    
                            Message msg = handlerDetectNation.obtainMessage();
                            msg.what = 0;
                            handlerDetectNation.sendMessage(msg);
                        }
    
                        Thread.sleep(100);
                        
                    } catch (Exception e) {
                        // Errors are logged and the loop goes on; an exception thrown before the
                        // sleep skips it, so the next pass starts at once.
                        android.util.Log.e("ERR", android.util.Log.getStackTraceString(e));
                    }
                }
            }
        };

        //running thread
        thread.start();
    }
    
    /**
     * Created during activity construction on the main thread with the no-argument constructor, so
     * handleMessage runs on the main looper and may touch views.
     */
    Handler handlerDetectNation = new Handler() {
        
        public void handleMessage(android.os.Message msg) {
            try{
                // detectNationId is read when the message is handled, not when it was posted, so
                // the latest matched country is shown; left and right views get the same flag and
                // name.
                if(msg.what == 1 && detectNationId != null) {
                    Nation nation = DatabaseHelper.selectNationOne(GlobeVrActivity.this, detectNationId);
                    if(nation != null) {
                        binding.ivFlagLeft.setImageResource(NationFlagHelper.getNationFlagRes(detectNationId));
                        binding.tvNationLeft.setText(nation.name);
    
                        binding.ivFlagRight.setImageResource(NationFlagHelper.getNationFlagRes(detectNationId));
                        binding.tvNationRight.setText(nation.name);
    
                        binding.ivFlagLeft.setVisibility(View.VISIBLE );
                        binding.tvNationLeft.setVisibility(View.VISIBLE );
    
                        binding.ivFlagRight.setVisibility(View.VISIBLE );
                        binding.tvNationRight.setVisibility(View.VISIBLE );
                    }
                }
                else if (msg.what == 0) {
                    // Message 0 clears and hides both flag and name views in both halves.
                    binding.ivFlagLeft.setImageBitmap(null);
                    binding.tvNationLeft.setText(null);
    
                    binding.ivFlagRight.setImageBitmap(null);
                    binding.tvNationRight.setText(null);
    
                    binding.ivFlagLeft.setVisibility(View.GONE );
                    binding.tvNationLeft.setVisibility(View.GONE );
    
                    binding.ivFlagRight.setVisibility(View.GONE );
                    binding.tvNationRight.setVisibility(View.GONE );
                }
            }catch (Exception e) {
            
            }
        }
    };
    
    /**
     * Formats the renderer's current latitude and longitude to two decimals with a hemisphere
     * letter and writes the same text into both halves; the sensor listener posts here on every
     * reading.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            try{
                String posi = "";
        
                DecimalFormat format = new DecimalFormat("0.00");
                double degreesLat = mRenderer.getLat();
                double degreesLng = mRenderer.getLng();
        
                // Latitude -12.5 gives 12.50 S and 0 gives 0.00 N.
                if (degreesLat >= 0) posi = format.format(Math.abs(degreesLat))+" N";
                else if (degreesLat < 0) posi = format.format(Math.abs(degreesLat))+" S";
        
                // Longitude is handled anywhere in -360..360: -270 maps to 180 - 90 = 90 E, 200 to
                // 160 W and -45 to 45 W; a value outside that span adds no longitude text.
                if (degreesLng >= 0 && degreesLng <= 180) posi += "     " + format.format(Math.abs(degreesLng)) + " E";
                else if (degreesLng >= -360 && degreesLng <= -180) posi += "     " + format.format(180 - Math.abs(degreesLng + 180)) + " E";
                else if (degreesLng > 180 && degreesLng <= 360) posi += "     " + format.format(360 - degreesLng) + " W";
                else if (degreesLng > -180 && degreesLng < 0) posi += "     " + format.format(Math.abs(degreesLng)) + " W";
        
                binding.tvLatlngLeft.setText(posi);
                binding.tvLatlngRight.setText(posi);
            }catch (Exception e) {
                android.util.Log.e("ERR", android.util.Log.getStackTraceString(e));
                binding.tvLatlngLeft.setText("");
                binding.tvLatlngRight.setText("");
            }
        }
    };


    private final float[] mTmpR = new float[16], mRemR = new float[16];
    private final SensorEventListener mSensorListener = new SensorEventListener() {
        float[] rotationMatrix = new float[9];
        float[] orientation = new float[3];
        
        @Override
        public void onSensorChanged(SensorEvent event) {
            
            // Converts the rotation vector to a 3x3 rotation matrix, then to azimuth, pitch and
            // roll in radians, which are turned into degrees.
            if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                float[] rotationMatrix = new float[9];
                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
                
                float[] orientation = new float[3];
                SensorManager.getOrientation(rotationMatrix, orientation);
                
                float azimuth = (float)Math.toDegrees(orientation[0]); // z축 회전
                float pitch   = (float)Math.toDegrees(orientation[1]); // y축 회전
                float roll    = (float)Math.toDegrees(orientation[2]); // x축 회전
    
                // Roll is offset by 90 and negated, so a roll of -90 gives 0 and a roll of 0 gives
                // -90; azimuth is passed unchanged.
                mRenderer.updateCamera(-(roll+90), azimuth);
                handler.sendEmptyMessage(0);
            }
        }
        
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {}
    };

}
