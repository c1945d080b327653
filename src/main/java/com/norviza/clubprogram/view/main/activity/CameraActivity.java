/*
 * Opens a full-screen JCameraView for a photo or a video, uploads what was captured through
 * UploadManager, and hands the uploaded URL back to the caller with RESULT_OK. Callers use the
 * static start methods or their own intent extras; initView reads those extras into fields and
 * settings, then registers the listeners. A photo is saved to a file and uploaded to a folder
 * picked from uploadPath and showAuth, and the local file is deleted whether the upload succeeds
 * or fails. A video is uploaded from its recorded path. Both routes post UI updates with
 * runOnUiThread and end in returnResult.
 */
package com.norviza.clubprogram.view.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.cjt2325.cameralibrary.JCameraView;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;

import java.io.File;

import app.util.StringUtils;
import app.util.UploadManager;
import app.util.UploadTask;

import shengyi.chat.app.R;

import cameralistener.ClickListener;
import cameralistener.ErrorListener;
import cameralistener.JCameraListener;

import camerautil.FileUtils;

/**
 * 拍摄/录制界面
 */
public class CameraActivity extends BaseActivity {

    @BindView(R.id.jcameraview)
    JCameraView jCameraView;

    /**
     * Result kind sent back as result_data_type. onCaptured sets 2 for a photo and onRecorded sets
     * 1 for a video before the upload starts, and returnResult reads it when the upload succeeds.
     */
    public int resultDataType = 2;

    /**
     * Filled from the launching intent in initView. canBack also gates onBackPressed, and a
     * non-empty uploadPath overrides the default upload folders.
     */
    public boolean showAuth;
    public boolean canBack;
    public String uploadPath;

    // shared throttle for upload progress updates
    private long lastProgressTime = 0L;


    /**
     * Puts the uploaded URL and the result kind in the reply. media_width and media_height are
     * copied from the launching intent, with 0 when absent, not measured from the capture. finish
     * follows setResult so the caller receives this reply.
     */
    private void returnResult(String url){
        Intent intent = new Intent();
        intent.putExtra("intent_path", url);
        intent.putExtra("result_data_type", resultDataType);
        intent.putExtra("media_width", getIntent().getIntExtra("media_width", 0));
        intent.putExtra("media_height", getIntent().getIntExtra("media_height", 0));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Photo-only start: isNeedPhoto true and isNeedVideo false choose the photo-only branch in
     * initView, and showAuth true sends an upload with no uploadPath to the face-verification
     * folder.
     */
    public static void startPhotoForResult(Activity activity, boolean canBack, int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("isNeedPhoto", true);
        intent.putExtra("isNeedVideo", false);
        intent.putExtra("showAuth", true);
        intent.putExtra("canBack", canBack);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as startPhotoForResult, but with an upload folder that replaces the default chosen from
     * showAuth.
     */
    public static void startPhotoToPathForResult(Activity activity, boolean canBack, int requestCode, String path) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("isNeedPhoto", true);
        intent.putExtra("isNeedVideo", false);
        intent.putExtra("showAuth", true);
        intent.putExtra("uploadPath", path);
        intent.putExtra("canBack", canBack);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as startPhotoForResult, but started from the fragment, so the result goes to
     * that fragment's onActivityResult.
     */
    public static void startPhotoFromFragment(Fragment fragment, boolean canBack, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), CameraActivity.class);
        intent.putExtra("isNeedPhoto", true);
        intent.putExtra("isNeedVideo", false);
        intent.putExtra("showAuth", true);
        intent.putExtra("canBack", canBack);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        boolean isNeedVideo = intent.getBooleanExtra("isNeedVideo",false);
        // Defaults apply when the caller set no extra: photo on, video off, back allowed, auth
        // off, and 60 * 1000 and 1500 for the maximum and minimum recording time.
        boolean isNeedPhoto = intent.getBooleanExtra("isNeedPhoto",true);
        boolean isVideoGirl = intent.getBooleanExtra("videoGirl",false);
        showAuth = intent.getBooleanExtra("showAuth",false);
        canBack = intent.getBooleanExtra("canBack",true);

        uploadPath = intent.getStringExtra("uploadPath");
        int maxVideoTime = intent.getIntExtra("maxVideoTime",60 * 1000);
        int minVideoTime = intent.getIntExtra("minVideoTime",1500);
        //设置视频保存路径
        jCameraView.setSaveVideoPath(ContextCompat.getExternalFilesDirs(MyApplication.getInstance().getApplicationContext(), Environment.DIRECTORY_DCIM)[0].getPath() + File.separator + "Ateen");

        jCameraView.setFeatures(259);
        jCameraView.setMediaQuality(1600000);
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                Intent intent = new Intent();
                // Any camera error ends the screen with result code 103 and an empty intent, so
                // the caller gets neither RESULT_OK nor a path.
                setResult(103, intent);
                finish();
            }

