/*
 * Camera screen that takes either a photo or a video of at most 45 s with beauty filtering, chosen
 * by the "isVideo" extra. A renderer draws camera frames into the GLSurfaceView, and after each
 * render processFrame feeds the texture to the VideoRecorder while recording is active, or to
 * PhotoCaptureHelper once after a capture click. A saved photo opens MultiMediaPreviewActivity
 * with mode 2 and a finished video with mode 3. An OK result for request 1004 returns path, size
 * and duration to the caller, and any other result deletes the file and resets the controls. The
 * renderer is started only once CAMERA and RECORD_AUDIO are granted.
 */
package com.norviza.clubprogram.view.club.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.faceunity.nama.data.b1_2;
import com.faceunity.nama.data.q2_2;
import com.faceunity.nama.ui.FaceUnityView;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.widget.CircularProgressView;

import java.io.File;

import gl.GlUtils;

import beauty.BeautyConfig;
import beauty.BeautyProfileStore;

import beautyresource.BeautyResources;

import app.util.DeviceInfo;

import app.util.BitmapUtils;
import app.util.ImageLoader;
import app.util.StringUtils;

import shengyi.chat.app.R;

import render.RenderOutput;
import render.FrameData;
import render.RenderInput;
import render.CameraConfig;

import enums.CameraFacing;
import enums.TransformMatrix;

import listener.RendererListener;

import photo.PhotoCaptureHelper;
import photo.PhotoListener;

import record.RecordingListener;
import record.VideoRecorder;

