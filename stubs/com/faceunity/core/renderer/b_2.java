// Stand-in for the FaceUnity camera renderer (com.faceunity.core.renderer): no camera or GL here, so it reports the surface
// life cycle (v0 resume: onSurfaceCreated/onSurfaceChanged; u0 pause and t0 destroy: onSurfaceDestroy) and renders no frames.
package com.faceunity.core.renderer;

import android.opengl.GLSurfaceView;

import enums.CameraFacing;
import listener.RendererListener;
import render.CameraConfig;

public class b_2 {
    private final GLSurfaceView surfaceView;
    private final CameraConfig config;
    private final RendererListener listener;
    private boolean surfaceAlive;
    public float[] cameraMatrix;

    public b_2(GLSurfaceView surfaceView, CameraConfig config, RendererListener listener) {
        this.surfaceView = surfaceView;
        this.config = config;
        this.listener = listener;
    }

    /** onResume */
    public void v0() {
        if (!surfaceAlive) {
            surfaceAlive = true;
            listener.onSurfaceCreated();
            listener.onSurfaceChanged(surfaceView.getWidth(), surfaceView.getHeight());
        }
    }

    /** onPause */
    public void u0() {
        if (surfaceAlive) {
            surfaceAlive = false;
            listener.onSurfaceDestroy();
        }
    }

    /** onDestroy */
    public void t0() {
        u0();
    }

    /** switchCamera */
    public void y0() {
        config.cameraFacing = config.cameraFacing == CameraFacing.CAMERA_FRONT ? CameraFacing.CAMERA_BACK : CameraFacing.CAMERA_FRONT;
    }

    /** Sets the camera transform matrix. */
    public void x0(float[] matrix) {
        cameraMatrix = matrix;
    }

    /** The camera; v()/w() are its preview width and height. */
    public CameraConfig m0() {
        return config;
    }
}
