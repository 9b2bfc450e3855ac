package com.rallevio.earth3d;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import org.rajawali3d.Object3D;
import org.rajawali3d.renderer.Renderer;

import java.util.ArrayList;

public class GlobeRenderer extends Renderer {
    public GlobeRenderer(Context context, int skyboxRes, ArrayList<String> borderList, ArrayList<String> timezoneBorderList) {
        super(context);
        throw new UnsupportedOperationException("issue 5");
    }

    public GlobeRenderer(Context context, int skyboxRes) {
        super(context);
        throw new UnsupportedOperationException("issue 5");
    }

    public GlobeRenderer(Context context, int skyboxRes, double scale) {
        super(context);
        throw new UnsupportedOperationException("issue 5");
    }

    @Override
    protected void initScene() { throw new UnsupportedOperationException("issue 5"); }
    @Override
    public void onOffsetsChanged(float x, float y, float xStep, float yStep, int xPixel, int yPixel) { throw new UnsupportedOperationException("issue 5"); }
    @Override
    public void onTouchEvent(MotionEvent event) { throw new UnsupportedOperationException("issue 5"); }
    public double getLat() { throw new UnsupportedOperationException("issue 5"); }
    public double getLng() { throw new UnsupportedOperationException("issue 5"); }
    public void setAniRotate(double lat, double lng) { throw new UnsupportedOperationException("issue 5"); }
    public void addScale(double delta) { throw new UnsupportedOperationException("issue 5"); }
    public GestureDetector.OnGestureListener getGestureListener() { throw new UnsupportedOperationException("issue 5"); }
    public ScaleGestureDetector.OnScaleGestureListener getScaleListener() { throw new UnsupportedOperationException("issue 5"); }
    public Object3D createNationBorder(ArrayList<String> borders) { throw new UnsupportedOperationException("issue 5"); }
    public void setNationBorder(Object3D border) { throw new UnsupportedOperationException("issue 5"); }
    public void removeNationBorder() { throw new UnsupportedOperationException("issue 5"); }
    public void showAllContury(boolean show) { throw new UnsupportedOperationException("issue 5"); }
    public void showAllTimezone(boolean show) { throw new UnsupportedOperationException("issue 5"); }
    public void showCloud(boolean show) { throw new UnsupportedOperationException("issue 5"); }
    public void showGrid(boolean show) { throw new UnsupportedOperationException("issue 5"); }
    public void setAutoRotate(boolean on) { throw new UnsupportedOperationException("issue 5"); }
    public void setEarthTextureId(int resId) { throw new UnsupportedOperationException("issue 5"); }
    public void recycle() { throw new UnsupportedOperationException("issue 5"); }
}
