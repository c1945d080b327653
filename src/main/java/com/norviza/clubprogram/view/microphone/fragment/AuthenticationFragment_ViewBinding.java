/*
 * Copies seven views from AuthenticationFragment's layout into its fields by id and nulls them
 * again in unbind. It sets no listeners, since the fragment attaches its own click handlers in
 * initView. Those fields stay null until this constructor has run.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class AuthenticationFragment_ViewBinding implements Unbinder {
  private AuthenticationFragment target;

  @UiThread
  public AuthenticationFragment_ViewBinding(AuthenticationFragment target, View source) {
    this.target = target;

    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_status_bar, "field 'statusBarLayout'", FrameLayout.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.imgFaceFailed = Utils.findRequiredViewAsType(source, R.id.img_face_failed_tip, "field 'imgFaceFailed'", ImageView.class);
    target.tvRealNameResult = Utils.findRequiredViewAsType(source, R.id.tv_real_name_result, "field 'tvRealNameResult'", TextView.class);
    target.tvFaceResult = Utils.findRequiredViewAsType(source, R.id.tv_face_result, "field 'tvFaceResult'", TextView.class);
    target.tvVoiceResult = Utils.findRequiredViewAsType(source, R.id.tv_voice_result, "field 'tvVoiceResult'", TextView.class);
    target.tvFaceFailedTip = Utils.findRequiredViewAsType(source, R.id.tv_face_failed_tip, "field 'tvFaceFailedTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationFragment target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarLayout = null;
    target.tvIntro = null;
    target.imgFaceFailed = null;
    target.tvRealNameResult = null;
    target.tvFaceResult = null;
    target.tvVoiceResult = null;
    target.tvFaceFailedTip = null;
  }
}
