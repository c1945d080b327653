package com.norviza.clubprogram.view.my.activity;

import java.util.List;

/**
 * Runs on the UI thread. It adds each uploaded URL as a thumbnail in order, then closes the
 * progress dialog.
 */
class TeenRefundPartTwoActivity$UploadListSuccessTask implements Runnable {

    TeenRefundPartTwoActivity$UploadListSuccessTask(TeenRefundPartTwoActivity$UploadListCallback callback, List paths) {
        this.callback = callback;
        this.paths = paths;
    }

    @Override
    public void run() {
        for (Object path : this.paths) {
            String photo = (String) path;
            this.callback.activity.addPhotoView(photo, this.callback.requestType);
        }

        this.callback.activity.dismissProgress();
    }

    final List paths;

    final TeenRefundPartTwoActivity$UploadListCallback callback;
}
