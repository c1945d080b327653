/*
 * Connects MyBlackListActivity's swipe layout and list fields to the R.id.swipeLayout and
 * R.id.recycleView views under the given root, and clears both on unbind. Each lookup fails when
 * its id is missing or has another view type. The activity can therefore rely on both fields being
 * set once binding returns.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class MyBlackListActivity_ViewBinding implements Unbinder {
  private MyBlackListActivity target;

  @UiThread
  public MyBlackListActivity_ViewBinding(MyBlackListActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBlackListActivity target = this.target;
    // Guards against a second unbind. The first call sets target to null, so the next one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recycleView = null;
  }
}
