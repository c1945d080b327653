/*
 * Binds the five view fields of OrderReplyListActivity. The constructor looks each view up by id
 * in source and casts it, failing with a message naming the field if it is missing or of the wrong
 * type. unbind nulls the fields and drops the target, and it may be called only once.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norviza.clubprogram.easemob.widget.EaseConversationList;

import shengyi.chat.app.R;

public class OrderReplyListActivity_ViewBinding implements Unbinder {
  private OrderReplyListActivity target;

  @UiThread
  public OrderReplyListActivity_ViewBinding(OrderReplyListActivity target, View source) {
    this.target = target;

    target.conversationListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'conversationListView'", EaseConversationList.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    target.cleanImg = Utils.findRequiredViewAsType(source, R.id.img_clean, "field 'cleanImg'", ImageView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backImg'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReplyListActivity target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conversationListView = null;
    target.layoutNoData = null;
    target.cleanImg = null;
    target.backImg = null;
    target.swipeLayout = null;
  }
}
