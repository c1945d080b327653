/*
 * Connects eleven MainActivity fields to their views and clears them on unbind: the content frame,
 * five tab radio buttons and their radio group, three unread-count text views, and the top reward
 * notice view. Each lookup checks the view's id and type in source. A layout that lacks one of
 * these ids, or holds another type under it, fails when binding, with the field named in the
 * message.
 */
package com.norviza.clubprogram.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norviza.clubprogram.widget.TopRewardNoticeView;

import shengyi.chat.app.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Must run on the UI thread. Each assignment writes straight into the target's fields, so
   * renaming a field in MainActivity needs the same change here.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.tabCall = Utils.findRequiredViewAsType(source, R.id.tab_call, "field 'tabCall'", RadioButton.class);
    target.tabList = Utils.findRequiredViewAsType(source, R.id.tab_list, "field 'tabList'", RadioButton.class);
    target.tabDynamic = Utils.findRequiredViewAsType(source, R.id.tab_dynamic, "field 'tabDynamic'", RadioButton.class);
    target.tabMessage = Utils.findRequiredViewAsType(source, R.id.tab_message, "field 'tabMessage'", RadioButton.class);
    target.tabMy = Utils.findRequiredViewAsType(source, R.id.tab_my, "field 'tabMy'", RadioButton.class);
    target.mainRadioGroup = Utils.findRequiredViewAsType(source, R.id.main_radioGroup, "field 'mainRadioGroup'", RadioGroup.class);
    target.unreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadMsgNumber'", TextView.class);
    target.unreadOrder = Utils.findRequiredViewAsType(source, R.id.unread_order, "field 'unreadOrder'", TextView.class);
    target.myFragmentUnreadNumTv = Utils.findRequiredViewAsType(source, R.id.my_fragment_unread_msg_number, "field 'myFragmentUnreadNumTv'", TextView.class);
    target.topRewardNotice = Utils.findRequiredViewAsType(source, R.id.top_reward_notice, "field 'topRewardNotice'", TopRewardNoticeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because target was already cleared. Nulling the fields means the
    // activity no longer holds its views after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame = null;
    target.tabCall = null;
    target.tabList = null;
    target.tabDynamic = null;
    target.tabMessage = null;
    target.tabMy = null;
    target.mainRadioGroup = null;
    target.unreadMsgNumber = null;
    target.unreadOrder = null;
    target.myFragmentUnreadNumTv = null;
    target.topRewardNotice = null;
  }
}
