/*
 * Binds the five required views of a VideoShowActivity from a source view hierarchy into the
 * activity's fields, and clears them again on unbind. The constructor looks each view up by id and
 * casts it to the field's type. unbind nulls the fields so the activity no longer holds the views,
 * and it may run only once per binding.
 */
package com.norviza.clubprogram.view.community.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class VideoShowActivity_ViewBinding implements Unbinder {
  private VideoShowActivity target;

  @UiThread
  public VideoShowActivity_ViewBinding(VideoShowActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the layout must contain all five ids.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'noDataLayout'", LinearLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager2'", ViewPager2.class);
    target.leftTV = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'leftTV'", TextView.class);
    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'tipsLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoShowActivity target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.noDataLayout = null;
    target.viewPager2 = null;
    target.leftTV = null;
    target.tipsLayout = null;
  }
}
