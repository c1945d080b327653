// Stand-in for the cretin auto-update library: its AppUpdateUtils (A = init, y = getInstance, n = checkUpdate with a version json).
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.google.gson.Gson;

import download.Downloader;
import update.AppUpdateInfo;
import update.UpdateOptions;

/**
 * Keeps the options; init does no network. The app fetches its version data itself and passes it
 * to n, which opens the configured update screen when that version is newer than the installed one.
 */
public class a_2 {
    static final String EXTRA_DOWNLOAD_INFO = "cretin_download_info";
    private static a_2 instance;
    final Context context;
    private final UpdateOptions options;

    private a_2(Context context, UpdateOptions options) {
        this.context = context;
        this.options = options;
    }

    public static void A(Context context, UpdateOptions options) {
        instance = new a_2(context.getApplicationContext(), options);
        Downloader.getInstance().setConnectionCreator(options.connectionCreator);
    }

    public static a_2 y() {
        if (instance == null) {
            throw new IllegalStateException("the updater is not initialised");
        }
        return instance;
    }

    public void n(String json) {
        AppUpdateInfo info = new Gson().fromJson(json, options.model.getClass());
        long current = installedVersionCode();
        if (info == null || info.getAppVersionCode() <= current) {
            return;
        }
        boolean force = info.forceAppUpdateFlag() == 1
                || (info.forceAppUpdateFlag() == 2 && isAffected(info.getAppHasAffectCodes(), current));
        DownloadInfo downloadInfo = new DownloadInfo(info.getAppApkUrls(), force, info.getAppUpdateLog(), info.getAppVersionName());
        context.startActivity(new Intent(context, options.customActivityClass)
                .putExtra(EXTRA_DOWNLOAD_INFO, downloadInfo)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private long installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static boolean isAffected(String codes, long current) {
        if (codes == null) {
            return false;
        }
        for (String code : codes.split("[|,]")) {
            if (code.trim().equals(String.valueOf(current))) {
                return true;
            }
        }
        return false;
    }
}
