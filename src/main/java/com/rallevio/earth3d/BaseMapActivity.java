/*
 * Builds the Ardor3D scene shared by the map activities: a root node holding sky and earth
 * children, a depth test and one directional light. Each frame, doUpdate checks input triggers,
 * runs queued update tasks, calls the subclass update hook and refreshes geometry. renderUnto then
 * runs queued render tasks and draws the root. Subclasses fill the scene in init, which runs after
 * the base onCreate.
 */
package com.rallevio.earth3d;

import android.os.Bundle;

import com.ardor3d.framework.Scene;
import com.ardor3d.framework.android.MapArdor3DActivity;
import com.ardor3d.input.android.AndroidFirstPersonControl;
import com.ardor3d.intersection.PickResults;
import com.ardor3d.light.DirectionalLight;
import com.ardor3d.math.ColorRGBA;
import com.ardor3d.math.Ray3;
import com.ardor3d.math.Vector3;
import com.ardor3d.renderer.Renderer;
import com.ardor3d.renderer.state.LightState;
import com.ardor3d.renderer.state.ZBufferState;
import com.ardor3d.scenegraph.Node;
import com.ardor3d.util.ContextGarbageCollector;
import com.ardor3d.util.GameTaskQueueManager;

public abstract class BaseMapActivity extends MapArdor3DActivity implements Scene {
    static String SKY_NODE_NM = "sky_node";
    static String EARTH_NODE_NM = "earth_node";

    /**
     * The root holds the render states set below, so the sky and earth children inherit the depth
     * test and the light.
     */
    protected final Node rootNode = new Node("root");
    protected final Node skyNode = new Node(SKY_NODE_NM);
    protected final Node earthNode = new Node(EARTH_NODE_NM);
    protected LightState lightState;

    public BaseMapActivity() {
        rootNode.attachChild(skyNode);          // 하늘 추가
        rootNode.attachChild(earthNode);        // 지구 추가

        final ZBufferState zbuff = new ZBufferState();
        // LessThanOrEqualTo lets a fragment at the same depth as one already drawn still pass,
        // unlike a strict less-than test.
        zbuff.setFunction(ZBufferState.TestFunction.LessThanOrEqualTo);
        rootNode.setRenderState(zbuff);

        lightState = new LightState();
        lightState.setTwoSidedLighting(false);

        // 태양광 추가
        final DirectionalLight light = new DirectionalLight();
        // The vector (-3, -3, -10) has length sqrt(118), about 10.86, so the light points roughly
        // along (-0.28, -0.28, -0.92), mostly down the negative z axis.
        light.setDirection(new Vector3(-3, -3, -10).normalizeLocal());
        light.setDiffuse(ColorRGBA.WHITE);
        light.setAmbient(ColorRGBA.DARK_GRAY);
        light.setEnabled(true);

        lightState.attach(light);

        rootNode.setRenderState(lightState);
    }

    protected void registerInputTriggers() {
        final AndroidFirstPersonControl control = new AndroidFirstPersonControl();
        control.registerCallbacks(_logicalLayer);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs only after super.onCreate has finished the base activity setup.
        init();
    }

    @Override
    protected void doUpdate(double tpf) {
        if (_logicalLayer != null) {
            _logicalLayer.checkTriggers(tpf);
        }

        // Tasks queued for the update stage run before the subclass update hook, so their changes
        // are seen in the same frame.
        GameTaskQueueManager.getManager(_canvas).getQueue("update").execute();
        update(tpf);

        // Locking the root stops the geometric refresh from overlapping any other code that also
        // synchronizes on rootNode.
        synchronized (rootNode) {
            rootNode.updateGeometricState(tpf, true);
        }
    }

    @Override
    protected Scene getScene() {
        return this;
    }

    @Override
    public PickResults doPick(final Ray3 ray) {
        // No picking is done, so callers get null instead of results.
        return null;
    }

    @Override
    public boolean renderUnto(final Renderer renderer) {
        GameTaskQueueManager.getManager(_canvas).getQueue("render").execute(renderer);
        ContextGarbageCollector.doRuntimeCleanup(renderer);

        // 프레임 그리기 과정
        renderBase(renderer);

        return true;
    }

    // 프레임 만드는 부분
    protected void renderBase(Renderer renderer) {
        // Draw the rootNode and all its children.
        try {
            rootNode.onDraw(renderer);
            renderer.renderBuckets();
        } catch (Exception e) {
            // A drawing failure is only printed, so renderUnto still returns true for that frame.
            e.printStackTrace();
        }
    }

    protected abstract void init();

    protected abstract void update(double tpf);
}
