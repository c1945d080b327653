package app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.network.RetrofitProvider;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a local file with the app's HTTP client, less its session. The callbacks
 * run on a background thread.
 */
public class FileDownloader {

    private static final FileDownloader INSTANCE = new FileDownloader();

    public static FileDownloader getInstance() {
        return INSTANCE;
    }

    public void download(String url, final String path, final DownloadCallback callback) {
        Request request = new Request.Builder().url(url).build();
        // A file's URL may point at any host, so the download leaves out the interceptor that adds
        // the user's id and token to each URL.
        OkHttpClient.Builder client = ((OkHttpClient) RetrofitProvider.getRetrofit().callFactory()).newBuilder();
        client.interceptors().clear();
        client.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    callback.onFailure();
                    return;
                }
                File file = new File(path);
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                long total = body.contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            callback.onProgress((int) (done * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    file.delete();
                    callback.onFailure();
                    return;
                } finally {
                    response.close();
                }
                callback.onSuccess(file.getAbsolutePath());
            }
        });
    }

    public interface DownloadCallback {
        /** Percent done, 0–100, when the size is known. */
        void onProgress(int progress);

        void onSuccess(String path);

        void onFailure();
    }
}
