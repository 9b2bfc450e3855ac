package com.rallevio.earth3d;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.rallevio.earth3d.contour.Contour;
import com.rallevio.earth3d.contour.Point;
import com.rallevio.earth3d.helper.BitmapHelper;
import com.rallevio.earth3d.rajawali3d.MaterialBorder;

import org.rajawali3d.Object3D;
import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.textures.ATexture;
import org.rajawali3d.materials.textures.Texture;
import org.rajawali3d.math.Quaternion;
import org.rajawali3d.math.vector.Vector3;
import org.rajawali3d.primitives.Line3D;
import org.rajawali3d.primitives.Sphere;
import org.rajawali3d.renderer.Renderer;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The earth globe with its skybox, clouds, grid and border overlays. What the screens read (the
 * point at the centre, the scale, what is shown, the current border) lives in this object's
 * fields, changed by gestures, calls and time; onRender makes the scene follow them, so the state
 * is right even before a frame is drawn. Longitudes stay within -360..360.
 */
public class GlobeRenderer extends Renderer {
    /**
     * Bounds for both addScale and the pinch; the camera sits at 4 / scale, so between 8 and about
     * 1.33.
     */
    static final double MIN_SCALE = 0.5;
    static final double MAX_SCALE = 3.0;
    // Degrees a one pixel drag turns the globe at scale 1, the length of setAniRotate's turn and
    // the auto rotation speed in degrees per millisecond.
    static final double DRAG_DEGREES = 0.1;
    static final long ANI_MS = 1000;
    static final double ROTATE_SPEED = 0.005;

    private final int skyboxRes;
    private ArrayList<String> borderList;
    private ArrayList<String> timezoneBorderList;

    // Centre point and the animation towards a target; aniStart is -1 when no turn is running.
    double lat = 0;
    double lng = 0;
    private double aniFromLat, aniFromLng, aniToLat, aniToLng;
    private long aniStart = -1;
    /**
     * Starts at construction, so the first step measures from then.
     */
    private long lastStep = SystemClock.uptimeMillis();

    /**
     * Written from the UI thread and read by onRender on the GL thread.
     */
    volatile double scale = 1.0;
    volatile boolean autoRotate = false;
    volatile boolean showContury = false;
    volatile boolean showTimezone = false;
    volatile boolean showCloud = false;
    volatile boolean showGrid = false;
    volatile int earthTextureId = R.drawable.earth1;
    volatile Object3D nationBorder = null;

    // Scene objects, made in initScene and updated from the fields above in onRender.
    private Object3D globe, cloud, grid, allBorder, allTimezone, shownBorder;
    private Texture earthTexture;
    /**
     * The id whose bitmap is on the GPU; a difference from earthTextureId means a new one was
     * asked for.
     */
    private int shownTextureId;

    public GlobeRenderer(Context context, int skyboxRes, ArrayList<String> borderList, ArrayList<String> timezoneBorderList) {
        super(context);
        this.skyboxRes = skyboxRes;
        this.borderList = borderList;
        this.timezoneBorderList = timezoneBorderList;
    }

    public GlobeRenderer(Context context, int skyboxRes) {
        this(context, skyboxRes, null, null);
    }

    public GlobeRenderer(Context context, int skyboxRes, double scale) {
        this(context, skyboxRes, null, null);
        this.scale = scale;
    }

