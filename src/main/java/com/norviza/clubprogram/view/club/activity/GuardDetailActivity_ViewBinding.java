/*
 * Binds GuardDetailActivity's annotated view fields: the constructor looks up each id in the
 * source view and assigns it, and unbind clears the fields again. Utils.findRequiredViewAsType
 * throws when an id is missing or the view has another type. The layout must therefore hold all
 * ten views with the declared types. The quoted field names appear only in those error messages.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class GuardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the binder as already used.
   */
  private GuardDetailActivity target;

  @UiThread
  public GuardDetailActivity_ViewBinding(GuardDetailActivity target, View source) {
    this.target = target;

    // Each field is looked up on its own, but a failure on any one stops the fields after it from
    // being set.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'backTv'", TextView.class);
    target.guardTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_guard_time, "field 'guardTimeTv'", TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.view_avatar, "field 'avatarView'", LinearLayout.class);
    target.guardValueTv = Utils.findRequiredViewAsType(source, R.id.tv_guard_value, "field 'guardValueTv'", TextView.class);
    target.guardFemaleAvatar = Utils.findRequiredViewAsType(source, R.id.img_guard_female_avatar, "field 'guardFemaleAvatar'", ImageView.class);
    target.guardMaleAvatar = Utils.findRequiredViewAsType(source, R.id.img_guard_male_avatar, "field 'guardMaleAvatar'", ImageView.class);
    target.guardTip1View = Utils.findRequiredViewAsType(source, R.id.view_guard_tip_1, "field 'guardTip1View'", LinearLayout.class);
    target.guardTip2View = Utils.findRequiredViewAsType(source, R.id.view_guard_tip_2, "field 'guardTip2View'", LinearLayout.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
    target.guardRule1Tv = Utils.findRequiredViewAsType(source, R.id.tv_guard_rule1, "field 'guardRule1Tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardDetailActivity target = this.target;
    // A second unbind fails at once instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view so the binder keeps no references; activity code that runs later sees
    // null fields.
    target.backTv = null;
    target.guardTimeTv = null;
    target.avatarView = null;
    target.guardValueTv = null;
    target.guardFemaleAvatar = null;
    target.guardMaleAvatar = null;
    target.guardTip1View = null;
    target.guardTip2View = null;
    target.confirmTv = null;
    target.guardRule1Tv = null;
  }
}
