/*
 * Binds InviteRecordActivity's two tab layouts, its ViewPager2 and its search icon by id from the
 * given source. Each lookup fails with an exception naming the field if the view is absent or of
 * another class, so every one of the four is required.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class InviteRecordActivity_ViewBinding implements Unbinder {
  private InviteRecordActivity target;

  @UiThread
  public InviteRecordActivity_ViewBinding(InviteRecordActivity target, View source) {
    this.target = target;

    target.llUnAuth = Utils.findRequiredViewAsType(source, R.id.ll_un_auth, "field 'llUnAuth'", LinearLayout.class);
    target.llAuth = Utils.findRequiredViewAsType(source, R.id.ll_auth, "field 'llAuth'", LinearLayout.class);
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager2.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'searchImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind clears all four fields and the stored target; a second call throws
    // IllegalStateException because the target is then null.
    InviteRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llUnAuth = null;
    target.llAuth = null;
    target.vPager = null;
    target.searchImg = null;
  }
}
