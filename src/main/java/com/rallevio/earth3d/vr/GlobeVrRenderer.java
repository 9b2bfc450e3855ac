package com.rallevio.earth3d.vr;

import android.content.Context;
import android.view.MotionEvent;

import org.rajawali3d.Object3D;
import org.rajawali3d.renderer.Renderer;

import java.util.ArrayList;

public class GlobeVrRenderer extends Renderer {
    public GlobeVrRenderer(Context context, int earthTextureRes) {
        super(context);
        throw new UnsupportedOperationException("issue 8");
    }

    @Override
    protected void initScene() { throw new UnsupportedOperationException("issue 8"); }
    @Override
    public void onOffsetsChanged(float x, float y, float xStep, float yStep, int xPixel, int yPixel) { throw new UnsupportedOperationException("issue 8"); }
    @Override
    public void onTouchEvent(MotionEvent event) { throw new UnsupportedOperationException("issue 8"); }
    public void updateCamera(double pitch, double yaw) { throw new UnsupportedOperationException("issue 8"); }
    public double getLat() { throw new UnsupportedOperationException("issue 8"); }
    public double getLng() { throw new UnsupportedOperationException("issue 8"); }
    public Object3D createNationBorder(ArrayList<String> borders) { throw new UnsupportedOperationException("issue 8"); }
    public void setNationBorder(Object3D border) { throw new UnsupportedOperationException("issue 8"); }
    public void removeNationBorder() { throw new UnsupportedOperationException("issue 8"); }
    public void recycle() { throw new UnsupportedOperationException("issue 8"); }
}
