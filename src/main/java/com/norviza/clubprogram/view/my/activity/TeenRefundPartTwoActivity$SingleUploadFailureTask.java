package com.norviza.clubprogram.view.my.activity;

/**
 * Runs on the UI thread after a single-image upload failed. The slot keeps its old photo; the
 * progress dialog is closed and the user is asked to try again.
 */
class TeenRefundPartTwoActivity$SingleUploadFailureTask implements Runnable {

    TeenRefundPartTwoActivity$SingleUploadFailureTask(TeenRefundPartTwoActivity$SingleUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.dismissProgress();
        this.callback.activity.showToast("上传失败，请重试");
    }

    final TeenRefundPartTwoActivity$SingleUploadCallback callback;
}
