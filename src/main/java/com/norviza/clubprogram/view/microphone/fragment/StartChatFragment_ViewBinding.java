/*
 * Connects StartChatFragment's view fields to the views in its layout. The constructor looks up
 * each id in the source view and assigns the result to the matching field, and unbind clears those
 * fields again. Utils.findRequiredViewAsType throws if an id is missing or its view has another
 * type, and the field name it is given appears in the message. unbind can run only once; a second
 * call throws IllegalStateException because target has already been cleared.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class StartChatFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as released.
   */
  private StartChatFragment target;

  @UiThread
  public StartChatFragment_ViewBinding(StartChatFragment target, View source) {
    this.target = target;

    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", FrameLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
    target.newTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_new_title, "field 'newTitleTv'", TextView.class);
    target.newLineTv = Utils.findRequiredViewAsType(source, R.id.tv_new_line, "field 'newLineTv'", TextView.class);
    target.oldTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_old_title, "field 'oldTitleTv'", TextView.class);
    target.oldLineTv = Utils.findRequiredViewAsType(source, R.id.tv_old_line, "field 'oldLineTv'", TextView.class);
    target.newLayout = Utils.findRequiredViewAsType(source, R.id.view_new, "field 'newLayout'", LinearLayout.class);
    target.oldLayout = Utils.findRequiredViewAsType(source, R.id.view_old, "field 'oldLayout'", LinearLayout.class);
    target.refreshImg = Utils.findRequiredViewAsType(source, R.id.img_refresh, "field 'refreshImg'", ImageView.class);
    target.viewNewNew = Utils.findRequiredViewAsType(source, R.id.view_new_new, "field 'viewNewNew'", LinearLayout.class);
    target.tvNewNewTitle = Utils.findRequiredViewAsType(source, R.id.tv_new_new_title, "field 'tvNewNewTitle'", TextView.class);
    target.tvNewNewLine = Utils.findRequiredViewAsType(source, R.id.tv_new_new_line, "field 'tvNewNewLine'", TextView.class);
    target.tvOneClickAccost = Utils.findRequiredViewAsType(source, R.id.tv_one_click_accost, "field 'tvOneClickAccost'", TextView.class);
    target.tvOneClickSetting = Utils.findRequiredViewAsType(source, R.id.tv_one_click_setting, "field 'tvOneClickSetting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeat call fails at the check above instead of
    // running again.
    this.target = null;

    // Nulling every field drops the fragment's references to its views, so code that reads them
    // afterwards sees null.
    target.layoutTitle = null;
    target.viewpager = null;
    target.newTitleTv = null;
    target.newLineTv = null;
    target.oldTitleTv = null;
    target.oldLineTv = null;
    target.newLayout = null;
    target.oldLayout = null;
    target.refreshImg = null;
    target.viewNewNew = null;
    target.tvNewNewTitle = null;
    target.tvNewNewLine = null;
    target.tvOneClickAccost = null;
    target.tvOneClickSetting = null;
  }
}
