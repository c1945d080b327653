/*
 * Drives an apply-by-video flow: the user records a clip on a camera screen, and the returned file
 * path is submitted through the presenter. videoPath is the only state shared between the steps.
 * onActivityResult fills it, updateRecordStatus reflects it in the status label and the confirm
 * button, and the confirm click submits it. The presenter then reports back through onApplySuccess
 * or onApplyError.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.view.club.activity.BeautyCameraActivity;

import permission.PermissionHelper;

import app.presenter.VideoCheckApplyPresenter;
import app.presenter.VideoCheckApplyView;

import app.util.PermissionLists;
import app.util.StringUtils;
import app.util.AppUtils;
import app.util.TitleBarHolder;
import app.util.DialogUtils;

import shengyi.chat.app.R;

/**
 * BaseMvpActivity supplies the presenter field from createPresenter. This class receives the
 * presenter's results as VideoCheckApplyView.
 */
public class ApplyVideoGirlActivity extends BaseMvpActivity<VideoCheckApplyPresenter> implements VideoCheckApplyView {
    @BindView(R.id.tv_confirm)
    TextView confirmTv;
    @BindView(R.id.tv_record_status)
    TextView recordStatusTv;
    /**
     * Path of the recorded video. It stays null until a recording returns with RESULT_OK, and is
     * kept across later cancelled recordings.
     */
    private String videoPath;

    private final int requestCode = 100;

    /**
     * Styling only: the button stays clickable when no video exists. The empty-path check in
     * onViewClicked is what actually blocks the submit.
     */
    private void updateConfirmButton() {
        if (!StringUtils.isEmptyOrNull(videoPath)) {
            confirmTv.setTextColor(getResources().getColor(R.color.white));
            confirmTv.setBackgroundResource(R.drawable.pink_gradient_shape_bg);
        } else {
            confirmTv.setTextColor(getResources().getColor(R.color.white_transparency_thirty_color));
            confirmTv.setBackgroundResource(R.drawable.pink_sure_gradient_shape_disable_bg);
        }
    }

    /**
     * Picks one of two status labels from whether a path exists, then restyles the confirm button
     * so both always agree.
     */
    private void updateRecordStatus() {
        if (StringUtils.isEmptyOrNull(videoPath)) {
            recordStatusTv.setText("去录制");
        } else {
            recordStatusTv.setText("已录制");
        }
        updateConfirmButton();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_video_girl;
    }

    @Override
    protected void initToolbar() {
        TitleBarHolder ton = new TitleBarHolder(this);

    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarHolder ton = new TitleBarHolder(this);
        ton.setTitle("申请视频女神");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected VideoCheckApplyPresenter createPresenter() {
        return new VideoCheckApplyPresenter();
    }

    /**
     * Only request 100, the camera launch in onViewClicked, is handled. A cancelled or failed
     * recording leaves any earlier videoPath in place, so a prior clip is still submitted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {

                    // The camera activity is expected to return the file path under the
                    // "intent_path" extra.
                    videoPath = data.getStringExtra("intent_path");
                }
                break;
            default:
                break;
        }
        // Runs for every result code, so the label reflects videoPath whatever the outcome.
        updateRecordStatus();
    }

    /**
     * Also refreshes on first display, so a fresh screen starts with the not-recorded label and
     * the dimmed button.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateRecordStatus();
    }

    /**
     * Opens the status screen and finishes this one, so back navigation does not return to the
     * form.
     */
    @Override
    public void onApplySuccess() {
        startActivity(new Intent(this, VideoGirlStatusActivity.class));
        showToast("申请成功");
        finish();
    }

    @Override
    public void onApplyError(String errMsg) {
        showToast(errMsg);
    }

    /**
     * Handles both the record area and the confirm button; the clicks are wired by the binding
     * class.
     */
    @OnClick({R.id.layout_go_record, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_go_record:
                // The camera opens only after camera and microphone permissions are granted.
                PermissionHelper.request(ApplyVideoGirlActivity.this, "录视频功能需要手机的相机权限", PermissionLists.cameraAndMicPermissions(),
                        new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                startActivityForResult(new Intent(ApplyVideoGirlActivity.this, BeautyCameraActivity.class), 100);
                            }

                            @Override
                            public void onDenied() {
                                // On denial, the dialog's positive action opens this app's system
                                // settings page and then dismisses the dialog.
                                DialogUtils.createConfirmDialog(ApplyVideoGirlActivity.this, "去申请权限", "相机权限被你禁止了，无法完成录视频功能，是否要去重新设置？", (d, i) -> openSettings(d, i)).show();
                            }

                            private void openSettings(DialogInterface d, int i) {
                                AppUtils.openAppSettings(ApplyVideoGirlActivity.this);
                                d.dismiss();
                            }
                        });
                break;
            case R.id.tv_confirm:
                // A null or empty path makes the click a no-op, with no message shown.
                if (!StringUtils.isEmptyOrNull(videoPath)) {
                    presenter.submitApply(videoPath);
                }
                break;
        }
    }
}
