/*
 * Binds MyDressUpActivity's two tab TextViews, their underline views and the ViewPager2 from a
 * root view, and sends clicks on both tabs to onTabClick. The two clickable views are also kept in
 * fields of this binder. After unbind clears the activity's fields, it can still reach those views
 * to remove their click listeners.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class MyDressUpActivity_ViewBinding implements Unbinder {
  private MyDressUpActivity target;

  private View avatarTabView;

  private View chatBubbleTabView;

  @UiThread
  public MyDressUpActivity_ViewBinding(final MyDressUpActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. The description names both, so a
    // missing id reports which field and method depend on it.
    view = Utils.findRequiredView(source, R.id.tv_avatar, "field 'tvAvatar' and method 'onTabClick'");
    target.tvAvatar = Utils.castView(view, R.id.tv_avatar, "field 'tvAvatar'", TextView.class);
    avatarTabView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap on a tab
    // leads to one onTabClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_bubble, "field 'tvChatBubble' and method 'onTabClick'");
    target.tvChatBubble = Utils.castView(view, R.id.tv_chat_bubble, "field 'tvChatBubble'", TextView.class);
    chatBubbleTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    // The underlines are bound as plain Views, so no cast is needed and any view type in the
    // layout is accepted.
    target.ivTabUnderlineAvatar = Utils.findRequiredView(source, R.id.iv_tab_underline_avatar, "field 'ivTabUnderlineAvatar'");
    target.ivTabUnderlineChatBubble = Utils.findRequiredView(source, R.id.iv_tab_underline_chat_bubble, "field 'ivTabUnderlineChatBubble'");
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDressUpActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAvatar = null;
    target.tvChatBubble = null;
    target.ivTabUnderlineAvatar = null;
    target.ivTabUnderlineChatBubble = null;
    target.vPager = null;

    // The anonymous listeners hold the final target reference. Removing them stops the views from
    // keeping the activity reachable after unbind.
    avatarTabView.setOnClickListener(null);
    avatarTabView = null;
    chatBubbleTabView.setOnClickListener(null);
    chatBubbleTabView = null;
  }
}
