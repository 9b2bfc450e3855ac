package com.rallevio.earth3d.vr;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;
import android.view.MotionEvent;

import com.rallevio.earth3d.GlobeRenderer;
import com.rallevio.earth3d.contour.Contour;
import com.rallevio.earth3d.contour.Point;
import com.rallevio.earth3d.rajawali3d.MaterialBorder;

import org.rajawali3d.Object3D;
import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.textures.Texture;
import org.rajawali3d.math.Quaternion;
import org.rajawali3d.math.vector.Vector3;
import org.rajawali3d.primitives.Line3D;
import org.rajawali3d.primitives.Sphere;
import org.rajawali3d.renderer.Renderer;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The VR globe, drawn twice side by side, once per eye, through one GlobeVrCamera moved half the
 * eye distance to each side. The rotation sensor's pitch and yaw are kept here as the latitude
 * and longitude at the centre of view, and the current nation border as a field, so both are
 * known before any frame is drawn; each frame turns the globe to them and shows that border.
 */
public class GlobeVrRenderer extends Renderer {
    /**
     * Scene units against a sphere of radius 1; each eye sits half of it, 0.03, off centre.
     */
    private static final double EYE_DISTANCE = 0.06;
    /**
     * Distance from the globe's centre, so the camera is 2.5 units above the surface.
     */
    private static final double CAMERA_Z = 3.5;

    private final int earthTextureRes;
    // Degrees; lat stays within ±90, lng is the sensor's azimuth as given.
    private volatile double lat = 0;
    private volatile double lng = 0;
    // The border to show (null for none), and the one the scene holds now (GL thread only).
    private volatile Object3D nationBorder;
    private Object3D shownBorder;

    private Object3D globe;
    private MaterialBorder borderMaterial;
    private GlobeVrCamera camera;
    /**
     * Both quaternions are reused every frame so that onRender allocates none.
     */
    private final Quaternion rotation = new Quaternion();
    private final Quaternion scratch = new Quaternion();

    public GlobeVrRenderer(Context context, int earthTextureRes) {
        super(context);
        this.earthTextureRes = earthTextureRes;
    }

    @Override
    protected void initScene() {
        globe = new Object3D();
        Sphere earth = new Sphere(1, 64, 32);
        Material material = new Material();
        material.setColorInfluence(0);
        try {
            material.addTexture(new Texture("earth", earthTextureRes));
        } catch (Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
        }
        earth.setMaterial(material);
        globe.addChild(earth);
        getCurrentScene().addChild(globe);
        borderMaterial = new MaterialBorder(getContext());
        // A new globe holds no border, so resetting this makes the next frame add the current one
        // to it.
        shownBorder = null;

        camera = new GlobeVrCamera();
        camera.setZ(CAMERA_Z);
        getCurrentScene().replaceAndSwitchCamera(camera, 0);
    }

    @Override
    protected void onRender(long elapsedRealtime, double deltaTime) {
        // The point (lat, lng) of the sphere is turned to face the camera on +z.
        rotation.fromAngleAxis(Vector3.Axis.Y, lng - 90).multiply(scratch.fromAngleAxis(Vector3.Axis.X, -lat));
        // Worked case: lng 90 and lat 0 give zero angles and leave the globe unrotated.
        globe.setOrientation(rotation);

        // The volatile field is read once, so the compare, the material pass and the add all use
        // the same object even if another thread changes it mid-frame.
        Object3D border = nationBorder;
        if (border != shownBorder) {
            // The old border is removed first, so the globe never holds more than one.
            if (shownBorder != null) globe.removeChild(shownBorder);
            if (border != null) {
                for (int i = 0; i < border.getNumChildren(); i++) border.getChildAt(i).setMaterial(borderMaterial);
                globe.addChild(border);
            }
            shownBorder = border;
        }

        // Each eye draws into its half; the scissor keeps one eye's clear off the other half.
        int width = getViewportWidth() / 2;
        int height = getViewportHeight();
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
        for (int eye = 0; eye < 2; eye++) {
            GLES20.glViewport(eye * width, 0, width, height);
            GLES20.glScissor(eye * width, 0, width, height);
            // Eye 0 gives x = -0.03, eye 1 gives x = +0.03.
            camera.setX((eye - 0.5) * EYE_DISTANCE);
            // Built from the half width so the aspect ratio matches each eye's viewport.
            camera.setProjectionMatrix(width, height);
            super.onRender(elapsedRealtime, deltaTime);
        }
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
        // Restores the full surface for whatever draws next.
        GLES20.glViewport(0, 0, getViewportWidth(), height);
    }

    @Override
    public void onOffsetsChanged(float x, float y, float xStep, float yStep, int xPixel, int yPixel) {
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
    }

    /** Degrees from the rotation sensor: pitch gives the latitude, yaw the longitude. */
    public void updateCamera(double pitch, double yaw) {
        // Worked case: a pitch of 100 becomes 90. Yaw is not wrapped.
        lat = Math.max(-90, Math.min(90, pitch));
        lng = yaw;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * One line a little above the surface for each contour ("x;y;0;x;y;0;..."). Built off the GL
     * thread, so the lines get their material and buffers when the frame first shows them.
     */
    public Object3D createNationBorder(ArrayList<String> borders) {
        Object3D outline = new Object3D();
        for (String border : borders) {
            Stack<Vector3> points = new Stack<>();
            for (Point p : new Contour(border).pointList) {
                points.add(GlobeRenderer.toVector(p.x, p.y, 1.005));
            }
            // A contour with fewer than two points cannot form a line. An empty list gives an
            // empty outline, which still counts as a border once set.
            if (points.size() < 2) continue;
            outline.addChild(new Line3D(points, 2, null, false));
        }
        return outline;
    }

    public void setNationBorder(Object3D border) {
        nationBorder = border;
    }

    public void removeNationBorder() {
        nationBorder = null;
    }

    /** Lets go of the scene when the screen closes; GL frees its textures with the surface. */
    public void recycle() {
        nationBorder = null;
        getCurrentScene().clearChildren();
    }
}
