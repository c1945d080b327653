/*
 * Receives the outcome of the camera permission request made by AuthenticationFragment. On grant
 * it opens CameraActivity for a photo with request code 1, which the fragment's onActivityResult
 * checks. On denial it shows a confirm dialog whose action opens the app's settings page.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import com.norviza.clubprogram.view.main.activity.CameraActivity;

import permission.PermissionHelper;

import app.util.AppUtils;
import app.util.DialogUtils;

class CameraPermissionCallback implements PermissionHelper.PermissionCallback {

    final AuthenticationFragment fragment;

    CameraPermissionCallback(AuthenticationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        // The request code 1 must match the requestCode check in
        // AuthenticationFragment.onActivityResult, or the captured photo is never uploaded.
        CameraActivity.startPhotoFromFragment(fragment, true, 1);
    }

    @Override
    public void onDenied() {
        DialogUtils.createConfirmDialog(fragment.getActivity(),
                "\u53bb\u7533\u8bf7\u6743\u9650",
                "\u76f8\u673a\u6743\u9650\u88ab\u4f60\u7981\u6b62\u4e86\uff0c\u65e0\u6cd5\u5b8c\u6210\u62cd\u7167\u529f\u80fd\uff0c\u662f\u5426\u8981\u53bb\u91cd\u65b0\u8bbe\u7f6e\uff1f",
                (dialog, which) -> {
                    // Opens the system settings page for this app, then dismisses the dialog.
                    AppUtils.openAppSettings(fragment.getActivity());
                    dialog.dismiss();
                }).show();
    }
}
