/*
 * Binds the nine @BindView fields of ChatLiveCameraActivity to views looked up by id in the given
 * source view. unbind sets them all to null again. Each lookup casts the view to the field's type,
 * and the description string names the field in the error raised when the view is missing or of
 * the wrong type. The binding keeps its target until unbind is called.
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

public class ChatLiveCameraActivity_ViewBinding implements Unbinder {
  private ChatLiveCameraActivity target;

  @UiThread
  public ChatLiveCameraActivity_ViewBinding(ChatLiveCameraActivity target, View source) {
    this.target = target;

    // Each call throws instead of returning null, so after the constructor every listed field
    // holds a view.
    target.progressBarRecord = Utils.findRequiredViewAsType(source, R.id.progress_bar_progress, "field 'progressBarRecord'", CircularProgressView.class);
    target.recordActionImg = Utils.findRequiredViewAsType(source, R.id.iv_record_action, "field 'recordActionImg'", ImageView.class);
    target.beautyActionImg = Utils.findRequiredViewAsType(source, R.id.img_beauty_action, "field 'beautyActionImg'", ImageView.class);
    target.faceUnityView = Utils.findRequiredViewAsType(source, R.id.fu_view, "field 'faceUnityView'", FaceUnityView.class);
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackView'", ImageView.class);
    target.mCameraChange = Utils.findRequiredViewAsType(source, R.id.btn_switch_camera, "field 'mCameraChange'", ImageView.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.gl_surface, "field 'mSurfaceView'", GLSurfaceView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'bottomView'", LinearLayout.class);
    target.timeTipTv = Utils.findRequiredViewAsType(source, R.id.tv_time_tip, "field 'timeTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatLiveCameraActivity target = this.target;
    // A second unbind finds target already null and throws, because target is cleared before the
    // fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarRecord = null;
    target.recordActionImg = null;
    target.beautyActionImg = null;
    target.faceUnityView = null;
    target.mBackView = null;
    target.mCameraChange = null;
    target.mSurfaceView = null;
    target.bottomView = null;
    target.timeTipTv = null;
  }
}
