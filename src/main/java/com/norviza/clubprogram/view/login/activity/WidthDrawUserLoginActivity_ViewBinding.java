/*
 * Connects five text views of the WidthDrawUserLoginActivity layout to that activity and sends all
 * of their clicks to its single onClick method. The constructor looks up each view by id in the
 * source view, casts it to TextView, stores it in the matching activity field and attaches a
 * debouncing click listener. It also keeps its own reference to each view so that unbind can
 * detach those listeners later. The constructor runs once on the UI thread, and unbind can succeed
 * only once after that.
 */
package com.norviza.clubprogram.view.login.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class WidthDrawUserLoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private WidthDrawUserLoginActivity target;

  private View nickNameView;

  private View logoutView;

  private View inviteFriendView;

  private View accountDetailView;

  private View withDrawView;

  @UiThread
  public WidthDrawUserLoginActivity_ViewBinding(final WidthDrawUserLoginActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName' and method 'onClick'");
    target.tvNickName = Utils.castView(view, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    nickNameView = view;
    // DebouncingOnClickListener drops clicks that come too soon after a previous one. All five
    // views share onClick, so that method has to tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_friend, "field 'tvInviteFriend' and method 'onClick'");
    target.tvInviteFriend = Utils.castView(view, R.id.tv_invite_friend, "field 'tvInviteFriend'", TextView.class);
    inviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_detail, "field 'tvAccountDetail' and method 'onClick'");
    target.tvAccountDetail = Utils.castView(view, R.id.tv_account_detail, "field 'tvAccountDetail'", TextView.class);
    accountDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_with_draw, "field 'tvWithDraw' and method 'onClick'");
    target.tvWithDraw = Utils.castView(view, R.id.tv_with_draw, "field 'tvWithDraw'", TextView.class);
    withDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WidthDrawUserLoginActivity target = this.target;
    // A second call fails here instead of clearing the fields twice, because the first call
    // already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNickName = null;
    target.tvLogout = null;
    target.tvInviteFriend = null;
    target.tvAccountDetail = null;
    target.tvWithDraw = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listener classes.
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    inviteFriendView.setOnClickListener(null);
    inviteFriendView = null;
    accountDetailView.setOnClickListener(null);
    accountDetailView = null;
    withDrawView.setOnClickListener(null);
    withDrawView = null;
  }
}