            @Override
            public void onPermissionDenied() {
                // A denied permission only shows a toast; the screen stays open.
                showToast("给点录音权限可以?");
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void onCaptured(Bitmap bitmap) {
                resultDataType = 2;

                String path = FileUtils.saveBitmap(jCameraView.getContext(), "JCamera", bitmap);

                //拍照
                showProgress("上传中...");



                // Kept in a final local so the listener can delete the saved file after the
                // upload, on success and on failure alike.
                final String imgPath = path;
                UploadManager.UploadListener uploadListener = new UploadManager.UploadListener() {
                    @Override
                    public void onUploadSuccess(final UploadTask task) {
                        FileUtils.deleteFile(imgPath);

                        // UI changes are posted with runOnUiThread so they run on the main thread
                        // whichever thread the listener is called from. The file is deleted first,
                        // outside that post.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();

                                returnResult(task.getResultUrl());
                            }
                        });
                    }

                    @Override
                    public void onUploadProgress(final UploadTask task, final long curr, final long total) {
                        // Skips reports where total is 0, which would divide by zero, or where
                        // curr is past total, and shows at most one report every 200 ms. With
                        // integer division, curr 300 and total 1200 give the label 25%.
                        if (curr <= total && total != 0) {
                            if (System.currentTimeMillis() - lastProgressTime >= 200) {
                                lastProgressTime = System.currentTimeMillis();

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showProgress("上传中" + curr * 100 / total + "%");
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public boolean isCancelled() {
                        return false;
                    }

                    @Override
                    public void onUploadFailed(String err, UploadTask task) {
                        FileUtils.deleteFile(imgPath);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                showToast("上传失败，请重新上传");
                            }
                        });
                    }

                    @Override
                    public void setCancelled(boolean cancelled) {

                    }
                };
                UploadTask uploadTask = new UploadTask();
                uploadTask.setSourcePath(imgPath);
                uploadTask.setType(2);
                uploadTask.setNeedCompress(true);

                // A non-empty uploadPath wins. Otherwise showAuth picks face-verification and its
                // absence picks pm/images, so a start through startPhotoToPathForResult uses its
                // own path unless that path is null or empty.
                if (StringUtils.isEmptyOrNull(uploadPath)) {
                    if (showAuth){
                        UploadManager.getInstance().upload("face-verification", uploadTask, uploadListener);
                    }else {
                        UploadManager.getInstance().upload("pm/images", uploadTask, uploadListener);
                    }
                }else {
                    UploadManager.getInstance().upload(uploadPath, uploadTask, uploadListener);
                }


            }


            @Override
            public void onRecorded(String url, Bitmap firstFrame) {
                // Video results use kind 1 and upload from the recorded file path with task type
                // 3; unlike photos, no compression is requested.
                resultDataType = 1;
                String path = FileUtils.saveBitmap(jCameraView.getContext(), "JCamera", firstFrame);
                FileUtils.deleteFile(path);
                showProgress("上传中...");
                String path2 = "pm/video";
                // The videoGirl extra switches the upload folder from pm/video to videogirl/video.
                if (isVideoGirl){
                    path2 = "videogirl/video";
                }
                UploadTask task = new UploadTask();
                task.setSourcePath(url);
                task.setType(3);
                UploadManager.getInstance().upload(path2, task, new UploadManager.UploadListener() {
                    @Override
                    public void onUploadSuccess(UploadTask task) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();

                                // The returned URL gets ?duration=0 appended before it goes to the
                                // caller.
                                String url = task.getResultUrl()+"?duration=0";
                                returnResult(url);
                            }
                        });

                    }

                    @Override
                    public void onUploadProgress(UploadTask task, final long curr, final long total) {
                        if (curr <= total && total != 0) {
                            if (System.currentTimeMillis() - lastProgressTime >= 200) {
                                lastProgressTime = System.currentTimeMillis();

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showProgress("上传中" + curr * 100 / total + "%");
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public boolean isCancelled() {
                        return false;
                    }

                    @Override
                    public void onUploadFailed(String err, UploadTask task) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                showToast("上传失败，请重新上传");
                            }
                        });
                    }

                    @Override
                    public void setCancelled(boolean cancelled) {

                    }
                });
            }
        });
        //左边按钮点击事件
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // Closes the screen without setting a result here, and works even when canBack
                // blocks the back key.
                finish();
            }
        });
        jCameraView.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {
                Toast.makeText(CameraActivity.this, "Right", Toast.LENGTH_SHORT).show();
            }
        });


        //设置视频时长
        jCameraView.setDuration(maxVideoTime);
        // When both isNeedPhoto and isNeedVideo are false, no branch runs and the features set
        // earlier in initView stay in effect.
        if (isNeedPhoto && isNeedVideo) {
            jCameraView.setFeatures(259);
        }else if (isNeedPhoto){
            jCameraView.setFeatures(257);
        }else if (isNeedVideo){
            jCameraView.setFeatures(258);
        }
        jCameraView.D(showAuth, canBack);

        if (isVideoGirl){
            jCameraView.E();
        }
        jCameraView.setMinDuration(minVideoTime);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onStart() {
        super.onStart();

        //隐藏状态栏
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //hide navigation bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Set in onStart so the full-screen and hidden-navigation flags are applied again each
        // time the screen becomes visible.
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onBackPressed() {
        // With canBack false the back key does nothing, so the screen ends only through a result,
        // an error or the left button.
        if (canBack){
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        jCameraView.A();
    }


    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.z();
    }

    @Override
    protected void onDestroy() {
        if (jCameraView != null){
            jCameraView.y();
        }
        super.onDestroy();
    }
}
