/*
 * Lets the user replace their avatar. It shows the image passed in the "avatarUrl" extra, opens a
 * one-image gallery picker with cropping once storage permission is granted, and hands the cropped
 * file to AvatarUploadPresenter. When the presenter reports the uploaded URL through
 * onAvatarUploaded, the activity returns it under the "avatar" extra and finishes. A separate
 * face-verification path in onActivityResult saves the returned face image, uploads it through
 * UploadManager, and sends the transformed result URL with the stored user's mobile to
 * presenter.login. The outcome of that call arrives in onLoginSuccess or onLoginFailed, each shown
 * as a dialog.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.utils.pictureselector.ImageCropEngine;
import com.norviza.clubprogram.utils.pictureselector.ImageEngineFactory;
import com.norviza.clubprogram.view.home.dialog.AuthenticationDialogFragment;
import com.norviza.clubprogram.view.login.activity.RealCertificationActivity;

import java.util.ArrayList;

import permission.PermissionHelper;

import app.presenter.AvatarUploadPresenter;
import app.presenter.AvatarUploadView;

import app.util.ImageLoader;
import app.util.AppUtils;
import app.util.BitmapUtils;
import app.util.PermissionLists;
import app.util.UploadManager;
import app.util.UploadTask;

import shengyi.chat.app.R;

/**
 * Implements AvatarUploadView so the presenter can deliver both the avatar upload result and the
 * verification outcome back to this screen; onClick is wired through the ButterKnife binding
 * rather than set by hand.
 */
public class EditAvatarActivity extends BaseMvpActivity<AvatarUploadPresenter> implements AvatarUploadView, View.OnClickListener {
    /**
     * Request code that onActivityResult compares against to start the face-image upload; the
     * result codes handled for it are RESULT_OK and 999.
     */
    private static int faceVerifyRequestCode = 102;
    /**
     * Read from the launching intent only to draw the current avatar at startup; the new URL is
     * returned to the caller through the result intent, not stored here.
     */
    private String avatarUrl;
    @BindView(R.id.tv_change_avatar)
    TextView tvChangeAvatar;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_avatar;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing extra gives null here, and that value is handed unchanged to the image loader.
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        ImageLoader.loadImageDefault(ivAvatar, avatarUrl);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected AvatarUploadPresenter createPresenter() {
        return new AvatarUploadPresenter();
    }

    public void openRealCertification() {
        Intent intent_info = new Intent(this, RealCertificationActivity.class);
        // Starts certification under request code 120; this class's onActivityResult acts only on
        // faceVerifyRequestCode, so for 120 only the base class handling runs.
        this.startActivityForResult(intent_info, 120);
    }

