/*
 * Binds the activity's three tab rows and its pager to views in the layout by id, and clears those
 * fields again on unbind.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class AccostSettingActivity_ViewBinding implements Unbinder {
  private AccostSettingActivity target;

  @UiThread
  public AccostSettingActivity_ViewBinding(AccostSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message, so a layout change fails here rather than as a later null.
    target.llAccostText = Utils.findRequiredViewAsType(source, R.id.ll_accost_text, "field 'llAccostText'", LinearLayout.class);
    target.llAccostAudio = Utils.findRequiredViewAsType(source, R.id.ll_accost_audio, "field 'llAccostAudio'", LinearLayout.class);
    target.llAccostPic = Utils.findRequiredViewAsType(source, R.id.ll_accost_pic, "field 'llAccostPic'", LinearLayout.class);
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccostSettingActivity target = this.target;
    // A second unbind fails fast; the binder drops its target first, then nulls each view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAccostText = null;
    target.llAccostAudio = null;
    target.llAccostPic = null;
    target.vPager = null;
  }
}
