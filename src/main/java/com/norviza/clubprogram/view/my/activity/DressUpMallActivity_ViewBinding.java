/*
 * Looks up the mall screen's views by id with ButterKnife's Utils and routes clicks on the three
 * tab labels to the activity's onTabClick through DebouncingOnClickListener, which drops repeated
 * clicks that arrive in quick succession. The tab views are also kept in this object so that
 * unbind can remove their click listeners after it has nulled the activity's fields. Every lookup
 * throws if its view is missing or has the wrong type. unbind may run only once.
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

public class DressUpMallActivity_ViewBinding implements Unbinder {
  private DressUpMallActivity target;

  /**
   * These three references stay valid after unbind has nulled target's fields, so the listeners
   * can still be removed.
   */
  private View avatarTabView;

  private View chatBubbleTabView;

  private View commodityTabView;

  @UiThread
  public DressUpMallActivity_ViewBinding(final DressUpMallActivity target, View source) {
    this.target = target;

    View view;
    // Each tab is found as a plain View and then cast, because the same view serves as the field's
    // value and as the click source. The error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_avatar, "field 'tvAvatar' and method 'onTabClick'");
    target.tvAvatar = Utils.castView(view, R.id.tv_avatar, "field 'tvAvatar'", TextView.class);
    avatarTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commodity, "field 'tvCommodity' and method 'onTabClick'");
    target.tvCommodity = Utils.castView(view, R.id.tv_commodity, "field 'tvCommodity'", TextView.class);
    commodityTabView = view;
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
    // The underlines are bound as plain Views, because only their visibility is changed.
    target.ivTabUnderlineAvatar = Utils.findRequiredView(source, R.id.iv_tab_underline_avatar, "field 'ivTabUnderlineAvatar'");
    target.ivTabUnderlineCommodity = Utils.findRequiredView(source, R.id.iv_tab_underline_commodity, "field 'ivTabUnderlineCommodity'");
    target.ivTabUnderlineChatBubble = Utils.findRequiredView(source, R.id.iv_tab_underline_chat_bubble, "field 'ivTabUnderlineChatBubble'");
    // The pager and right title text are bound by type only; no listener is attached to them here.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DressUpMallActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAvatar = null;
    target.tvCommodity = null;
    target.tvChatBubble = null;
    target.ivTabUnderlineAvatar = null;
    target.ivTabUnderlineCommodity = null;
    target.ivTabUnderlineChatBubble = null;
    target.tvRight = null;
    target.vPager = null;

    // Removing the listeners keeps a later tap from calling onTabClick on the released activity;
    // the fields are then dropped as well.
    avatarTabView.setOnClickListener(null);
    avatarTabView = null;
    commodityTabView.setOnClickListener(null);
    commodityTabView = null;
    chatBubbleTabView.setOnClickListener(null);
    chatBubbleTabView = null;
  }
}
