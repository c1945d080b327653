package com.norviza.clubprogram.view.my.activity;

import app.util.UploadManager;
import app.util.UploadTask;

/**
 * Listener for single-image uploads. Progress and state changes are ignored, and isCancelled
 * always returns false, so nothing stops an upload early. Results and failures are handled on the
 * UI thread.
 */
class TeenRefundPartTwoActivity$SingleUploadCallback implements UploadManager.UploadListener {

    TeenRefundPartTwoActivity$SingleUploadCallback(TeenRefundPartTwoActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void setCancelled(boolean cancelled) {
    }

    @Override
    public void onUploadSuccess(UploadTask task) {
        this.activity.runOnUiThread(new TeenRefundPartTwoActivity$SingleUploadSuccessTask(this, task));
    }

    @Override
    public void onUploadProgress(UploadTask task, long current, long total) {
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public void onUploadFailed(String message, UploadTask task) {
        this.activity.runOnUiThread(new TeenRefundPartTwoActivity$SingleUploadFailureTask(this));
    }

    final TeenRefundPartTwoActivity activity;

    final int requestType;
}
