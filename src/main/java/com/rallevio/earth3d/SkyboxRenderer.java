package com.rallevio.earth3d;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import org.rajawali3d.renderer.Renderer;

public class SkyboxRenderer extends Renderer {
    public SkyboxRenderer(Context context, int skyboxRes) {
        super(context);
        throw new UnsupportedOperationException("issue 7");
    }

    @Override
    protected void initScene() { throw new UnsupportedOperationException("issue 7"); }
    @Override
    public void onOffsetsChanged(float x, float y, float xStep, float yStep, int xPixel, int yPixel) { throw new UnsupportedOperationException("issue 7"); }
    @Override
    public void onTouchEvent(MotionEvent event) { throw new UnsupportedOperationException("issue 7"); }
    public GestureDetector.OnGestureListener getGestureListener() { throw new UnsupportedOperationException("issue 7"); }
    public void recycle() { throw new UnsupportedOperationException("issue 7"); }
}
