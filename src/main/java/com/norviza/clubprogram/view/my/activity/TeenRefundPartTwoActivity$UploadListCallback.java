package com.norviza.clubprogram.view.my.activity;

import java.util.List;

import app.util.DynamicMediaUploader;

/**
 * Batch upload listener for the list slots. Both outcomes are posted to the UI thread, where the
 * activity's views and lists are changed.
 */
class TeenRefundPartTwoActivity$UploadListCallback implements DynamicMediaUploader.MediaUploadListener {

    TeenRefundPartTwoActivity$UploadListCallback(TeenRefundPartTwoActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onError(String message) {
        this.activity.runOnUiThread(new TeenRefundPartTwoActivity$UploadListFailureTask(this));
    }

    @Override
    public void onSuccess(List<String> paths) {
        this.activity.runOnUiThread(new TeenRefundPartTwoActivity$UploadListSuccessTask(this, paths));
    }

    final TeenRefundPartTwoActivity activity;

    final int requestType;
}
