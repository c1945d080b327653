package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.application.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.network.RetrofitProvider;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Sends local files (voice, pictures, videos, logs) to the app's backend and hands back the URL
 * the backend stores them under. Work runs on a background thread; the listener hears of the
 * result (success or failure) on the main thread, where its callers show it, and of progress on
 * the upload thread.
 */
public class UploadManager {

    private static final UploadManager INSTANCE = new UploadManager();
    // Longest side of a compressed picture, and its JPEG quality.
    private static final int COMPRESS_MAX_SIDE = 1280;
    private static final int COMPRESS_QUALITY = 80;

    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Uploads task's file into the backend folder dir (e.g. "pm/images", "dynamic"). On success
     * task.getResultUrl() holds the file's URL. listener may be null.
     */
    public void upload(final String dir, final UploadTask task, final UploadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                doUpload(dir, task, listener == null ? null : new MainThreadResults(listener));
            }
        });
    }

    /** Passes the listener's result calls to the main thread; progress and cancel stay where asked. */
    private class MainThreadResults implements UploadListener {
        private final UploadListener listener;

        MainThreadResults(UploadListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isCancelled() {
            return listener.isCancelled();
        }

        @Override
        public void onUploadProgress(UploadTask task, long current, long total) {
            listener.onUploadProgress(task, current, total);
        }

        @Override
        public void onUploadSuccess(UploadTask task) {
            mainHandler.post(() -> listener.onUploadSuccess(task));
        }

        @Override
        public void onUploadFailed(String message, UploadTask task) {
            mainHandler.post(() -> listener.onUploadFailed(message, task));
        }
    }

    private void doUpload(String dir, UploadTask task, UploadListener listener) {
        File file = task.getSourcePath() == null ? null : new File(task.getSourcePath());
        if (file == null || !file.isFile()) {
            if (listener != null) listener.onUploadFailed("文件不存在", task);
            return;
        }
        File tempFile = null;
        if (task.isNeedCompress() && task.getType() == UploadTask.TYPE_IMAGE) {
            // A picture that cannot be decoded is sent as it is.
            File compressed = compressImage(file);
            if (compressed != null) {
                file = compressed;
                tempFile = compressed;
            }
        }
        try {
            RequestBody fileBody = new ProgressBody(file, task, listener);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
            Call<JsonObject> call = RetrofitProvider.getRetrofit().create(UploadApi.class).upload(
                    text(dir), text(String.valueOf(task.getType())), text(String.valueOf(task.isEncrypted())), filePart);
            Response<JsonObject> response = call.execute();
            JsonObject body = response.body();
            if (!response.isSuccessful() || body == null) {
                if (listener != null) listener.onUploadFailed("上传失败", task);
                return;
            }
            JsonElement code = body.get("code");
            JsonElement data = body.get("data");
            if (code != null && code.getAsInt() == 1 && data != null && data.isJsonObject()
                    && data.getAsJsonObject().has("url")) {
                task.setResultUrl(data.getAsJsonObject().get("url").getAsString());
                if (listener != null) listener.onUploadSuccess(task);
            } else {
                JsonElement msg = body.get("msg");
                if (listener != null) listener.onUploadFailed(msg != null && !msg.isJsonNull() ? msg.getAsString() : "上传失败", task);
            }
        } catch (Exception e) {
            if (listener != null) listener.onUploadFailed(listener.isCancelled() ? "已取消" : "上传失败", task);
        } finally {
            if (tempFile != null) tempFile.delete();
        }
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** Scales the picture down to COMPRESS_MAX_SIDE and writes it as JPEG into the cache dir. */
    private static File compressImage(File source) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= COMPRESS_MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        File target = new File(MyApplication.getInstance().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, out);
            return target;
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }

    /** The file's bytes, reporting progress and stopping when the listener cancels. */
    private static class ProgressBody extends RequestBody {
        private final File file;
        private final UploadTask task;
        private final UploadListener listener;

        ProgressBody(File file, UploadTask task, UploadListener listener) {
            this.file = file;
            this.task = task;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length();
            long written = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (listener != null && listener.isCancelled()) {
                        throw new IOException("upload cancelled");
                    }
                    sink.write(buffer, 0, read);
                    written += read;
                    if (listener != null) listener.onUploadProgress(task, written, total);
                }
            }
        }
    }

    /** POST upload: multipart fields module, type, encrypted and the file part "file". */
    interface UploadApi {
        @Multipart
        @POST("upload")
        Call<JsonObject> upload(@Part("module") RequestBody module, @Part("type") RequestBody type,
                                @Part("encrypted") RequestBody encrypted, @Part MultipartBody.Part file);
    }

    public interface UploadListener {
        /** Asked while sending; true stops the upload, which then ends in onUploadFailed. */
        default boolean isCancelled() {
            return false;
        }

        /** Lets the owner of the listener stop its upload (read back through isCancelled). */
        default void setCancelled(boolean cancelled) {
        }

        void onUploadProgress(UploadTask task, long current, long total);

        void onUploadSuccess(UploadTask task);

        void onUploadFailed(String message, UploadTask task);
    }
}
