package com.norviza.clubprogram.view.my.activity;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * Forwards the picked image to the upload with the slot's request type. Cancelling leaves the slot
 * unchanged.
 */
class TeenRefundPartTwoActivity$GalleryResultListener implements OnResultCallbackListener<LocalMedia> {

    TeenRefundPartTwoActivity$GalleryResultListener(TeenRefundPartTwoActivity$GalleryPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        this.callback.activity.uploadSelectedMedia(this.callback.requestType, result);
    }

    @Override
    public void onCancel() {
    }

    final TeenRefundPartTwoActivity$GalleryPermissionCallback callback;
}
