// Stand-in for FileDownloader (liulishuo): makes download tasks that fetch a URL into a file over OkHttp.
package download;

import okhttp3.OkHttpClient;
import util.OkHttpConnection;

public class Downloader {
    private static final Downloader INSTANCE = new Downloader();
    private OkHttpConnection.Creator creator;

    public static Downloader getInstance() {
        return INSTANCE;
    }

    /** The connection set up at start-up (the updater's init hands over its creator). */
    public void setConnectionCreator(OkHttpConnection.Creator creator) {
        this.creator = creator;
    }

    public DownloadTask create(String url) {
        if (creator == null) {
            creator = new OkHttpConnection.Creator(new OkHttpClient.Builder());
        }
        return new DownloadTask(url, creator.client());
    }
}
