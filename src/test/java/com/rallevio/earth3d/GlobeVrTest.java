package com.rallevio.earth3d;

import static com.rallevio.earth3d.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevio.earth3d.vr.GlobeVrActivity;
import com.rallevio.earth3d.vr.GlobeVrCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.rajawali3d.Object3D;
import org.rajawali3d.math.vector.Vector3;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/** The VR globe, turned by the rotation sensor, names the nation at its centre; from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class GlobeVrTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    private final Sensor rotationSensor = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);

    @Test
    public void sensorTurnsTheGlobeAndBothEyesNameTheNation() throws Exception {
        // The sensor is added before the activity opens, so it is already there when the VR screen
        // looks for a rotation sensor.
        shadowOf(sensors).addSensor(rotationSensor);
        VrActivity chooser = AppStart.open(AppStart.toMainMenu(), R.id.ll_vr);
        chooser.findViewById(R.id.ll_earth3).performClick();
        ActivityController<GlobeVrActivity> controller = Robolectric.buildActivity(GlobeVrActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup();
        GlobeVrActivity act = controller.get();
        // These fields are read by name, so renaming them in the renderer fails this test only
        // when it runs.
        Object renderer = ReflectionHelpers.getField(act, "mRenderer");
        assertEquals(R.drawable.earth3, (int) ReflectionHelpers.getField(renderer, "earthTextureRes"));

        turnTo(46.5, 2.5);
        assertEquals("46.50 N     2.50 E", text(act, R.id.tv_latlng_left));
        assertEquals("46.50 N     2.50 E", text(act, R.id.tv_latlng_right));
        // The nation name arrives later than the coordinates, so it is polled; once the left eye
        // has it, the right eye is checked directly.
        assertTrue(waitFor(() -> "France".equals(text(act, R.id.tv_nation_left))));
        assertEquals("France", text(act, R.id.tv_nation_right));
        for (int id : new int[] {R.id.iv_flag_left, R.id.iv_flag_right}) {
            ImageView flag = act.findViewById(id);
            assertEquals(View.VISIBLE, flag.getVisibility());
            assertEquals(R.drawable.france, shadowOf(flag.getDrawable()).getCreatedFromResId());
        }
        Object3D border = ReflectionHelpers.getField(renderer, "nationBorder");
        assertTrue(border.getNumChildren() > 0);

        turnTo(30, -30);
        assertEquals("30.00 N     30.00 W", text(act, R.id.tv_latlng_right));
        assertTrue(waitFor(() -> act.findViewById(R.id.tv_nation_left).getVisibility() == View.GONE));
        assertNull(ReflectionHelpers.getField(renderer, "nationBorder"));

        act.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(act.isFinishing());
        // Finishing does not run the lifecycle here, so the controller drives pause, stop and
        // destroy itself.
        controller.pause().stop().destroy();
    }

    @Test
    public void cameraFrustumFollowsFieldOfViewAndViewport() {
        GlobeVrCamera camera = new GlobeVrCamera();
        Vector3[] corners = new Vector3[8];
        for (int i = 0; i < 8; i++) corners[i] = new Vector3();
        // Called once before any viewport is set; the test fails if that call throws.
        camera.getFrustumCorners(corners);
        // 45 degrees at the near plane (1) of a 2:1 viewport: half height tan(22.5 degrees).
        camera.setProjectionMatrix(200, 100);
        camera.getFrustumCorners(corners);
        double half = Math.tan(Math.toRadians(22.5));
        assertEquals(half, corners[1].y, 1e-9);
        // With a 2:1 viewport the half width is twice the half height: about 0.828 against 0.414.
        assertEquals(2 * half, corners[1].x, 1e-9);
        // Horizontal then vertical extents: the vertical one is the projection's field of view.
        camera.updatePerspective(90, 45);
        double[] projection = camera.getProjectionMatrix().getDoubleValues();
        // The diagonal holds 1/tan(22.5 degrees), about 2.414, and that over the aspect 2, about
        // 1.207.
        assertEquals(1 / half, projection[5], 1e-9);
        assertEquals(1 / half / 2, projection[0], 1e-9);
    }

    /** A phone held sideways in the viewer: its roll gives the latitude, its azimuth the longitude. */
    private void turnTo(double lat, double lng) {
        // Builds a unit quaternion (x, y, z, w): a turn of -lng about z, then -(lat + 90) about y;
        // h1 and h2 are the half angles. At 0 N 0 E that is (0, -0.707, 0, 0.707).
        double h1 = Math.toRadians(-lng) / 2, h2 = Math.toRadians(-(lat + 90)) / 2;
        float[] values = {(float) (-Math.sin(h1) * Math.sin(h2)), (float) (Math.cos(h1) * Math.sin(h2)),
                (float) (Math.sin(h1) * Math.cos(h2)), (float) (Math.cos(h1) * Math.cos(h2))};
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(rotationSensor).setValues(values).build());
        // Runs what the listener posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(GlobeVrActivity act, int id) {
        return String.valueOf(((TextView) act.findViewById(id)).getText());
    }
}
