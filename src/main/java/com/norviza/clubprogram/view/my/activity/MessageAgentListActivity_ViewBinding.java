/*
 * Connects MessageAgentListActivity's rvList field to the R.id.rv_list view found under the given
 * root, and sets it back to null on unbind. findRequiredViewAsType fails when that id is missing
 * or is not a RecyclerView, so a layout change shows up at bind time rather than as a later null
 * field.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class MessageAgentListActivity_ViewBinding implements Unbinder {
  private MessageAgentListActivity target;

  @UiThread
  public MessageAgentListActivity_ViewBinding(MessageAgentListActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAgentListActivity target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
