// Stand-in for CJT CameraLibrary: JCameraView, the photo/video capture view. A camera is a device this host does not have: the view keeps its settings and listeners and shows no preview; a picture is taken only when capture(frame) hands it the frame a camera would have.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cameralistener.ClickListener;
import cameralistener.ErrorListener;
import cameralistener.JCameraListener;

public class JCameraView extends FrameLayout {

    /** Features: 257 photo only, 258 video only, 259 both. */
    private int features = 259;
    private int mediaQuality;
    private int duration;
    private int minDuration;
    private String saveVideoPath;
    private boolean showAuth;
    private boolean canBack = true;
    private boolean videoGirl;
    private boolean previewing;
    private ErrorListener errorListener;
    private JCameraListener cameraListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;

    public JCameraView(Context context) {
        super(context);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSaveVideoPath(String path) {
        this.saveVideoPath = path;
    }

    public void setFeatures(int state) {
        this.features = state;
    }

    /** Video bit rate. */
    public void setMediaQuality(int quality) {
        this.mediaQuality = quality;
    }

    /** Longest video, in ms. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** Shortest video, in ms. */
    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        this.cameraListener = jCameraListener;
    }

    public void setLeftClickListener(ClickListener clickListener) {
        this.leftClickListener = clickListener;
    }

    public void setRightClickListener(ClickListener clickListener) {
        this.rightClickListener = clickListener;
    }

    /** Face-verification photo mode (showAuth) and whether the back button is offered. */
    public void D(boolean showAuth, boolean canBack) {
        this.showAuth = showAuth;
        this.canBack = canBack;
    }

    /** Recording for the video-girl application. */
    public void E() {
        this.videoGirl = true;
    }

    /** onResume: the preview would start here. */
    public void A() {
        previewing = true;
    }

    /** onPause */
    public void z() {
        previewing = false;
    }

    /** The shutter in photo mode: passes the frame to the app as the captured picture. */
    public void capture(Bitmap frame) {
        if (cameraListener != null && features != 258) {
            cameraListener.onCaptured(frame);
        }
    }

    /** Releases the camera. */
    public void y() {
        previewing = false;
        errorListener = null;
        cameraListener = null;
        leftClickListener = null;
        rightClickListener = null;
    }
}
