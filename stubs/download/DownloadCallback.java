// Stand-in for FileDownloader (liulishuo): the listener of a download task; called on the main thread.
package download;

public abstract class DownloadCallback {
    protected abstract void onPending(DownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void onProgress(DownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void onCompleted(DownloadTask task);

    protected abstract void onPaused(DownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void onError(DownloadTask task, Throwable e);

    protected abstract void onWarn(DownloadTask task);
}
