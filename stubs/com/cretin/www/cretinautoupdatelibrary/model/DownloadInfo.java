// Stand-in for the cretin auto-update library: the update the updater hands to its update screen.
package com.cretin.www.cretinautoupdatelibrary.model;

import java.io.Serializable;

/**
 * An unchanging holder that travels to RootActivity as a Serializable intent extra.
 */
public class DownloadInfo implements Serializable {
    private final String apkUrl;
    private final boolean forceUpdate;
    private final String updateLog;
    private final String prodVersionName;

    public DownloadInfo(String apkUrl, boolean forceUpdate, String updateLog, String prodVersionName) {
        this.apkUrl = apkUrl;
        this.forceUpdate = forceUpdate;
        this.updateLog = updateLog;
        this.prodVersionName = prodVersionName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getProdVersionName() {
        return prodVersionName;
    }
}
