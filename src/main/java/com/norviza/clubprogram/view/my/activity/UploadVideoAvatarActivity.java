/*
 * Lets the user pick one local video, upload it and submit its URL as a video avatar, or view and
 * replace an avatar that was already approved. On start it asks the presenter for the current
 * application, and onApplyResult either stores the approved URL or forwards to the status screen.
 * Two fields drive the screen: videoAvatarUrl holds the approved avatar and pendingVideoUrl holds
 * an uploaded but unsubmitted video. refreshVideoPreview must run after either one changes,
 * because it redraws the cover, the play and delete icons and the confirm button from them. A
 * submit through the presenter ends in onUploadSuccess, which opens the status screen.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.ApplyVideoGirlResultBean;
import com.norviza.clubprogram.utils.pictureselector.ImageEngineFactory;
import com.norviza.clubprogram.utils.pictureselector.MimeTypeUtils;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.widget.RoundRectImageView;

import java.util.ArrayList;

import app.presenter.VideoApplyPresenter;
import app.presenter.VideoApplyView;

import app.util.ImageLoader;
import app.util.PermissionLists;
import app.util.StringUtils;
import app.util.TitleBarHolder;
import app.util.UploadManager;
import app.util.UploadTask;

import permission.PermissionHelper;

import shengyi.chat.app.R;

public class UploadVideoAvatarActivity extends BaseMvpActivity<VideoApplyPresenter> implements VideoApplyView{
    @BindView(R.id.tv_confirm)
    TextView confirmTv;

    @BindView(R.id.layout_add_video)
    FrameLayout addVideoLayout;

    @BindView(R.id.delete_video)
    ImageView deleteImageView;

    @BindView(R.id.iv_video)
    RoundRectImageView videoCover;

    @BindView(R.id.img_play)
    ImageView playImg;

    private final int requestCode = 101;

    /**
     * URL of a freshly uploaded video that has not been submitted yet, with a duration query
     * appended. A null or empty value means nothing is pending.
     */
    private String pendingVideoUrl;

    /**
     * URL of the approved avatar from the apply query. While it is non-empty it takes precedence
     * over pendingVideoUrl in every view and click branch.
     */
    private String videoAvatarUrl;

    /**
     * The status screen sets this when it sends the user back to upload again. It stops
     * onApplyResult from returning straight to that screen for statuses 1 and 3.
     */
    private boolean noJump = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_video_avatar;
    }

    @Override
    protected void initView() {
        TitleBarHolder holder = new TitleBarHolder(this);
    }

    @Override
    protected void initData() {
        super.initData();
        TitleBarHolder holder = new TitleBarHolder(this);
        holder.setTitle("上传视频形象");
        noJump = getIntent().getBooleanExtra("nojump", false);
        // The answer arrives in onApplyResult. Until then both URLs are empty and the screen shows
        // the add-video placeholder.
        presenter.applyVideoGirl();

    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onUploadError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    protected VideoApplyPresenter createPresenter() {
        return new VideoApplyPresenter();
    }

    /**
     * Asks for storage permission first and opens the gallery only once it is granted; a denial
     * does nothing. The gallery allows a single video of at most 120 seconds and shows no camera
     * entry. A chosen video is uploaded at once, and a progress dialog stays up until either
     * upload callback dismisses it.
     */
    public void openVideoPicker() {
        PermissionHelper.request(this,"获取手机图片和视频，需要获取读取多媒体权限", PermissionLists.storagePermissions(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                PictureSelector.create(UploadVideoAvatarActivity.this)
                        .openGallery(SelectMimeType.ofVideo())
                        .setImageEngine(ImageEngineFactory.create())
                        .isPageSyncAlbumCount(true)
                        .isUseSystemVideoPlayer(true)
                        .isGif(false)
                        .setSelectMaxDurationSecond(120)
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .isDisplayCamera(false)
                        .setMaxSelectNum(1)
                        .setMaxVideoSelectNum(1)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // A null or empty result, or a picked item whose MIME type is not
                                // video, is ignored without a message.
                                if (result != null && result.size() > 0) {
                                    LocalMedia media = result.get(0);
                                    if (MimeTypeUtils.isVideo(media.getMimeType())) {
                                        showProgress("处理中");
                                        UploadTask videoTask = new UploadTask();
                                        videoTask.setType(3);
                                        videoTask.setSourcePath(media.getPath());
                                        videoTask.setDuration(media.getDuration());
                                        UploadManager.getInstance().upload("videogirl/video", videoTask, new UploadManager.UploadListener() {
                                            @Override
                                            public void onUploadFailed(String errorMsg, UploadTask uploadTask) {
                                                // Upload callbacks are posted to the UI thread
                                                // because they change fields and views. On failure
                                                // pendingVideoUrl is left as it was, so a video that
                                                // was already pending stays on screen.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showToast(StringUtils.isEmptyOrNull(errorMsg) ? "上传失败" : errorMsg);
                                                        refreshVideoPreview();
                                                        dismissProgress();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onUploadSuccess(UploadTask task) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The duration travels in the URL as a query
                                                        // parameter. For example, a result URL of v.mp4 with
                                                        // a duration of 15000 gives v.mp4?duration=15000, in
                                                        // whatever unit LocalMedia.getDuration reports.
                                                        pendingVideoUrl = task.getResultUrl() + "?duration=" + task.getDuration();
                                                        // Clearing the approved URL makes the new upload the
                                                        // one that is shown and submitted. It also switches
                                                        // the button from change mode back to submit.
                                                        videoAvatarUrl = null;
                                                        refreshVideoPreview();
                                                        dismissProgress();
                                                    }
                                                });

                                            }

                                            // Always reports not cancelled, and cancel requests
                                            // and progress updates are ignored, so an upload in
                                            // progress cannot be stopped from this screen.
                                            @Override
                                            public boolean isCancelled() {
                                                return false;
                                            }

                                            @Override
                                            public void setCancelled(boolean cancelled) {

                                            }

                                            @Override
                                            public void onUploadProgress(UploadTask task, long curr, long total) {

                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }

            @Override
            public void onDenied() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on every return to the screen, for example after coming back from the gallery or
        // the video player.
        refreshVideoPreview();
    }

    /**
     * The three clickable views share this one handler. Delete clears only the pending video. The
     * delete icon is hidden whenever an approved avatar exists, so it never clears videoAvatarUrl.
     */
    @OnClick({R.id.delete_video, R.id.layout_add_video, R.id.tv_confirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.delete_video){
            pendingVideoUrl = null;
            refreshVideoPreview();
        } else if (id ==  R.id.layout_add_video){
            // Tapping the video area plays the approved avatar if there is one, otherwise plays
            // the pending video. It opens the picker only when neither exists.
            if (!StringUtils.isEmptyOrNull(videoAvatarUrl)) {
                VideoActivity.startWithVideoUrlType(this, videoAvatarUrl, 1);
            } else {
                if (StringUtils.isEmptyOrNull(pendingVideoUrl)) {
                    openVideoPicker();
                } else {
                    VideoActivity.startWithVideoUrlType(this, pendingVideoUrl, 1);

                }
            }

        } else if (id == R.id.tv_confirm) {
            // With an approved avatar the button acts as a change action, so it opens the picker
            // instead of submitting.
            if (!StringUtils.isEmptyOrNull(videoAvatarUrl)){
                refreshVideoPreview();
                openVideoPicker();
                return;
            }

            // Without a pending upload the button does nothing; its disabled look comes from
            // updateConfirmButton.
            if (StringUtils.isEmptyOrNull(pendingVideoUrl))
                return;
            // Success arrives in onUploadSuccess and errors in onUploadError.
            presenter.uploadVideo(pendingVideoUrl);
        }
    }

    /**
     * A null result means the request failed, so only the message is shown. Only an overall
     * status of 2 is handled; any other value changes nothing. Within it, a video avatar status of
     * 2 keeps the approved URL, and 1 or 3 moves to the status screen unless noJump is set.
     */
    @Override
    public void onApplyResult(ApplyVideoGirlResultBean result, String msg) {
        if (result == null) {
            showToast(msg);
            return;
        }
        switch (result.getStatus()){
            case 2:
                if (result.getVideoAvatarStatus() == 2){
                    videoAvatarUrl = result.getVideoAvatar();
                } else if (result.getVideoAvatarStatus() == 1 || result.getVideoAvatarStatus() == 3){
                    if (noJump)
                        return;
                    startActivity(new Intent(this, UploadVideoAvatarStatusActivity.class));
                    finish();
                    return;
                }
                refreshVideoPreview();
                break;
        }
    }

    @Override
    public void onUploadSuccess() {
        startActivity(new Intent(this, UploadVideoAvatarStatusActivity.class));
        showToast("提交成功");
        finish();
    }

    /**
     * Chooses one of three looks. It shows change mode when an approved avatar exists, an enabled
     * submit when a video is pending, and a dimmed submit when neither is set. These checks mirror
     * those in onViewClicked.
     */
    private void updateConfirmButton(){
        if (!StringUtils.isEmptyOrNull(videoAvatarUrl)) {
            confirmTv.setText("更改视频形象");
            confirmTv.setTextColor(getResources().getColor(R.color.white));
            confirmTv.setBackgroundResource(R.drawable.pink_gradient_shape_bg);
        } else {
            confirmTv.setText("提交");
            if (StringUtils.isEmptyOrNull(pendingVideoUrl)) {
                confirmTv.setTextColor(getResources().getColor(R.color.white_transparency_thirty_color));
                confirmTv.setBackgroundResource(R.drawable.pink_sure_gradient_shape_disable_bg);
            } else {
                confirmTv.setTextColor(getResources().getColor(R.color.white));
                confirmTv.setBackgroundResource(R.drawable.pink_gradient_shape_bg);
            }
        }
    }

    /**
     * An approved avatar shows its preview with the play icon and no delete icon. A pending video
     * shows the preview with both play and delete. With neither, the placeholder image is shown
     * and both icons are hidden. The method always ends by updating the confirm button, so the
     * button and the preview stay in step.
     */
    private void refreshVideoPreview() {
        if (!StringUtils.isEmptyOrNull(videoAvatarUrl)){
            ImageLoader.loadPreviewImage(videoCover, videoAvatarUrl);
            deleteImageView.setVisibility(View.GONE);

            playImg.setVisibility(View.VISIBLE);
        } else {
            if (StringUtils.isEmptyOrNull(pendingVideoUrl)){
                ImageLoader.loadResourceImage(videoCover, R.mipmap.bg_add_video_avatar);
                deleteImageView.setVisibility(View.GONE);

                playImg.setVisibility(View.GONE);
            } else {
                ImageLoader.loadPreviewImage(videoCover, pendingVideoUrl);

                playImg.setVisibility(View.VISIBLE);
                deleteImageView.setVisibility(View.VISIBLE);
            }
        }
        updateConfirmButton();
    }
}
