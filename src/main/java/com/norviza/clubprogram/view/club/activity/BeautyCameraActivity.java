/*
 * Records a short video through a beauty-camera preview, uploads it and returns the uploaded
 * address to the caller. initCameraView builds the renderer with renderListener. After each
 * rendered frame the listener passes the texture to the VideoRecorder, but only while the volatile
 * recording flag is true, and recordCallback sets that flag on the UI thread once the recorder
 * reports onStart. The record button runs a cycle: start, then stop (by a tap or on reaching
 * MAX_RECORD_DURATION), then play back, re-record or commit. Holding both permissions gates the
 * renderer's v0 call, both in the permission result and on every onResume.
 */
package com.norviza.clubprogram.view.club.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.faceunity.core.faceunity.c_2;
import com.faceunity.nama.data.b1_2;
import com.faceunity.nama.data.q2_2;
import com.faceunity.nama.ui.FaceUnityView;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.widget.CircularProgressView;

import java.io.File;

import app.util.ImageLoader;
import app.util.StringUtils;
import app.util.UploadManager;
import app.util.UploadTask;

import gl.GlUtils;

import beauty.BeautyConfig;
import beauty.BeautyProfileStore;

import beautyresource.BeautyResources;

import app.util.DeviceInfo;

import shengyi.chat.app.R;

import render.CameraConfig;
import render.FrameData;
import render.RenderInput;
import render.RenderOutput;

import enums.CameraFacing;
import enums.TransformMatrix;

import listener.RendererListener;

import record.RecordingListener;
import record.VideoRecorder;

