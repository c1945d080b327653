/*
 * Connects the thirteen view fields of BeautyCameraActivity to views in an inflated layout, and
 * disconnects them again. The constructor looks up each id in source and casts the view to its
 * field's type, throwing if an id is missing or the type does not match. unbind sets every field
 * and the stored target to null, so a second call throws IllegalStateException.
 */
package com.norviza.clubprogram.view.club.activity;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faceunity.nama.ui.FaceUnityView;
import com.norviza.clubprogram.widget.CircularProgressView;

import shengyi.chat.app.R;

public class BeautyCameraActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings have already been cleared.
   */
  private BeautyCameraActivity target;

  @UiThread
  public BeautyCameraActivity_ViewBinding(BeautyCameraActivity target, View source) {
    this.target = target;

    // Each lookup puts the field name in its message, so a mismatch with the layout shows which
    // field failed.
    target.progressBarRecord = Utils.findRequiredViewAsType(source, R.id.progress_bar_progress, "field 'progressBarRecord'", CircularProgressView.class);
    target.recordActionImg = Utils.findRequiredViewAsType(source, R.id.iv_record_action, "field 'recordActionImg'", ImageView.class);
    target.beautyActionImg = Utils.findRequiredViewAsType(source, R.id.img_beauty_action, "field 'beautyActionImg'", ImageView.class);
    target.faceUnityView = Utils.findRequiredViewAsType(source, R.id.fu_view, "field 'faceUnityView'", FaceUnityView.class);
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackView'", ImageView.class);
    target.mCameraChange = Utils.findRequiredViewAsType(source, R.id.btn_switch_camera, "field 'mCameraChange'", ImageView.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.gl_surface, "field 'mSurfaceView'", GLSurfaceView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'bottomView'", LinearLayout.class);
    target.reRecordActionImg = Utils.findRequiredViewAsType(source, R.id.img_re_record_action, "field 'reRecordActionImg'", ImageView.class);
    target.commitActionImg = Utils.findRequiredViewAsType(source, R.id.img_commit_action, "field 'commitActionImg'", ImageView.class);
    target.timeTipTv = Utils.findRequiredViewAsType(source, R.id.tv_time_tip, "field 'timeTipTv'", TextView.class);
    target.commitTipTv = Utils.findRequiredViewAsType(source, R.id.tv_commit_tip, "field 'commitTipTv'", TextView.class);
    target.reRecordTipTv = Utils.findRequiredViewAsType(source, R.id.tv_re_record_tip, "field 'reRecordTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautyCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binder drops its reference to the activity even if a
    // later step fails.
    this.target = null;

    target.progressBarRecord = null;
    target.recordActionImg = null;
    target.beautyActionImg = null;
    target.faceUnityView = null;
    target.mBackView = null;
    target.mCameraChange = null;
    target.mSurfaceView = null;
    target.bottomView = null;
    target.reRecordActionImg = null;
    target.commitActionImg = null;
    target.timeTipTv = null;
    target.commitTipTv = null;
    target.reRecordTipTv = null;
  }
}
