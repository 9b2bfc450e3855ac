/*
 * Rajawali camera that adds a local orientation quaternion on top of the usual position and
 * orientation. The yaw, pitch, roll and orientation setters write only mLocalOrientation, which
 * both onRecalculateModelMatrix and getViewMatrix apply after the base transform. The projection
 * matrix, viewport size, planes, field of view and frustum are guarded by mFrustumLock. The plane,
 * field-of-view and viewport setters rebuild the projection from the last viewport size and mark
 * the cached frustum corners dirty.
 */
package com.rallevio.earth3d.vr;

import org.rajawali3d.bounds.BoundingBox;
import org.rajawali3d.bounds.IBoundingVolume;
import org.rajawali3d.cameras.Camera;
import org.rajawali3d.cameras.Frustum;
import org.rajawali3d.math.Matrix4;
import org.rajawali3d.math.Quaternion;
import org.rajawali3d.math.vector.Vector3;

public class GlobeVrCamera extends Camera {

    /**
     * Every projection, frustum and view-matrix getter and setter here synchronizes on this
     * object.
     */
    protected final Object mFrustumLock = new Object();

    protected boolean mIsInitialized;
    protected int mLastWidth;
    protected int mLastHeight;
    protected final Matrix4 mViewMatrix = new Matrix4();
    protected final Matrix4 mProjMatrix = new Matrix4();
    protected final Matrix4 mScratchMatrix = new Matrix4();
    protected Frustum mFrustum;
    /**
     * Near and far distances plus a vertical field of view in degrees; getFrustumCorners scales
     * the plane heights by it and the widths by the aspect.
     */
    protected double mNearPlane = 1.0;
    protected double mFarPlane = 120.0;
    protected double mFieldOfView = 45;
    /**
     * Eight corners in camera space, rebuilt only while mCameraDirty is set and copied out on
     * every call.
     */
    protected Vector3[] mFrustumCorners;
    protected boolean mCameraDirty = true;
    protected BoundingBox mBoundingBox = new BoundingBox();
    private boolean mIsOrthographic = false;
    /**
     * Extra rotation applied after the base orientation; starts at identity and is changed only
     * through the setCamera* methods.
     */
    protected Quaternion mLocalOrientation = Quaternion.getIdentity();

    public GlobeVrCamera() {
        super();
        // Flags this node as a camera for the base class; the corner vectors are allocated once
        // and reused.
        mIsCamera = true;
        mFrustum = new Frustum();
        mFrustumCorners = new Vector3[8];
        for (int i = 0; i < 8; i++) {
            mFrustumCorners[i] = new Vector3();
        }
    }
    
    @Override
    public boolean onRecalculateModelMatrix(Matrix4 modelMatrix) {
        super.onRecalculateModelMatrix(modelMatrix);

        // super builds the matrix from the base transform; the local rotation is appended after
        // it, so it turns the camera about its own origin.
        mMMatrix.rotate(mLocalOrientation);
        return true;
    }
    
    @Override
    public void setCameraOrientation(Quaternion o) {
        mLocalOrientation.setAll(o);
    }

    @Override
    public void setCameraYaw(double degrees) {
        // Each single-angle setter rebuilds mLocalOrientation from Euler angles, replacing one
        // angle and reading the other two back from the current quaternion.
        mLocalOrientation.fromEuler(degrees, mLocalOrientation.getRotationX(), mLocalOrientation.getRotationZ());
    }

    @Override
    public void setCameraPitch(double degrees) {
        mLocalOrientation.fromEuler(mLocalOrientation.getRotationY(), degrees, mLocalOrientation.getRotationZ());
    }

    @Override
    public void setCameraRoll(double degrees) { mLocalOrientation.fromEuler(mLocalOrientation.getRotationY(), mLocalOrientation.getRotationX(), degrees); }

    @Override
    public void resetCameraOrientation() {
        mLocalOrientation.identity();
    }

