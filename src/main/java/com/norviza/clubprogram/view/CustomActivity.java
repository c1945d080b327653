/*
 * Shows an app update prompt with the update log, an update button and an optional cancel button,
 * all driven by the downloadInfo inherited from RootActivity. Tapping update opens this app's page
 * in an app market when no APK URL is given; otherwise it starts the inherited download. The
 * listener from obtainDownloadListener writes that download's progress onto the update button.
 */
package com.norviza.clubprogram.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.RootActivity;
import com.cretin.www.cretinautoupdatelibrary.utils.ResourceUtils;

import listener.DownloadListener;
import listener.UpdateInfoListener;

import app.util.DeviceInfo;
import app.util.StringUtils;

import shengyi.chat.app.R;

/**
 * 自定义UI展示 新版本、下载失败等提示
 */
public class CustomActivity extends RootActivity {
    private TextView infoView;
    private TextView updateView;
    private TextView cancelView;

    /**
     * Click handlers are attached here, before onCreate checks downloadInfo, so the update handler
     * relies on that check having passed.
     */
    private void initViews() {
        infoView = findViewById(R.id.tv_info);
        updateView = findViewById(R.id.tv_update);
        cancelView = findViewById(R.id.tv_cancel);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inherited download task is cancelled before the screen closes.
                cancelTask();
                finish();
            }
        });

        updateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String downloadUrl = downloadInfo.getApkUrl(); //最新apk 的url
                if (StringUtils.isEmptyOrNull(downloadUrl)) { //为空说明没有最新的apk 去Google play 更新或者其他应用市场
                    try {
                        String str = "market://details?id=" + DeviceInfo.getPackageName();
                        Uri uri = Uri.parse(str);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(CustomActivity.this, ResourceUtils.getString(R.string.apk_file_download_fail), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    download();
                }
            }
        });
    }


    /**
     * 自定义的下载状态 看项目需求 设置新的样式
     */
    @Override
    public DownloadListener obtainDownloadListener() {
        // Every callback that changes anything rewrites the update button's text, so the button
        // doubles as the progress display. Progress 42, for example, shows the downloading text
        // followed by "42%".
        return new DownloadListener() {
            @Override
            public void onReset() {
                updateView.setText(ResourceUtils.getString(R.string.btn_update_now));
            }

            @Override
            public void onFail(String errorInfo) {
                // The button goes back to its update label so the user can try again, and a toast
                // reports the failure.
                updateView.setText(ResourceUtils.getString(R.string.btn_update_now));
                Toast.makeText(CustomActivity.this, ResourceUtils.getString(R.string.apk_file_download_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onIdle() {

            }

            @Override
            public void onProgress(int progress) {
                updateView.setText(ResourceUtils.getString(R.string.downloading) + progress + "%");
            }

            @Override
            public void onComplete(String downloadApkPath) {
                updateView.setText(ResourceUtils.getString(R.string.btn_update_now));
            }

            @Override
            public void pause() {

            }
        };
    }

    /**
     * 自定义更新界面显示的内容
     */
    @Override
    public UpdateInfoListener obtainUpdateInfoListener() {
        // Both callbacks are empty; the update log is shown from onCreate instead.
        return new UpdateInfoListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onUpdateInfo(String newFeature, String newVersionValue) {

            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        initViews();
        // Without download info there is nothing to display, so the screen closes at once.
        if (downloadInfo == null) {
            finish();
            return;
        }
        // A forced update hides the cancel button, leaving update as the only button.
        if (downloadInfo.isForceUpdate()) {
            cancelView.setVisibility(View.GONE);
        }
        else {
            cancelView.setVisibility(View.VISIBLE);
        }
        infoView.setText(downloadInfo.getUpdateLog());
    }
}
