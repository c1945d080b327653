/*
 * Looks up the preview activity's image view, video view and two button views in the given root
 * view and assigns them to its fields. unbind nulls those fields again and can run only once per
 * binding.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

/**
 * Binds MultiMediaPreviewActivity's four views by id; the activity sets its own click listeners.
 */
public class MultiMediaPreviewActivity_ViewBinding implements Unbinder {
    private MultiMediaPreviewActivity target;

    @UiThread
    public MultiMediaPreviewActivity_ViewBinding(MultiMediaPreviewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is of
        // another class; the quoted field name goes into that error.
        target.previewImg = Utils.findRequiredViewAsType(source, R.id.img_preview, "field 'previewImg'", ImageView.class);
        target.previewVideo = Utils.findRequiredViewAsType(source, R.id.video_preview, "field 'previewVideo'", VideoView.class);
        target.retakeTv = Utils.findRequiredViewAsType(source, R.id.tv_retake, "field 'retakeTv'", TextView.class);
        target.confirmTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiMediaPreviewActivity target = this.target;
        // A second unbind fails this check, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.previewImg = null;
        target.previewVideo = null;
        target.retakeTv = null;
        target.confirmTv = null;
    }
}