    public Matrix4 getViewMatrix() {
        synchronized(mFrustumLock) {
            // Builds the inverse base orientation as a column-major rotation matrix, then sets the
            // translation to minus the rotated position: with identity orientation and position
            // (0, 0, 10), mat[12..14] become 0, 0, -10.
            mTmpOrientation.setAll(mOrientation);
            mTmpOrientation.inverse();

            double[] mat = mViewMatrix.getDoubleValues();

            double xx = mTmpOrientation.x * mTmpOrientation.x;
            double xy = mTmpOrientation.x * mTmpOrientation.y;
            double xz = mTmpOrientation.x * mTmpOrientation.z;
            double yy = mTmpOrientation.y * mTmpOrientation.y;
            double yz = mTmpOrientation.y * mTmpOrientation.z;
            double zz = mTmpOrientation.z * mTmpOrientation.z;
            double wx = mTmpOrientation.w * mTmpOrientation.x;
            double wy = mTmpOrientation.w * mTmpOrientation.y;
            double wz = mTmpOrientation.w * mTmpOrientation.z;

            mat[0] = 1.0 - 2.0 * (yy + zz);
            mat[1] = 2.0 * (xy - wz);
            mat[2] = 2.0 * (xz + wy);
            mat[3] = 0.0;

            mat[4] = 2.0 * (xy + wz);
            mat[5] = 1.0 - 2.0 * (xx + zz);
            mat[6] = 2.0 * (yz - wx);
            mat[7] = 0.0;

            mat[8] = 2.0 * (xz - wy);
            mat[9] = 2.0 * (yz + wx);
            mat[10] = 1.0 - 2.0 * (xx + yy);
            mat[11] = 0.0;

            mat[12] = -mPosition.x * mat[0] + -(mPosition.y) * mat[4] + -(mPosition.z) * mat[8];
            mat[13] = -mPosition.x * mat[1] + -(mPosition.y) * mat[5] + -(mPosition.z) * mat[9];
            mat[14] = -mPosition.x * mat[2] + -(mPosition.y) * mat[6] + -(mPosition.z) * mat[10];
            mat[15] = 1.0;

            // The inverse local orientation is multiplied on the left, so it rotates the already
            // view-transformed scene; the returned object is mViewMatrix itself and is overwritten
            // by the next call.
            mTmpOrientation.setAll(mLocalOrientation).inverse();
            mViewMatrix.leftMultiply(mTmpOrientation.toRotationMatrix(mScratchMatrix));

            return mViewMatrix;
        }
    }

    public void getFrustumCorners(Vector3[] pCorners) {
        getFrustumCorners(pCorners, false);
    }

    public void getFrustumCorners(Vector3[] pCorners, boolean pTransform) {
        getFrustumCorners(pCorners, pTransform, false);
    }

    /**
     * Corners are recomputed only while mCameraDirty is set; the near, far and FOV setters and a
     * new viewport size set it. With mLastHeight still 0 the aspect is not finite.
     */
    public void getFrustumCorners(Vector3[] pCorners, boolean pTransform, boolean pReflect) {
        if (mCameraDirty) {

            double aspect = (double) mLastWidth / (double) mLastHeight;

            // Calculate near plane dimensions
            double nearHeight = 2.0 * Math.tan(Math.toRadians(mFieldOfView) / 2.0) * mNearPlane;
            // With the defaults (45 degrees, near 1, far 120) and a 2000x1000 viewport, the near
            // plane is about 0.83 high and 1.66 wide, the far plane about 99.4 high and 198.8
            // wide.
            double nearWidth = nearHeight * aspect;
            // Calculate far plane dimensions
            double farHeight = 2.0 * Math.tan(Math.toRadians(mFieldOfView) / 2.0) * mFarPlane;
            double farWidth = farHeight * aspect;

            // Corners run top-left, top-right, bottom-right, bottom-left on the near plane, then
            // in the same order on the far plane, all at positive z.
            mFrustumCorners[0].setAll(-nearWidth / 2.0, nearHeight / 2.0, mNearPlane);
            mFrustumCorners[1].setAll(nearWidth / 2.0, nearHeight / 2.0, mNearPlane);
            mFrustumCorners[2].setAll(nearWidth / 2.0, -nearHeight / 2.0, mNearPlane);
            mFrustumCorners[3].setAll(-nearWidth / 2.0, -nearHeight / 2.0, mNearPlane);
            mFrustumCorners[4].setAll(-farWidth / 2.0, farHeight / 2.0, mFarPlane);
            mFrustumCorners[5].setAll(farWidth / 2.0, farHeight / 2.0, mFarPlane);
            mFrustumCorners[6].setAll(farWidth / 2.0, -farHeight / 2.0, mFarPlane);
            mFrustumCorners[7].setAll(-farWidth / 2.0, -farHeight / 2.0, mFarPlane);
            mCameraDirty = false;
        }

        if (pTransform) {
            // Transforming reuses mMMatrix, replacing it with position then base orientation
            // (mirrored on all axes when pReflect is set) but without the local orientation, and
            // multiplies each corner by it.
            mMMatrix.identity();
            if (pReflect) mMMatrix.scale(-1);
            mMMatrix.translate(mPosition).rotate(mOrientation);
        }

        for (int i = 0; i < 8; i++) {
            pCorners[i].setAll(mFrustumCorners[i]);
            if (pTransform) pCorners[i].multiply(mMMatrix);
        }
    }

    @Override
    public void updateFrustum(Matrix4 viewProjectionMatrix) {
        synchronized(mFrustumLock) {
            mFrustum.update(viewProjectionMatrix);
        }
    }

    public Frustum getFrustum() {
        synchronized(mFrustumLock) {
            return mFrustum;
        }
    }

    @Override
    public void setProjectionMatrix(Matrix4 matrix) {
        synchronized(mFrustumLock) {
            // Copies the given matrix and marks the camera initialized, but leaves mCameraDirty
            // and the stored viewport size unchanged.
            mProjMatrix.setAll(matrix);
            mIsInitialized = true;
        }
    }

