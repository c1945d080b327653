/*
 * Binds the views of a UserDataFragment from an inflated layout into its fields and clears them
 * again. The constructor looks up each view by id and casts it to the field's type, failing with
 * the quoted field name if a view is missing. unbind drops the link to the fragment and nulls
 * every field it set, and throws if called a second time, so each binding can be unbound once.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class UserDataFragment_ViewBinding implements Unbinder {
  /**
   * Target fragment; set by the constructor and nulled by unbind, which uses that null to detect a
   * repeated call.
   */
  private UserDataFragment fragment;

  @UiThread
  public UserDataFragment_ViewBinding(UserDataFragment fragment, View source) {
    this.fragment = fragment;
    fragment.rbSend = Utils.findRequiredViewAsType(source, R.id.rb_send, "field 'rbSend'", RadioButton.class);
    fragment.rbReceive = Utils.findRequiredViewAsType(source,R.id.rb_receive, "field 'rbReceive'", RadioButton.class);
    fragment.rbGiftList = Utils.findRequiredViewAsType(source, R.id.rb_gift_list, "field 'rbGiftList'", RadioButton.class);
    fragment.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    fragment.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    fragment.layout_gift_wall = Utils.findRequiredViewAsType(source, R.id.layout_gift_wall, "field 'layout_gift_wall'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDataFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.rbSend = null;
    fragment.rbReceive = null;
    fragment.rbGiftList = null;
    fragment.rvGift = null;
    fragment.radioGroup = null;
    fragment.layout_gift_wall = null;
  }
}
