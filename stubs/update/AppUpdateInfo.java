// Stand-in for the cretin auto-update library: the interface an app's version model implements so the updater can read it.
package update;

public interface AppUpdateInfo {
    String getAppVersionName();

    int getAppVersionCode();

    String getAppApkUrls();

    /** Version codes that must update, separated by '|' or ','. */
    String getAppHasAffectCodes();

    String getAppUpdateLog();

    /** 0 optional, 1 forced, 2 forced for the codes in getAppHasAffectCodes. */
    int forceAppUpdateFlag();

    String getFileMd5Check();

    String getAppApkSize();
}
