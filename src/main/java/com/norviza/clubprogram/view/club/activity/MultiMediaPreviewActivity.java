/*
 * Shows a captured file full screen and reports the user's choice back to the activity that
 * started it. open packs the path and type into the intent and starts this screen for a result,
 * initView picks the image or the video view from the type, and each of the two buttons finishes
 * with a result code. Video playback is stopped in releaseData when the screen is torn down.
 */
package com.norviza.clubprogram.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.norviza.clubprogram.base.activity.BaseActivity;

import app.util.ImageLoader;
import butterknife.BindView;
import shengyi.chat.app.R;

/**
 * Preview of a just-taken photo (type 2) or video (type 3) from ChatLiveCameraActivity, started
 * for request 1004. "确定" returns RESULT_OK; "重拍" or Back returns RESULT_CANCELED.
 */
public class MultiMediaPreviewActivity extends BaseActivity {

    public static final int REQUEST_CODE_PREVIEW = 1004;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VIDEO = 3;

    @BindView(R.id.img_preview)
    ImageView previewImg;
    @BindView(R.id.video_preview)
    VideoView previewVideo;
    @BindView(R.id.tv_retake)
    TextView retakeTv;
    @BindView(R.id.tv_confirm)
    TextView confirmTv;

    /**
     * The caller must handle request 1004 in its own onActivityResult; path and type travel as the
     * extras "path" and "type", which initView reads back.
     */
    public static void open(Activity activity, String path, int type) {
        Intent intent = new Intent(activity, MultiMediaPreviewActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_media_preview;
    }

    @Override
    protected void initView() {
        String path = getIntent().getStringExtra("path");
        // A missing type defaults to TYPE_IMAGE, so every value other than 3 is shown as an image.
        if (getIntent().getIntExtra("type", TYPE_IMAGE) == TYPE_VIDEO) {
            previewImg.setVisibility(View.GONE);
            previewVideo.setVisibility(View.VISIBLE);
            previewVideo.setVideoPath(path);
            // Looping is set on the MediaPlayer handed to the prepared callback, because that
            // player exists only once the file is prepared; calling start() before that only marks
            // the view to begin playing when ready.
            previewVideo.setOnPreparedListener(mp -> mp.setLooping(true));
            previewVideo.start();
        } else {
            previewVideo.setVisibility(View.GONE);
            previewImg.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(previewImg, path);
        }
    }

    @Override
    protected void initListener() {
        retakeTv.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        confirmTv.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    protected void releaseData() {
        // Also runs for images, where the video view was never given a path.
        previewVideo.stopPlayback();
    }
}