public class ChatLiveCameraActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.progress_bar_progress)
    CircularProgressView progressBarRecord;
    @BindView(R.id.iv_record_action)
    ImageView recordActionImg;

    @BindView(R.id.img_beauty_action)
    ImageView beautyActionImg;

    @BindView(R.id.fu_view)
    FaceUnityView faceUnityView;

    @BindView(R.id.iv_back)
    ImageView mBackView;

    @BindView(R.id.btn_switch_camera)
    ImageView mCameraChange;

    @BindView(R.id.gl_surface)
    GLSurfaceView mSurfaceView;

    @BindView(R.id.view_bottom)
    LinearLayout bottomView;

    @BindView(R.id.tv_time_tip)
    TextView timeTipTv;

    /**
     * Both permissions are requested together with request code 10001 when either is missing.
     */
    private String[] requiredPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * Set in initData when both are already held, or in onPermissionResult after a grant; onResume
     * starts the renderer only when it is true.
     */
    private boolean permissionGranted = false;

    // 拍照工具
    private PhotoCaptureHelper imageCaptureHelper;

    // 相机控制接口
    private com.faceunity.core.renderer.b_2 renderer;
    // 录制媒体接口
    private VideoRecorder videoRecorder;

    // faceunity 控制接口
    private com.faceunity.core.faceunity.c_2 faceUnityRenderer = com.faceunity.core.faceunity.c_2.h();

    // 美颜数据
    private q2_2 faceUnityData;
    private BeautyConfig beautyConfig;

    private String deviceModel = "";

    private String mediaPath;

    private final PhotoListener photoCallback = new PhotoListener() {
        @Override
        public void onPhotoCaptured(final Bitmap photo) {
            // The bitmap is saved off the UI thread as a quality-100 JPEG named with the current
            // time; the preview is then opened through runOnUiThread.
            new Thread(() -> savePhoto(photo)).start();
        }

        private void savePhoto(Bitmap photo) {
            mediaPath = BitmapUtils.saveBitmap(ChatLiveCameraActivity.this, photo, "photo_" + System.currentTimeMillis() + ".jpg", 100);
            openMediaPreview();
        }
    };

    /**
     * Set by a click on the UI thread and read and cleared in processFrame on the render callback,
     * hence volatile.
     */
    private volatile Boolean captureRequested = false;
    private boolean isVideoMode = false;
    /**
     * Follows the recorder callbacks, true from onStart to onFinish, and decides whether frames
     * are sent to the recorder.
     */
    private volatile boolean isRecordingActive = false;
    /**
     * mediaWidth and mediaHeight are filled only when a photo is captured; for video they keep
     * their earlier values.
     */
    private int mediaWidth = 0;
    /**
     * UI toggle flipped on the start and stop clicks, separate from isRecordingActive, which waits
     * for the recorder.
     */
    private boolean isRecordingStarted = false;
    /**
     * Updated from onProgress and returned to the caller as the "duration" extra.
     */
    private volatile long recordDurationMs = 0;
    private int mediaHeight = 0;

    /**
     * Returns the media path, the width and height, and the recorded duration with RESULT_OK, then
     * closes the screen.
     */
    private void finishWithResult(String path) {
        Intent intent = new Intent();
        intent.putExtra("intent_path", path);
        intent.putExtra("media_width", mediaWidth);
        intent.putExtra("media_height", mediaHeight);
        intent.putExtra("duration", recordDurationMs);
        setResult(RESULT_OK, intent);
        finish();
    }

    private final RendererListener renderListener = new RendererListener() {
        @Override
        public void onSurfaceCreated() {
            // 切换到主线程初始化美颜数据
            runOnUiThread(() -> initFaceUnityData());
        }

        @Override
        public void onSurfaceDestroy() {
            faceUnityRenderer.m();
        }

        @Override
        public void onRenderAfter(@NonNull RenderOutput texture, FrameData frameResult) {
            processFrame(texture,frameResult.getTexMatrix());
        }

        @Override
        public void onDrawFrameAfter() {
        }

        @Override
        public void onSurfaceChanged(int viewWidth, int viewHeight) {
        }

        @Override
        public void onRenderBefore(RenderInput cameraInfo) {
            // The device orientation fix is applied before every frame, then the input's image
            // buffer is set to null.
            fixCameraOrientation(cameraInfo);
            cameraInfo.setImageBuffer(null);
        }
    };
    private RecordingListener recordCallback = new RecordingListener() {
        @Override
        public void onStart() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isRecordingActive = true;
                }
            });
        }

        @Override
        public void onFinish(final File mediaFile) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isRecordingActive = false;
                    mediaPath = mediaFile.getPath();
                    MultiMediaPreviewActivity.open(ChatLiveCameraActivity.this,mediaPath,3);
                }
            });
        }

        @Override
        public void onProgress(Long duration) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recordDurationMs = duration;
                    // The label shows whole seconds: 12500 ms gives "00:12" and 4300 ms gives
                    // "00:04".
                    if(recordDurationMs >= 10000){
                        timeTipTv.setText("00:"+recordDurationMs/1000);
                    }else{
                        timeTipTv.setText("00:0"+recordDurationMs/1000);
                    }
                    // The bar fills over 45000 ms; 22500 ms gives 22500*100/45000 = 50. Reaching
                    // 45000 ms stops the recording automatically.
                    progressBarRecord.setProgress((int)recordDurationMs*100/45000);
                    if(recordDurationMs >= 45000){
                        stopRecording();
                    }
                }
            });
        }
    };

    private void processFrame(RenderOutput texture, float[] matrix) {
        // Frames without a texture or with a texture id of 0 or less are skipped for both
        // recording and capture.
        if (texture != null && texture.getTexture() != null && texture.getTexture().getTexId() > 0) {
            if (isRecordingActive) {
                videoRecorder.frameAvailable(texture.getTexture().getTexId(), matrix, GlUtils.DEFAULT_MATRIX);
            }
            if (captureRequested) {
                // Clearing the flag before capturing makes one click yield one photo, taken from
                // the next valid frame with that frame's size.
                captureRequested = false;
                mediaWidth = texture.getTexture().getWidth();
                mediaHeight = texture.getTexture().getHeight();
                imageCaptureHelper.capture(texture.getTexture().getTexId(), matrix, GlUtils.DEFAULT_MATRIX, texture.getTexture().getWidth(), texture.getTexture().getHeight());
            }
        }
    }

    private void initCameraViews() {
        // The renderer is bound to the surface view with a default CameraConfig and
        // renderListener; the click handlers and the beauty save callback are wired here too.
        renderer = new com.faceunity.core.renderer.b_2(mSurfaceView, createRendererConfig(), renderListener);

        applyDeviceRotationFix();
        mCameraChange.setOnClickListener(this);
        mBackView.setOnClickListener(this);
        recordActionImg.setOnClickListener(this);
        beautyActionImg.setOnClickListener(this);
        mSurfaceView.setOnClickListener(this);
        faceUnityView.setSaveCallback(new FaceUnityView.b_2() {
            @Override
            public void a() {
                // Saving stores beautyConfig under the current profile id, shows a toast, hides
                // the beauty panel and brings back the bottom bar.
                BeautyProfileStore.save(beautyConfig, b1_2.g, BeautyResources.getCurrentProfileId());
                showToast("保存成功");
                faceUnityView.setVisibility(View.GONE);
                bottomView.setVisibility(View.VISIBLE);
            }
        });
    }

    private CameraConfig createRendererConfig() {
        return new CameraConfig();
    }

    /**
     * A grant sets the flag and makes the same renderer.v0() call that onResume makes; a denial
     * only shows a toast and leaves the camera unstarted.
     */
    private void onPermissionResult(boolean allGranted) {
        if (allGranted) {
            permissionGranted = true;
            renderer.v0();
        } else {
            showToast("缺少权限");
        }
    }

    /**
     * At the first missing permission the whole list is requested and false is returned, so the
     * result arrives later in onRequestPermissionsResult; an empty list returns true.
     */
    private boolean checkPermissions(String[] permissions) {
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 10001);
                return false;
            }
        }
        return true;
    }

    private void applyDeviceRotationFix() {
        // Applies only when the model string equals "Nexus 6P", and passes this fixed matrix to
        // the renderer.
        if (deviceModel.equals("Nexus 6P")) {
            // Fix orientation
            renderer.x0(new float[]{0, 1, 0, 0, -1, 0, 0, 0, 0, 0, 1, 0, 1, 0, 0, 1});
        }
    }

    private void fixCameraOrientation(RenderInput camera) {
        // On that model, and only with the front camera, both the input texture matrix and the
        // buffer matrix are replaced.
        if (deviceModel.equals("Nexus 6P") && camera.getRenderConfig().getCameraFacing() == CameraFacing.CAMERA_FRONT) {
            camera.getRenderConfig().setInputTextureMatrix(TransformMatrix.CCROT90_FLIPVERTICAL);
            camera.getRenderConfig().setInputBufferMatrix(TransformMatrix.CCROT90_FLIPVERTICAL);
        }
    }

    private void initFaceUnityData() {
        faceUnityData = new q2_2(0);
        faceUnityView.d(faceUnityData);
    }

    /**
     * Deletes the file only if it exists as a regular file; a non-null path is cleared either way,
     * and a null path does nothing.
     */
    private void deleteTempMedia() {
        if (mediaPath != null) {
            File tempFile = new File(mediaPath);
            if (tempFile.exists() && tempFile.isFile()) {
                tempFile.delete();
            }
            mediaPath = null;
        }
    }

    /**
     * Called from the photo-saving thread, so the preview is started on the UI thread; mode 2 is
     * the photo preview, while recordings use 3.
     */
    private void openMediaPreview() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MultiMediaPreviewActivity.open(ChatLiveCameraActivity.this,mediaPath,2);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_live_camera;
    }

    @Override
    protected void initData() {
        // 先检查权限
        if (checkPermissions(requiredPermissions)) {
            permissionGranted = true;
        }

        videoRecorder = new VideoRecorder(this, recordCallback);
        imageCaptureHelper = new PhotoCaptureHelper(photoCallback);

        deviceModel = DeviceInfo.getModel();
        beautyConfig = new BeautyConfig();
    }

    @Override
    protected void initView() {
        initCameraViews();
        isVideoMode = getIntent().getBooleanExtra("isVideo",false);
        if(isVideoMode){
            timeTipTv.setVisibility(View.VISIBLE);
        }else{
            timeTipTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (permissionGranted) {
            renderer.v0();
        }
        // Each resume hands the beauty view a new q2_2(1), whereas surface creation uses q2_2(0).
        faceUnityData = new q2_2(1);
        faceUnityView.d(faceUnityData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1004) {
            // An OK result with an empty mediaPath returns without finishing; any other result
            // code deletes the temporary file and re-arms the controls.
            if (resultCode == RESULT_OK) {
                if (StringUtils.isEmptyOrNull(mediaPath)) {
                    return;
                }
                finishWithResult(mediaPath);
            } else {
                deleteTempMedia();
                resetRecordState();
            }
        }
    }

    /**
     * Restores the start icon and zeroes the progress and the duration; video mode shows the 45 s
     * hint again.
     */
    private void resetRecordState() {
        mediaPath = null;
        ImageLoader.loadResourceImage(recordActionImg,
                R.mipmap.icon_video_start_record);
        progressBarRecord.setProgress(0);
        recordDurationMs = 0;
        if(isVideoMode){
            timeTipTv.setText("点击开始录制，最长45s");
            timeTipTv.setVisibility(View.VISIBLE);
        }else{
            timeTipTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_switch_camera:
                if (renderer != null) {
                    renderer.y0();
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_record_action:
                // In video mode the button toggles on isRecordingStarted; in photo mode it only
                // raises the flag, and the next rendered frame takes the picture.
                if(isVideoMode){
                    if(isRecordingStarted){
                        stopRecording();
                    }else{
                        startRecording();
                    }
                }else{
                    captureRequested = true;
                }
                break;
            case R.id.img_beauty_action:
                // The beauty panel replaces the bottom bar; a tap on the surface hides the panel
                // and brings the bar back.
                faceUnityView.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.GONE);
                break;
            case R.id.gl_surface:
                if (faceUnityView.getVisibility() == View.VISIBLE){
                    faceUnityView.setVisibility(View.GONE);
                }
                bottomView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void startRecording(){
        // The guard stops a second start; the beauty button is hidden while recording, and the
        // recorder takes the surface and two values from the renderer.
        if(!isRecordingStarted){
            isRecordingStarted = true;
            beautyActionImg.setVisibility(View.GONE);
            ImageLoader.loadResourceImage(recordActionImg,
                    R.mipmap.icon_video_stop_record);
            videoRecorder.startRecord(mSurfaceView, renderer.m0().v(), renderer.m0().w());

        }
    }

    private void stopRecording(){
        // Runs unconditionally from a click, the 45 s limit or onPause; the recorder's onFinish
        // later clears isRecordingActive and opens the preview.
        isRecordingStarted = false;
        beautyActionImg.setVisibility(View.VISIBLE);
        ImageLoader.loadResourceImage(recordActionImg,
                R.mipmap.icon_video_start_record);
        videoRecorder.stopRecord();
    }

    @Override
    public void onDestroy() {
        if (renderer != null) {
            renderer.t0();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops a recording in progress. onFinish still opens the preview
        // with that file.
        if (isRecordingStarted){
            isRecordingStarted = false;
            stopRecording();
        }
        renderer.u0();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denial counts as failure, and so does an empty grantResults array.
        Boolean hasDeniedPermission = grantResults.length == 0;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                hasDeniedPermission = true;
            }
        }
        if (hasDeniedPermission) {
            onPermissionResult(false);
        } else {
            onPermissionResult(true);
        }
    }

}
