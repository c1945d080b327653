/*
 * Binds the text fragment's four annotated view fields from its layout; unbind clears them and
 * then refuses a second call with an exception.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class AccostSettingTextFragment_ViewBinding implements Unbinder {
  private AccostSettingTextFragment target;

  @UiThread
  public AccostSettingTextFragment_ViewBinding(AccostSettingTextFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has the wrong type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.addAccost = Utils.findRequiredViewAsType(source, R.id.tv_add_accost, "field 'addAccost'", TextView.class);
    target.layoutTips = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'layoutTips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccostSettingTextFragment target = this.target;
    // A repeated unbind fails loudly rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recycleView = null;
    target.addAccost = null;
    target.layoutTips = null;
  }
}
