// Stand-in for the cretin auto-update library: its update configuration (builder of the options the updater keeps).
package update;

import util.OkHttpConnection;

/**
 * Holds updater settings in public fields; each setter stores its argument and returns the same
 * object, so setter calls can be chained in any order.
 */
public class UpdateOptions {
    public boolean debug;
    public int dataSourceType;
    public boolean showNotification;
    public int notificationIconRes;
    public int uiThemeType;
    public boolean autoDownloadBackground;
    public Class<?> customActivityClass;
    public boolean needFileMD5Check;
    public OkHttpConnection.Creator connectionCreator;
    public AppUpdateInfo model;

    public UpdateOptions setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public UpdateOptions setDataSourceType(int type) {
        this.dataSourceType = type;
        return this;
    }

    public UpdateOptions setShowNotification(boolean show) {
        this.showNotification = show;
        return this;
    }

    public UpdateOptions setNotificationIconRes(int res) {
        this.notificationIconRes = res;
        return this;
    }

    public UpdateOptions setUiThemeType(int type) {
        this.uiThemeType = type;
        return this;
    }

    public UpdateOptions setAutoDownloadBackground(boolean auto) {
        this.autoDownloadBackground = auto;
        return this;
    }

    public UpdateOptions setCustomActivityClass(Class<?> cls) {
        this.customActivityClass = cls;
        return this;
    }

    public UpdateOptions setNeedFileMD5Check(boolean check) {
        this.needFileMD5Check = check;
        return this;
    }

    public UpdateOptions setCustomDownloadConnectionCreator(OkHttpConnection.Creator creator) {
        this.connectionCreator = creator;
        return this;
    }

    public UpdateOptions setModelClass(AppUpdateInfo model) {
        this.model = model;
        return this;
    }
}
