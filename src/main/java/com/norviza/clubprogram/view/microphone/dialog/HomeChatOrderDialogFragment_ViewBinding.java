/*
 * Fills the dialog's five image fields from its inflated view by resource id and clears them again
 * on unbind. Each instance serves one target and can be unbound only once.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class HomeChatOrderDialogFragment_ViewBinding implements Unbinder {
    private HomeChatOrderDialogFragment target;

    @UiThread
    public HomeChatOrderDialogFragment_ViewBinding(HomeChatOrderDialogFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is missing from the
        // layout or the view found is not an ImageView.
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", ImageView.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img3'", ImageView.class);
        target.img4 = Utils.findRequiredViewAsType(source, R.id.img_4, "field 'img4'", ImageView.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeChatOrderDialogFragment target = this.target;
        // The target reference is dropped on the first call, so a second unbind throws instead of
        // clearing fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
        target.imgClose = null;
    }
}