public class BeautyCameraActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.fu_view)
    FaceUnityView faceUnityView;
    @BindView(R.id.iv_back)
    ImageView mBackView;
    @BindView(R.id.btn_switch_camera)
    ImageView mCameraChange;
    @BindView(R.id.gl_surface)
    GLSurfaceView mSurfaceView;
    @BindView(R.id.progress_bar_progress)
    CircularProgressView progressBarRecord;
    @BindView(R.id.iv_record_action)
    ImageView recordActionImg;
    @BindView(R.id.img_beauty_action)
    ImageView beautyActionImg;
    @BindView(R.id.view_bottom)
    LinearLayout bottomView;
    @BindView(R.id.tv_re_record_tip)
    TextView reRecordTipTv;
    @BindView(R.id.tv_commit_tip)
    TextView commitTipTv;
    @BindView(R.id.img_re_record_action)
    ImageView reRecordActionImg;
    @BindView(R.id.img_commit_action)
    ImageView commitActionImg;
    @BindView(R.id.tv_time_tip)
    TextView timeTipTv;

    /**
     * Both permissions are asked for together: checkPermissions requests the whole array as soon
     * as one is missing, and the result handler treats any single denial as failure.
     */
    private String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Becomes true only when both permissions are already held in initData or are granted later;
     * onResume reads it to decide whether to call the renderer's v0.
     */
    private boolean permissionsGranted = false;

    private VideoRecorder recorder;


    private c_2 faceUnityCore = c_2.h();

    /**
     * Created empty in initData and passed to BeautyProfileStore.save by the beauty panel's save
     * callback, together with the current profile id.
     */
    private BeautyConfig saveHelper;

    private q2_2 faceUnityData;


    /**
     * Local path of the finished take, set in onFinish and cleared by re-record; a non-empty value
     * turns the record button from start into playback and lets commit proceed.
     */
    private String videoPath;
    private String deviceModel = "";

    /**
     * Time of the last upload progress message, used to limit updates to one every 200 ms.
     */
    private long lastProgressTime = 0;

    /**
     * Written on the UI thread by the recorder callbacks and read in renderFrame from the
     * renderer's callback, hence volatile; it lags recordingStarted until the recorder reports
     * onStart.
     */
    private volatile boolean recording = false;

    private final RendererListener renderListener = new RendererListener() {

        // Frames with no texture, a texture id of 0 or less, or arriving while not recording are
        // dropped; the rest go to the recorder.
        private void renderFrame(RenderOutput fuTexture, float[] mvpMatrix) {
            if (fuTexture == null || fuTexture.getTexture() == null) {
                return;
            }
            if (fuTexture.getTexture().getTexId() > 0) {
                if (!recording) return;
                recorder.frameAvailable(fuTexture.getTexture().getTexId(), mvpMatrix, GlUtils.DEFAULT_MATRIX);
            }
        }

        @Override
        public void onSurfaceCreated() {
            // Posted to the UI thread because loadFaceUnityData updates faceUnityView.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BeautyCameraActivity.this.loadFaceUnityData();
                }
            });
        }

        @Override
        public void onSurfaceDestroy() {
            faceUnityCore.m();
        }

        @Override
        public void onRenderAfter(@NonNull RenderOutput fuTexture, FrameData fuGLTransform) {
            // The frame's texture matrix is passed as the recorder's MVP argument, with
            // GlUtils.DEFAULT_MATRIX as the texture matrix.
            renderFrame(fuTexture, fuGLTransform.getTexMatrix());
        }

        @Override
        public void onDrawFrameAfter() {
        }

        @Override
        public void onSurfaceChanged(int width, int height) {

        }

        @Override
        public void onRenderBefore(RenderInput readBackImg) {
            // Runs before every frame, so after a camera switch the orientation fix applies from
            // the next frame; the input's image buffer is then set to null.
            fixFrontCameraRotation(readBackImg);
            readBackImg.setImageBuffer(null);
        }

    };

    //===============================================录制==============================================================
    private boolean recordingStarted = false;
    /**
     * Last reported length in milliseconds; it is kept after recording stops so commit can send
     * it, and only re-record resets it to 0.
     */
    private volatile long recordedDuration = 0;
    /**
     * Each handler posts its work through runOnUiThread, so the flags and views it touches change
     * on the UI thread.
     */
    private RecordingListener recordCallback = new RecordingListener() {
        /**
         * 开始录制
         */
        @Override
        public void onStart() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recording = true;
                }
            });
        }

        /**
         * 录制完成
         * @param sourceFile
         */
        @Override
        public void onFinish(File sourceFile) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recording = false;
                    // Storing the path makes the next tap on the record button play this file; the
                    // icon and the re-record and commit controls change to match.
                    BeautyCameraActivity.this.videoPath = sourceFile.getPath();
                    beautyActionImg.setVisibility(View.GONE);
                    reRecordActionImg.setVisibility(View.VISIBLE);
                    commitActionImg.setVisibility(View.VISIBLE);
                    reRecordTipTv.setVisibility(View.VISIBLE);
                    commitTipTv.setVisibility(View.VISIBLE);
                    ImageLoader.loadResourceImage(recordActionImg, R.mipmap.icon_video_play);
                }
            });
        }

        /**
         *  录制进度
         * @param duration
         */
        @Override
        public void onProgress(Long duration) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recordedDuration = duration;
                   // Whole seconds are shown after "00:", zero-padded below 10 s: 7500 ms gives
                   // "00:07" and 25000 ms gives "00:25". The 40 s cap keeps the value to two
                   // digits.
                   if(recordedDuration>=10000){
                       timeTipTv.setText("00:"+recordedDuration/1000);
                   }else {
                       timeTipTv.setText("00:0"+recordedDuration/1000);
                   }
                    // The progress is a percentage of the cap: 20000 ms gives 20000*100/40000 =
                    // 50.
                    progressBarRecord.setProgress((int) recordedDuration*100/MAX_RECORD_DURATION);

                    // Reaching the cap stops the recording, the same way a tap on stop does.
                    if(recordedDuration>=MAX_RECORD_DURATION){
                        stopRecording();
                    }
                }
            });
        }
    };

