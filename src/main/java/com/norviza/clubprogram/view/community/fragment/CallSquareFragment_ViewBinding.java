/*
 * Binds CallSquareFragment's list, refresh layout and empty layout by id in the constructor and
 * sets all three back to null in unbind. findRequiredViewAsType fails when no view with the id
 * exists or the view has another type.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class CallSquareFragment_ViewBinding implements Unbinder {
  private CallSquareFragment target;

  @UiThread
  public CallSquareFragment_ViewBinding(CallSquareFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallSquareFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
    target.noDataLayout = null;
  }
}
