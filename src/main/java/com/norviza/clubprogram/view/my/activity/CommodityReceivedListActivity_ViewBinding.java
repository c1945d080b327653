/*
 * Looks up the list activity's RecyclerView and unread TextView by id with ButterKnife's Utils and
 * assigns them to the activity's fields. Each lookup throws if the view is missing or has the
 * wrong type; unbind clears both fields again.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class CommodityReceivedListActivity_ViewBinding implements Unbinder {
  private CommodityReceivedListActivity target;

  @UiThread
  public CommodityReceivedListActivity_ViewBinding(CommodityReceivedListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_content, "field 'recyclerView'", RecyclerView.class);
    target.tvMyReceivedOrderUnread = Utils.findRequiredViewAsType(source, R.id.tv_my_received_order_unread, "field 'tvMyReceivedOrderUnread'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityReceivedListActivity target = this.target;
    // unbind may run only once, because the first call clears target and a second call then
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.recyclerView = null;
    target.tvMyReceivedOrderUnread = null;
  }
}