/**
 *  录制最长时间，单位毫秒
 * */
    private static final int MAX_RECORD_DURATION = 40 *1000;



    private void initCameraView() {
        // The renderer must exist before onResume, onPause, onDestroy or a permission result,
        // because all of them call it without a null check.
        renderer = new com.faceunity.core.renderer.b_2(mSurfaceView,
                createCameraConfig(), renderListener);
        // Sets a fixed matrix only on one device model; every other device keeps the renderer's
        // default.
        applyCameraMatrix();

        mCameraChange.setOnClickListener(this);
        mBackView.setOnClickListener(this);
        recordActionImg.setOnClickListener(this);
        beautyActionImg.setOnClickListener(this);
        mSurfaceView.setOnClickListener(this);
        commitActionImg.setOnClickListener(this);
        reRecordActionImg.setOnClickListener(this);
        // Saving the profile also closes the panel and brings back the bottom bar, reversing the
        // img_beauty_action click that opened it.
        faceUnityView.setSaveCallback(new FaceUnityView.b_2() {
            @Override
            public void a() {
                BeautyProfileStore.save(saveHelper, b1_2.g, BeautyResources.getCurrentProfileId());
                showToast("保存成功");
                faceUnityView.setVisibility(View.GONE);
                bottomView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * On grant, sets permissionsGranted so later onResume calls also reach the renderer, and calls
     * the renderer's v0 at once.
     */
    private void onCameraPermissionResult(boolean result) {
        if (result) {
            //权限允许，打开Camera
            permissionsGranted = true;
            renderer.v0();
        } else {
            showToast("缺少权限");
        }
    }

    /**
     * Returns true only if every permission is already held. At the first missing one it requests
     * the whole array with code 10001 and returns false, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private boolean checkPermissions(String[] requiredPermissions) {
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, requiredPermissions, 10001);
                return false;
            }
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beauty_camera;
    }

    private com.faceunity.core.renderer.b_2 renderer;

    @Override
    protected void initData() {
        if (checkPermissions(requiredPermissions)) {
            permissionsGranted = true;
        }
        // The recorder reports back through recordCallback, which drives both the recording flag
        // and the on-screen controls.
        recorder = new VideoRecorder(this, recordCallback);
        // Both applyCameraMatrix and fixFrontCameraRotation compare this value to a single model
        // string.
        deviceModel = DeviceInfo.getModel();
        saveHelper = new BeautyConfig(); // 新建一个用于保存的 Profile

    }

    @Override
    protected void initView() {
        initCameraView();
    }

    @Override
    protected void initListener() {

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
                // The record button acts three ways. If nothing is recording and no path is saved,
                // it starts a take. If a path is saved, it opens that file in VideoActivity. While
                // recording, it stops.
                if (!recordingStarted) {
                    if(StringUtils.isEmptyOrNull(videoPath)){
                        //点击切换为停止
                        startRecording();
                    }else {
                        VideoActivity.startWithVideoUrlType(this,videoPath,1);
                    }

                } else {
                    //点击切换为开始
                    stopRecording();
                }
                break;
            case R.id.img_beauty_action:
                faceUnityView.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.GONE);
                break;
            // A tap on the preview always hides the beauty panel and brings back the bottom bar.
            case R.id.gl_surface:
                if (faceUnityView.getVisibility() == View.VISIBLE) {
                    faceUnityView.setVisibility(View.GONE);
                }
                bottomView.setVisibility(View.VISIBLE);
                break;
            case R.id.img_re_record_action:
                // Re-record returns the screen to its first state: clearing videoPath makes the
                // record button start a new take, and the duration and progress are reset so a
                // later commit cannot send the old length.
                videoPath =null;
                reRecordActionImg.setVisibility(View.GONE);
                commitActionImg.setVisibility(View.GONE);
                commitTipTv.setVisibility(View.GONE);
                reRecordTipTv.setVisibility(View.GONE);
                beautyActionImg.setVisibility(View.VISIBLE);
                ImageLoader.loadResourceImage(recordActionImg, R.mipmap.icon_video_start_record);
                progressBarRecord.setProgress(0);
                recordedDuration =0;
                timeTipTv.setText("点击开始录制，最长40s");


                break;
            case R.id.img_commit_action:
                // Commit does nothing until a finished take exists.
                if(StringUtils.isEmptyOrNull(videoPath)){
                    return;
                }
                UploadTask task = new UploadTask();
                task.setType(3);
                task.setSourcePath(videoPath);
                task.setDuration(recordedDuration);

                // Every callback that changes the screen posts its work through runOnUiThread.
                UploadManager.getInstance().upload("videogirl/video", task, new UploadManager.UploadListener() {
                    @Override
                    public void setCancelled(boolean cancelled) {
                    }

                    @Override
                    public void onUploadSuccess(UploadTask task) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                // The duration is added in whole seconds: a 23500 ms take gives
                                // "?duration=23".
                                String url =task.getResultUrl()+"?duration="+task.getDuration()/1000;
                                finishWithPath(url);
                            }
                        });
                    }

                    @Override
                    public void onUploadProgress(UploadTask task, long progress, long max) {

                        // Progress is shown only when max is non-zero and not exceeded, and at
                        // most once every 200 ms; for example 512 of 2048 shows "25%".
                        if(progress<=max && max!=0){
                            if(System.currentTimeMillis()-lastProgressTime>=200){
                                lastProgressTime=System.currentTimeMillis();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showProgress("上传中" +
                                                progress*100/max+"%");
                                    }
                                });

                            }

                        }
                    }

                    @Override
                    public boolean isCancelled() {
                        // Always false, so the upload cannot be cancelled from this screen.
                        return false;
                    }

                    @Override
                    public void onUploadFailed(String errorMsg, UploadTask task) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                showToast("上传失败，请重新提交");
                            }
                        });
                    }
                });
                break;
            default:
                break;
        }
    }

    private void finishWithPath(String videoUrl) {
        // The caller receives the uploaded address under the "intent_path" extra with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("intent_path", videoUrl);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        renderer.t0();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops a running recording before the renderer's u0 call.
        if (recordingStarted) {
            recordingStarted = false;
            stopRecording();
        }
        renderer.u0();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any single denial counts as failure, and so does an empty result array.
        Boolean camera = grantResults.length == 0;//部分权限未获得
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                camera = true;
            }
        }
        // Here true means failure, so a denied or empty result passes false to
        // onCameraPermissionResult.
        if (camera) {
            onCameraPermissionResult(false);//权限缺失导致部分功能不可用
        } else {
            onCameraPermissionResult(true); //权限正常
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (permissionsGranted) {
            renderer.v0();
        }
        // A fresh panel data object is built on every resume and handed to faceUnityView;
        // loadFaceUnityData replaces it with one built from 0 when the surface is created.
        faceUnityData = new q2_2(1);
        faceUnityView.d(faceUnityData);
    }


    private void startRecording() {
        // The guard stops a second tap from starting a second recording. recordingStarted changes
        // at once, while recording waits for the recorder's onStart.
        if (!recordingStarted) {
            recordingStarted = true;
            ImageLoader.loadResourceImage(recordActionImg, R.mipmap.icon_video_stop_record);
            recorder.startRecord(mSurfaceView, renderer.m0().v(), renderer.m0().w());
        }
    }

    private void stopRecording() {
        // No guard: it always resets the flag and icon and tells the recorder to stop, and the
        // finished file arrives in onFinish.
        recordingStarted = false;
        ImageLoader.loadResourceImage(recordActionImg, R.mipmap.icon_video_start_record);
        recorder.stopRecord();
    }

    private CameraConfig createCameraConfig() {
        return new CameraConfig();
    }

    private void loadFaceUnityData() {
        faceUnityData = new q2_2(0);
        faceUnityView.d(faceUnityData);
    }

    private void applyCameraMatrix() {
        if (deviceModel.equals("Nexus 6P")) {
            renderer.x0(new float[]{
                    0.0f, 1.0f, 0.0f, 0.0f,
                    -1.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, 1.0f, 0.0f,
                    1.0f, 0.0f, 0.0f, 1.0f,});
        }
    }

    /**
     * Applies only to the front camera on that one model, and sets the same rotate-and-flip
     * transform for both the texture input and the buffer input.
     */
    private void fixFrontCameraRotation(RenderInput img) {
        if (deviceModel.equals("Nexus 6P")
                && img.getRenderConfig().getCameraFacing() == CameraFacing.CAMERA_FRONT) {
            // Nexus 6P 前置摄像头使用固定的旋转翻转矩阵
            img.getRenderConfig().setInputTextureMatrix(TransformMatrix.CCROT90_FLIPVERTICAL);
            img.getRenderConfig().setInputBufferMatrix(TransformMatrix.CCROT90_FLIPVERTICAL);
        }
    }
}
