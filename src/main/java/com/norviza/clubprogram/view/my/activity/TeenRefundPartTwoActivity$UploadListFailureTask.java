package com.norviza.clubprogram.view.my.activity;

/**
 * Runs on the UI thread after a batch upload failed. No thumbnail is added; the progress dialog
 * is closed and the user is asked to try again.
 */
class TeenRefundPartTwoActivity$UploadListFailureTask implements Runnable {

    TeenRefundPartTwoActivity$UploadListFailureTask(TeenRefundPartTwoActivity$UploadListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.dismissProgress();
        this.callback.activity.showToast("上传失败，请重试");
    }

    final TeenRefundPartTwoActivity$UploadListCallback callback;
}
