/*
 * Attaches StartChatSubFragment's four view fields from the inflated layout in the constructor and
 * sets them back to null in unbind. Utils.findRequiredViewAsType throws when an id is missing or
 * its view has another type. A second unbind throws IllegalStateException.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class StartChatSubFragment_ViewBinding implements Unbinder {
  private StartChatSubFragment target;

  @UiThread
  public StartChatSubFragment_ViewBinding(StartChatSubFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvAccostTime = Utils.findRequiredViewAsType(source, R.id.tv_accost_time, "field 'tvAccostTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartChatSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail at the null check above.
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
    target.tvTip = null;
    target.tvAccostTime = null;
  }
}
