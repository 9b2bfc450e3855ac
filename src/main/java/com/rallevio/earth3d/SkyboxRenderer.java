package com.rallevio.earth3d;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import org.rajawali3d.renderer.Renderer;

/**
 * Draws only the given skybox around a fixed camera; a drag turns the view. The angles live in
 * this object, so a drag turns the view even before a frame is drawn.
 */
public class SkyboxRenderer extends Renderer {
    private final int skyboxRes;
    // Degrees: yaw turns around the vertical axis, pitch up and down within ±80.
    double yaw = 0;
    double pitch = 0;

    public SkyboxRenderer(Context context, int skyboxRes) {
        super(context);
        this.skyboxRes = skyboxRes;
    }

    @Override
    protected void initScene() {
        try {
            getCurrentScene().setSkybox(skyboxRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The camera sits in the middle of the skybox, so only its turn changes the view.
        getCurrentCamera().setPosition(0, 0, 0);
    }

    @Override
    protected void onRender(long elapsedRealtime, double deltaTime) {
        // Pitch about x, yaw about y, no roll, taken fresh from the fields each frame.
        getCurrentCamera().setRotation(pitch, yaw, 0);
        super.onRender(elapsedRealtime, deltaTime);
    }

    @Override
    public void onOffsetsChanged(float x, float y, float xStep, float yStep, int xPixel, int yPixel) {
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
    }

    public GestureDetector.OnGestureListener getGestureListener() {
        return new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // 0.2° a pixel: a 100 pixel drag turns 20°. The remainder keeps yaw within
                // -360..360.
                yaw = (yaw + distanceX * 0.2) % 360;
                // Stopping at ±80 keeps the view from tipping over the top or bottom.
                pitch = Math.max(-80, Math.min(80, pitch + distanceY * 0.2));
                return true;
            }
        };
    }

    /** Lets go of the scene when the screen closes; GL frees its textures with the surface. */
    public void recycle() {
        getCurrentScene().clearChildren();
    }
}