    @Override
    protected void initScene() {
        try {
            // Any failure here leaves globe null, so onRender changes nothing and at most the
            // skybox is drawn.
            getCurrentScene().setSkybox(skyboxRes);
            Object3D globe = new Object3D();
            // Radius 1 with 48 segments around and 24 from pole to pole.
            Sphere earth = new Sphere(1, 48, 24);
            earthTexture = new Texture("earth", BitmapHelper.getBitmap(getContext(), earthTextureId));
            shownTextureId = earthTextureId;
            earth.setMaterial(textureMaterial(earthTexture));
            globe.addChild(earth);

            // The cloud bitmap has no alpha, so it is blended as a screen over the earth.
            cloud = new Sphere(1.02f, 48, 24);
            cloud.setMaterial(textureMaterial(new Texture("cloud", BitmapHelper.getBitmap(getContext(), R.drawable.cloud))));
            cloud.setBlendingEnabled(true);
            // Result = source + destination × (1 − source): black cloud leaves the earth as it is,
            // white covers it. A source of 0.5 over 0.4 gives 0.7.
            cloud.setBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_COLOR);
            // The shell writes no depth, so it does not hide the grid and borders just beneath it.
            cloud.setDepthMaskEnabled(false);
            globe.addChild(cloud);

            Stack<Vector3> points = new Stack<>();
            // Parallels every 30° from -60 to 60, each as 72 segments of 5°.
            for (int i = -60; i <= 60; i += 30) {
                for (int j = -180; j < 180; j += 5) addSegment(points, j, i, j + 5, i, 1.01);
            }
            // Meridians every 30°, pole to pole as 36 segments of 5°; both sets sit at 1.01, under
            // the clouds.
            for (int j = -180; j < 180; j += 30) {
                for (int i = -90; i < 90; i += 5) addSegment(points, j, i, j, i + 5, 1.01);
            }
            grid = lines(points, Color.GRAY);
            globe.addChild(grid);
            // Borders at 1.002, just above the surface and below the grid; a nation border rides
            // higher at 1.004.
            allBorder = borderList == null ? null : lines(borderPoints(borderList, 1.002), Color.YELLOW);
            allTimezone = timezoneBorderList == null ? null : lines(borderPoints(timezoneBorderList, 1.002), Color.CYAN);
            if (allBorder != null) globe.addChild(allBorder);
            if (allTimezone != null) globe.addChild(allTimezone);
            getCurrentScene().addChild(globe);
            this.globe = globe;
        } catch (Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
        }
    }

    @Override
    protected void onRender(long elapsedRealtime, double deltaTime) {
        if (globe != null) {
            // Each read runs step, so every frame moves the centre on by the time since the last
            // one.
            double lat = getLat();
            double lng = getLng();
            // Turns the point (lat, lng) of the sphere to face the camera on +z.
            globe.setOrientation(new Quaternion(Vector3.Y, lng - 90).multiply(new Quaternion(Vector3.X, -lat)));
            // Scale 1 puts the camera at z 4, scale 2 at 2, scale 3 at about 1.33, still outside
            // the cloud shell.
            getCurrentCamera().setZ(4 / scale);
            cloud.setVisible(showCloud);
            grid.setVisible(showGrid);
            if (allBorder != null) allBorder.setVisible(showContury);
            if (allTimezone != null) allTimezone.setVisible(showTimezone);
            // Done here because replacing a texture uploads to GL, which only the render thread
            // can do.
            if (shownTextureId != earthTextureId) {
                shownTextureId = earthTextureId;
                earthTexture.setBitmap(BitmapHelper.getBitmap(getContext(), shownTextureId));
                replaceTexture(earthTexture);
            }
            // Read once, so the compare and the add below see the same object.
            Object3D border = nationBorder;
            if (border != shownBorder) {
                if (shownBorder != null) globe.removeChild(shownBorder);
                // A border gets a material only when it has none, so an object shown again keeps
                // its own.
                if (border != null && border.getMaterial() == null) border.setMaterial(new MaterialBorder(getContext()));
                if (border != null) globe.addChild(border);
                shownBorder = border;
            }
        }
        super.onRender(elapsedRealtime, deltaTime);
    }

    @Override
    public void onOffsetsChanged(float x, float y, float xStep, float yStep, int xPixel, int yPixel) {
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
    }

    /** Moves the centre on by the time passed: the running turn first, else the auto rotation. */
    private synchronized void step() {
        long now = SystemClock.uptimeMillis();
        if (aniStart >= 0) {
            // Fraction of the turn done, capped at 1: 500 ms in gives 0.5, halfway.
            double f = Math.min(1, (now - aniStart) / (double) ANI_MS);
            lat = aniFromLat + (aniToLat - aniFromLat) * f;
            // Java's remainder keeps the sign, so longitudes stay within -360..360.
            lng = (aniFromLng + (aniToLng - aniFromLng) * f) % 360;
            // At f = 1 the centre sits exactly on the target, then the turn ends.
            if (f >= 1) aniStart = -1;
        } else if (autoRotate) {
            // 0.005 degrees per millisecond is 5 degrees a second, a full turn in 72 seconds,
            // westward as lng falls.
            lng = (lng - (now - lastStep) * ROTATE_SPEED) % 360;
        }
        // Updated on every step, so switching auto rotation on does not jump by the time it was
        // off.
        lastStep = now;
    }

    public synchronized double getLat() {
        step();
        return lat;
    }

    public synchronized double getLng() {
        step();
        return lng;
    }

    /** Turns the globe over ANI_MS until (lat, lng) is at the centre, the short way round. */
    public synchronized void setAniRotate(double lat, double lng) {
        // Brings the centre up to date first, so the turn starts from where the globe is now, even
        // mid-turn.
        step();
        aniFromLat = this.lat;
        aniFromLng = this.lng;
        aniToLat = Math.max(-90, Math.min(90, lat));
        // The difference folded into -180..180, so a longitude shifted by 360 turns the same way.
        aniToLng = this.lng + ((lng - this.lng) % 360 + 540) % 360 - 180;
        aniStart = SystemClock.uptimeMillis();
    }

    public synchronized void addScale(double delta) {
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale + delta));
    }

    /** A drag moves the surface with the finger, less the more the globe is zoomed in. */
    public GestureDetector.OnGestureListener getGestureListener() {
        return new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                synchronized (GlobeRenderer.this) {
                    step();
                    // A drag stops any running turn, so the finger wins.
                    aniStart = -1;
                    // At scale 2 a 100 pixel drag turns the globe 5°.
                    lng = (lng + distanceX * DRAG_DEGREES / scale) % 360;
                    lat = Math.max(-90, Math.min(90, lat - distanceY * DRAG_DEGREES / scale));
                }
                return true;
            }
        };
    }

    public ScaleGestureDetector.OnScaleGestureListener getScaleListener() {
        return new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                synchronized (GlobeRenderer.this) {
                    // A pinch multiplies the scale while addScale adds to it; both clamp to the
                    // same bounds.
                    scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                }
                return true;
            }
        };
    }

    /**
     * An outline, just above the surface, of the given border strings. It gets its red
     * MaterialBorder when onRender shows it, since a material is made on the GL thread.
     */
    public Object3D createNationBorder(ArrayList<String> borders) {
        // Width 3 at radius 1.004, above the yellow all-border lines at 1.002.
        Line3D line = new Line3D(borderPoints(borders, 1.004), 3f);
        line.setDrawingMode(GLES20.GL_LINES);
        return line;
    }

    public void setNationBorder(Object3D border) {
        nationBorder = border;
    }

    public void removeNationBorder() {
        nationBorder = null;
    }

    public void showAllContury(boolean show) {
        showContury = show;
    }

    public void showAllTimezone(boolean show) {
        showTimezone = show;
    }

    public void showCloud(boolean show) {
        showCloud = show;
    }

    public void showGrid(boolean show) {
        showGrid = show;
    }

    public synchronized void setAutoRotate(boolean on) {
        step();
        autoRotate = on;
    }

    public void setEarthTextureId(int resId) {
        earthTextureId = resId;
    }

    /** Lets go of the scene and the border lists when the screen closes. */
    public void recycle() {
        getCurrentScene().clearChildren();
        nationBorder = null;
        borderList = null;
        timezoneBorderList = null;
    }

    private static Material textureMaterial(Texture texture) throws Exception {
        // The bitmaps are not powers of two, which GLES 2 draws only unrepeated and unmipmapped.
        texture.setMipmap(false);
        texture.setWrapType(ATexture.WrapType.CLAMP);
        Material material = new Material();
        material.setColorInfluence(0);
        material.addTexture(texture);
        return material;
    }

    private static Line3D lines(Stack<Vector3> points, int color) {
        // With GL_LINES each pair of points is its own segment, which is why addSegment pushes
        // two.
        Line3D line = new Line3D(points, 1f);
        line.setDrawingMode(GLES20.GL_LINES);
        Material material = new Material();
        material.setColor(color);
        line.setMaterial(material);
        return line;
    }

    /** Every edge of every border as a pair of points, for GL_LINES. */
    private static Stack<Vector3> borderPoints(ArrayList<String> borders, double radius) {
        Stack<Vector3> points = new Stack<>();
        for (String border : borders) {
            ArrayList<Point> list = new Contour(border).pointList;
            // A border of fewer than two points adds nothing.
            for (int i = 1; i < list.size(); i++) {
                addSegment(points, list.get(i - 1).x, list.get(i - 1).y, list.get(i).x, list.get(i).y, radius);
            }
        }
        return points;
    }

    private static void addSegment(Stack<Vector3> points, double lng1, double lat1, double lng2, double lat2, double radius) {
        points.add(toVector(lng1, lat1, radius));
        points.add(toVector(lng2, lat2, radius));
    }

    /** The point of the sphere where its texture shows (lng, lat); a 360 shift changes nothing. */
    public static Vector3 toVector(double lng, double lat, double radius) {
        double la = Math.toRadians(lat);
        double lo = Math.toRadians(lng);
        // At lng 0, lat 0 this gives (-r, 0, 0); lng 90 gives (0, 0, r) and lat 90 gives (0, r,
        // 0).
        return new Vector3(-radius * Math.cos(la) * Math.cos(lo), radius * Math.sin(la), radius * Math.cos(la) * Math.sin(lo));
    }
}