    public void setOrthographic(boolean isOrthographic) {
        // Rebuilds the projection in the new mode from the last viewport size.
        mIsOrthographic = isOrthographic;
        setProjectionMatrix(mLastWidth, mLastHeight);
    }

    public void setProjectionMatrix(int viewportWidth, int viewportHeight) {
        synchronized(mFrustumLock) {
            // The size is stored first so the plane and field-of-view setters can later rebuild
            // from it.
            mLastWidth = viewportWidth;
            mLastHeight = viewportHeight;
            mCameraDirty = true;

            double aspectRatio = (double) viewportWidth / (double) viewportHeight;

            // The orthographic box is 9 units high and aspect times 5 wide: a 2000x1000 viewport
            // gives x from -5 to 5 and y from -4.5 to 4.5.
            if (mIsOrthographic)
                mProjMatrix.setToOrthographic((-aspectRatio * 4.5 / 1.8), (aspectRatio * 4.5 / 1.8), -4.5, 4.5, mNearPlane, mFarPlane);
            else
                mProjMatrix.setToPerspective(mNearPlane, mFarPlane, mFieldOfView, aspectRatio);
        

            mIsInitialized = true;
        }
    }

    @Override
    public void setProjectionMatrix(double fieldOfView, int viewportWidth, int viewportHeight) {
        // The lock is reentrant, so the nested setProjectionMatrix call can take it again.
        synchronized(mFrustumLock) {
            mFieldOfView = fieldOfView;
            setProjectionMatrix(viewportWidth, viewportHeight);
        }
    }

    @Override
    public void updatePerspective(double nearBase, double nearOffset, double farBase, double farOffset) {
        // The summed near pair becomes the horizontal value and the summed far pair the vertical
        // one.
        updatePerspective(nearBase + nearOffset, farBase + farOffset);
    }

    @Override
    public void updatePerspective(double horizontal, double vertical) {
        // Vertical becomes the field of view and horizontal divided by vertical the aspect: 90 and
        // 60 give a 60-degree view at aspect 1.5; the stored viewport size stays as it was.
        synchronized(mFrustumLock) {
            mFieldOfView = vertical;
            mCameraDirty = true;
            mProjMatrix.setToPerspective(mNearPlane, mFarPlane, vertical, horizontal / vertical);
        }
    }

    @Override
    public Matrix4 getProjectionMatrix() {
        synchronized(mFrustumLock) {
            return mProjMatrix;
        }
    }

    @Override
    public double getNearPlane() {
        synchronized(mFrustumLock) {
            return mNearPlane;
        }
    }

    @Override
    public void setNearPlane(double near) {
        synchronized(mFrustumLock) {
            mNearPlane = near;
            mCameraDirty = true;
            // Rebuilds the projection at once from the last viewport size, as setFarPlane and
            // setFieldOfView also do.
            setProjectionMatrix(mLastWidth, mLastHeight);
        }
    }

    /**
     * Returns the far plane distance.
     *
     * @return double
     */
    @Override
    public double getFarPlane() {
        synchronized(mFrustumLock) {
            return mFarPlane;
        }
    }

    /**
     * Sets the far plane distance.
     *
     * @param far double
     */
    @Override
    public void setFarPlane(double far) {
        synchronized(mFrustumLock) {
            mFarPlane = far;
            mCameraDirty = true;
            setProjectionMatrix(mLastWidth, mLastHeight);
        }
    }

    /**
     * Returns the field of view of this camera.
     *
     * @return double
     */
    @Override
    public double getFieldOfView() {
        synchronized(mFrustumLock) {
            return mFieldOfView;
        }
    }

    /**
     * Sets the field of view of this camera.
     *
     * @param fieldOfView double
     */
    @Override
    public void setFieldOfView(double fieldOfView) {
        synchronized(mFrustumLock) {
            mFieldOfView = fieldOfView;
            mCameraDirty = true;
            setProjectionMatrix(mLastWidth, mLastHeight);
        }
    }

    public boolean isInitialized() {
        synchronized(mFrustumLock) {
            return mIsInitialized;
        }
    }

    public IBoundingVolume getTransformedBoundingVolume() {
        synchronized(mFrustumLock) {
            return mBoundingBox;
        }
    }

    @Override
    public Camera clone() {
        // The clone gets the planes, field of view, graph node, look-at, base orientation,
        // position and this camera's last viewport size; its mLocalOrientation and orthographic
        // flag start at their defaults.
        Camera o = new GlobeVrCamera();
        o.setFarPlane(mFarPlane);
        o.setFieldOfView(mFieldOfView);
        o.setGraphNode(mGraphNode, mInsideGraph);
        o.setLookAt(mLookAt.clone());
        o.setNearPlane(mNearPlane);
        o.setOrientation(mOrientation.clone());
        o.setPosition(mPosition.clone());
        o.setProjectionMatrix(mLastWidth, mLastHeight);
        return o;
    }
}
