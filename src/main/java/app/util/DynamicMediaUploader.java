package app.util;

import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the pictures or the video of a post (or a report) one after another through
 * UploadManager, and answers the URLs in the order of the items.
 */
public class DynamicMediaUploader {

    private static final DynamicMediaUploader INSTANCE = new DynamicMediaUploader();

    public static DynamicMediaUploader getInstance() {
        return INSTANCE;
    }

    /**
     * Pictures are compressed before sending. The first failure stops the batch and is the only
     * answer; otherwise onSuccess gets one URL per item. Called back on a background thread.
     */
    public void uploadMedia(String dir, List<DynamicMediaData> items, boolean isVideo, MediaUploadListener listener) {
        uploadNext(dir, items, isVideo, 0, new ArrayList<String>(), listener);
    }

    private void uploadNext(final String dir, final List<DynamicMediaData> items, final boolean isVideo, final int index,
                            final List<String> urls, final MediaUploadListener listener) {
        if (index >= items.size()) {
            listener.onSuccess(urls);
            return;
        }
        UploadTask task = new UploadTask();
        task.setSourcePath(items.get(index).getPath());
        task.setType(isVideo ? UploadTask.TYPE_VIDEO : UploadTask.TYPE_IMAGE);
        task.setNeedCompress(!isVideo);
        UploadManager.getInstance().upload(dir, task, new UploadManager.UploadListener() {
            @Override
            public void onUploadProgress(UploadTask task, long current, long total) {
            }

            @Override
            public void onUploadSuccess(UploadTask task) {
                urls.add(task.getResultUrl());
                uploadNext(dir, items, isVideo, index + 1, urls, listener);
            }

            @Override
            public void onUploadFailed(String message, UploadTask task) {
                listener.onError(message);
            }
        });
    }

    public interface MediaUploadListener {
        void onSuccess(List<String> urlList);

        void onError(String msg);
    }
}
