/*
 * Connects ForwardPlatformMsgListActivity's three view fields to the views in its layout and
 * releases them on unbind. Each lookup throws if the id is missing or the view has another type.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norviza.clubprogram.easemob.widget.EaseConversationList;

import shengyi.chat.app.R;

public class ForwardPlatformMsgListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which makes a second unbind throw.
   */
  private ForwardPlatformMsgListActivity target;

  @UiThread
  public ForwardPlatformMsgListActivity_ViewBinding(ForwardPlatformMsgListActivity target,
      View source) {
    this.target = target;

    target.conversationListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'conversationListView'", EaseConversationList.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardPlatformMsgListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the activity's handler sees a null list view and ignores refresh messages.
    target.conversationListView = null;
    target.layoutNoData = null;
    target.swipeLayout = null;
  }
}
