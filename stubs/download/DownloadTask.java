// Stand-in for FileDownloader (liulishuo): one download of a URL into a file, on its own thread, with retries.
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String url;
    private final OkHttpClient client;
    private String path;
    private DownloadCallback listener;
    private int autoRetryTimes;
    private volatile boolean paused;

    DownloadTask(String url, OkHttpClient client) {
        this.url = url;
        this.client = client;
    }

    public DownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    public DownloadTask setListener(DownloadCallback listener) {
        this.listener = listener;
        return this;
    }

    public DownloadTask setAutoRetryTimes(int times) {
        this.autoRetryTimes = times;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public int start() {
        paused = false;
        post(l -> l.onPending(this, 0, 0));
        new Thread(this::run, "download-" + url).start();
        // Returns this object's identity hash, unlike FileDownloader, whose start() returns a task
        // id derived from the URL and the path.
        return hashCode();
    }

    public void pause() {
        paused = true;
    }

    private void run() {
        for (int attempt = 0; ; attempt++) {
            try {
                fetch();
                return;
            } catch (Exception e) {
                if (paused) {
                    return;
                }
                if (attempt >= autoRetryTimes) {
                    post(l -> l.onError(this, e));
                    return;
                }
            }
        }
    }

    private void fetch() throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            int total = (int) body.contentLength();
            File file = new File(path);
            File temp = new File(path + ".temp");
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            int done = 0;
            int lastPercent = -1;
            // Each attempt, including a start after pause, writes a fresh .temp file from byte
            // zero, while FileDownloader resumes a partial .temp download from where it stopped.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (paused) {
                        int soFar = done;
                        post(l -> l.onPaused(this, soFar, total));
                        throw new IOException("paused");
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100L / total) : -1;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        int soFar = done;
                        post(l -> l.onProgress(this, soFar, total));
                    }
                }
            }
            if (!temp.renameTo(file)) {
                throw new IOException("cannot move download to " + path);
            }
        }
        post(l -> l.onCompleted(this));
    }

    private void post(java.util.function.Consumer<DownloadCallback> call) {
        DownloadCallback l = listener;
        if (l != null) {
            MAIN.post(() -> call.accept(l));
        }
    }
}
