// Stand-in for the device's GPU under Robolectric, which has no EGL: Rajawali is told that
// OpenGL ES 2 is there and that no GL context exists yet, so its views build but draw no frame.
package org.rajawali3d;

import org.rajawali3d.renderer.Renderer;
import org.rajawali3d.util.Capabilities;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class GpuShadows {
    @Implements(Capabilities.class)
    public static class ShadowCapabilities {
        @Implementation
        protected static int getGLESMajorVersion() {
            return 2;
        }
    }

    @Implements(Renderer.class)
    public static class ShadowRenderer {
        @Implementation
        protected static boolean hasGLContext() {
            return false;
        }
    }
}
