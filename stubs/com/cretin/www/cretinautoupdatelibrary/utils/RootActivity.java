// Stand-in for the cretin auto-update library: base of a custom update screen; downloads the new APK into the cache.
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.app.Activity;
import android.os.Bundle;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;

import java.io.File;

import download.DownloadCallback;
import download.DownloadTask;
import download.Downloader;
import listener.DownloadListener;
import listener.UpdateInfoListener;

/**
 * In onCreate the screen reads its DownloadInfo from the intent, and in onPostCreate it hands that
 * info to the subclass's update listener. download() saves the APK into the cache directory and
 * reports progress as a percent of total bytes. task stays set while a download runs, so repeated
 * calls do nothing until it completes, pauses, fails or cancelTask clears it.
 */
public abstract class RootActivity extends Activity {
    /** The update this screen was opened for; null when started without one. */
    protected DownloadInfo downloadInfo;
    private DownloadTask task;

    public abstract DownloadListener obtainDownloadListener();

    public abstract UpdateInfoListener obtainUpdateInfoListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downloadInfo = (DownloadInfo) getIntent().getSerializableExtra(a_2.EXTRA_DOWNLOAD_INFO);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        UpdateInfoListener listener = obtainUpdateInfoListener();
        if (downloadInfo != null && listener != null) {
            listener.onShow();
            listener.onUpdateInfo(downloadInfo.getUpdateLog(), downloadInfo.getProdVersionName());
        }
    }

    /** Downloads the APK; the listener hears progress in percent and the file's path at the end. */
    protected void download() {
        if (task != null || downloadInfo == null) {
            return;
        }
        DownloadListener listener = obtainDownloadListener();
        File apk = new File(getCacheDir(), "update_" + downloadInfo.getProdVersionName() + ".apk");
        task = Downloader.getInstance().create(downloadInfo.getApkUrl()).setPath(apk.getPath()).setListener(new DownloadCallback() {
            @Override
            protected void onPending(DownloadTask t, int soFarBytes, int totalBytes) {
                listener.onProgress(0);
            }

            @Override
            protected void onProgress(DownloadTask t, int soFarBytes, int totalBytes) {
                listener.onProgress(totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0);
            }

            @Override
            protected void onCompleted(DownloadTask t) {
                task = null;
                listener.onComplete(t.getPath());
            }

            @Override
            protected void onPaused(DownloadTask t, int soFarBytes, int totalBytes) {
                task = null;
                listener.pause();
            }

            @Override
            protected void onError(DownloadTask t, Throwable e) {
                task = null;
                listener.onFail(String.valueOf(e.getMessage()));
            }

            @Override
            protected void onWarn(DownloadTask t) {
            }
        });
        task.start();
    }

    protected void cancelTask() {
        if (task != null) {
            task.pause();
            task = null;
        }
    }
}
