/*
 * Binds the five view fields of BeautySettingActivity to views in a layout root and clears them
 * again on unbind; the ids match the activity's @BindView annotations.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faceunity.nama.ui.FaceUnityView;

import shengyi.chat.app.R;

public class BeautySettingActivity_ViewBinding implements Unbinder {
    private BeautySettingActivity target;

    @UiThread
    public BeautySettingActivity_ViewBinding(BeautySettingActivity target, View source) {
        // Kept so that unbind can clear the fields of the same activity it bound.
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field that failed.
        target.rlBtnBack = Utils.findRequiredViewAsType(source, R.id.rl_btn_back, "field 'rlBtnBack'", LinearLayout.class);
        target.switchCameraLayout = Utils.findRequiredViewAsType(source, R.id.view_switch_camera, "field 'switchCameraLayout'", FrameLayout.class);
        target.fuView = Utils.findRequiredViewAsType(source, R.id.fu_view, "field 'fuView'", FaceUnityView.class);
        target.beautyButton = Utils.findRequiredViewAsType(source, R.id.btn_beauty, "field 'beautyButton'", LinearLayout.class);
        target.localVideo = Utils.findRequiredViewAsType(source, R.id.local_video_view, "field 'localVideo'", TextureView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BeautySettingActivity target = this.target;
        // A second unbind throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to these views after unbinding.
        target.rlBtnBack = null;
        target.switchCameraLayout = null;
        target.fuView = null;
        target.beautyButton = null;
        target.localVideo = null;
    }
}
