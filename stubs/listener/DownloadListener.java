// Stand-in for the cretin auto-update library: download state callbacks of its update screen.
package listener;

public interface DownloadListener {
    void onReset();

    void onFail(String errorInfo);

    void onIdle();

    void onProgress(int progress);

    void onComplete(String downloadApkPath);

    void pause();
}
