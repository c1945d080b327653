/*
 * Binds EditAvatarActivity's three view fields by id and forwards clicks on the change-avatar text
 * and back image to its onClick. unbind undoes every step: it clears the target reference first,
 * so a second unbind throws IllegalStateException, then nulls the activity's fields and removes
 * both click listeners so the views no longer call into the activity.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class EditAvatarActivity_ViewBinding implements Unbinder {
  private EditAvatarActivity target;

  /**
   * Kept only so unbind can detach the click listener set on this view.
   */
  private View changeAvatarView;

  private View backView;

  @UiThread
  public EditAvatarActivity_ViewBinding(final EditAvatarActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_change_avatar, "field 'tvChangeAvatar' and method 'onClick'");
    target.tvChangeAvatar = Utils.castView(view, R.id.tv_change_avatar, "field 'tvChangeAvatar'", TextView.class);
    changeAvatarView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to target.onClick,
    // so one tap starts one picker or back action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // ivAvatar gets no click listener, so unbind only has to null its field.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAvatarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangeAvatar = null;
    target.imageBack = null;
    target.ivAvatar = null;

    changeAvatarView.setOnClickListener(null);
    changeAvatarView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
