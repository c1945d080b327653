/*
 * Offers optional face certification. Skipping returns RESULT_CANCELED. Confirming asks for camera
 * permission, opens CameraActivity for a photo and returns its file path to the caller in the url
 * extra with RESULT_OK. PerfectInformationActivity treats any result other than OK as a skip and
 * registers without a face upload.
 */
package com.norviza.clubprogram.view.login.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.view.main.activity.CameraActivity;

import permission.PermissionHelper;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.PermissionLists;
import app.util.TitleBarHolder;

import shengyi.chat.app.R;

public class RealCertificationActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_certification;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        titleBarHolder.setTitle("");
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.tv_skip, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_confirm:
                PermissionHelper.request(this, "拍照功能需要手机的相机权限", PermissionLists.cameraPermissions(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        CameraActivity.startPhotoForResult(RealCertificationActivity.this, true, 120);
                    }

                    @Override
                    public void onDenied() {
                        // After a denial, a dialog offers to open this app's system settings; the
                        // request is not retried afterwards.
                        DialogUtils.createConfirmDialog(RealCertificationActivity.this,"去申请权限","相机权限被你禁止了，无法完成拍照功能，是否要去重新设置？", (dialog, which) -> {
                            AppUtils.openAppSettings(RealCertificationActivity.this);
                            dialog.dismiss();
                        }).show();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request 120 that has data is passed on; the camera's intent_path
        // extra is returned under the name url.
        if (resultCode == RESULT_OK) {
            if (requestCode == 120) {
                if (data == null) {
                    return;
                }
                String filePath = data.getStringExtra("intent_path");
                Intent intent = new Intent();
                intent.putExtra("url", filePath);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
