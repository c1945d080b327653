package com.norviza.clubprogram.view.my.activity;

import com.luck.picture.lib.basic.PictureSelector;
import com.norviza.clubprogram.utils.pictureselector.ImageEngineFactory;

import permission.PermissionHelper;

/**
 * Opens the gallery for a single-image slot, allowing one selection. Denial does nothing, so the
 * slot stays as it was and no progress dialog appears.
 */
class TeenRefundPartTwoActivity$GalleryPermissionCallback implements PermissionHelper.PermissionCallback {

    TeenRefundPartTwoActivity$GalleryPermissionCallback(TeenRefundPartTwoActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onGranted() {
        PictureSelector.create(this.activity).openGallery(1).setImageEngine(ImageEngineFactory.create()).isPageSyncAlbumCount(true).isGif(false).setSelectionMode(2).isDisplayCamera(true).setMaxSelectNum(1).forResult(new TeenRefundPartTwoActivity$GalleryResultListener(this));
    }

    @Override
    public void onDenied() {
    }

    final TeenRefundPartTwoActivity activity;

    final int requestType;
}