    /**
     * 从相册选择图片
     */
    public void openGalleryPicker() {

        // The picker opens only from onGranted; the prompt text tells the user that reading media
        // needs the permission, and a denial leaves the screen as it was.
        PermissionHelper.request(
                this,
                "获取手机图片，需要获取读取多媒体权限",
                PermissionLists.storagePermissions(),
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Images only, no GIFs, no camera tile and a maximum of one selection, so
                        // onResult gets at most one item; the crop engine adds a cropping step
                        // whose output path is read below.
                        PictureSelector.create(EditAvatarActivity.this)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(ImageEngineFactory.create())
                                .setCropEngine(new ImageCropEngine())
                                .isPageSyncAlbumCount(true)
                                .isGif(false)
                                .setSelectionMode(SelectModeConfig.MULTIPLE)
                                .isDisplayCamera(false)
                                .setMaxSelectNum(1)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // Guards index 0 below: a null or empty result, which a
                                        // picker may deliver, ends the flow without uploading.
                                        if (result == null || result.isEmpty()) {
                                            return;
                                        }
                                        LocalMedia media = result.get(0);
                                        // The cropped file path, not the original media path, is
                                        // what the presenter uploads.
                                        String cutPath = media.getCutPath();
                                        presenter.uploadAvatar(EditAvatarActivity.this,cutPath);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });

                    }

                    @Override
                    public void onDenied() {

                    }
                }
        );


    }

    @Override
    public void onAvatarUploaded(String url) {
        // Shows the new image, then returns the URL with RESULT_OK under the "avatar" key, which
        // EditPersonalInfoActivity reads for its request code 103 before the activity finishes.
        ImageLoader.loadSmallImage(ivAvatar,url);

        Intent intent = new Intent();
        intent.putExtra("avatar", url);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onLoginFailed(String txt) {
        // Both login callbacks first dismiss the progress shown before the face upload; failure
        // opens the dialog with the false flag and texts asking the user to keep the face in the
        // frame and retry.
        dismissProgress();
        AuthenticationDialogFragment fragment = AuthenticationDialogFragment.newInstance(false, R.drawable.pink_gradient_shape_bg, "验证不通过！", "请保持面部在框内，并按提示\n做动作。", "重试一次");
        fragment.show(getSupportFragmentManager(), AuthenticationDialogFragment.class.getSimpleName());
    }

    @Override
    public void onLoginSuccess() {
        dismissProgress();
        // Success uses the same dialog with the true flag and a button text asking the user to
        // choose a real-person photo.
        AuthenticationDialogFragment fragment = AuthenticationDialogFragment.newInstance(true, R.drawable.pink_gradient_shape_bg, "识别成功！", "", "请选择真人头像");
        fragment.show(getSupportFragmentManager(), AuthenticationDialogFragment.class.getSimpleName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For this request, RESULT_OK uploads the captured face, the custom result code 999 shows
        // the failure dialog, and any other result code falls through the switch with no action.
        if (requestCode == faceVerifyRequestCode) {
            switch (resultCode) {
                case RESULT_OK:
                    // Decodes the image at the path in the "faceUrl" extra and saves it as
                    // best_image.jpg with quality argument 50; the saved path becomes the upload
                    // source.
                    String filePath = BitmapUtils.saveBitmap(this, BitmapUtils.decodeBitmap(data.getStringExtra("faceUrl")), "best_image.jpg", 50);
                    showProgress("正在上传...");
                    // Type 2 and the "face-verification" key are passed to UploadManager as given;
                    // isCancelled below always returns false, so this upload is never reported as
                    // cancelled.
                    UploadTask task = new UploadTask();
                    task.setType(2);
                    task.setSourcePath(filePath);
                    UploadManager.getInstance().upload("face-verification", task, new UploadManager.UploadListener() {
                        @Override
                        public void setCancelled(boolean cancelled) {
                        }

                        @Override
                        public void onUploadSuccess(UploadTask uploadTask) {
                            // Upload callbacks switch to the UI thread with runOnUiThread before
                            // using the presenter or any view.
                            EditAvatarActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String ossResult = uploadTask.getResultUrl();
                                    // The upload's result URL is passed through
                                    // AppUtils.desEncrypt, then sent with the mobile of the user
                                    // held by MyApplication to presenter.login; progress stays
                                    // visible until a login callback dismisses it.
                                    String orifilt = AppUtils.desEncrypt(ossResult);
                                    UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                                    presenter.login(userInfo.getMobile(), orifilt);
                                }
                            });
                        }

                        @Override
                        public void onUploadProgress(UploadTask uploadTask, long uploadedSize, long totalSize) {

                        }

                        @Override
                        public boolean isCancelled() {
                            return false;
                        }

                        @Override
                        public void onUploadFailed(String error, UploadTask uploadTask) {
                            EditAvatarActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // No login call follows a failed upload, so progress is
                                    // dismissed here and a toast asks the user to upload again.
                                    dismissProgress();
                                    showToast("上传失败，请重新上传");
                                }
                            });
                        }
                    });
                    break;
                case 999:
                    // Same failure dialog as onLoginFailed, but without dismissing progress, since
                    // no upload was started on this path.
                    AuthenticationDialogFragment fragment = AuthenticationDialogFragment.newInstance(false, R.drawable.pink_gradient_shape_bg, "验证不通过！", "请保持面部在框内，并按提示\n做动作。", "重试一次");
                    fragment.show(getSupportFragmentManager(), AuthenticationDialogFragment.class.getSimpleName());
                    break;
            }
        }
    }

    @OnClick({R.id.tv_change_avatar, R.id.image_back})
    @Override
    public void onClick(View v) {
        // Both bound views route here; the back image defers to normal back handling, and the
        // change-avatar text starts the permission and picker flow.
        int id = v.getId();
        if (id == R.id.image_back) {
            onBackPressed();
        } else if (id == R.id.tv_change_avatar) {
            openGalleryPicker();
        }
    }
}
