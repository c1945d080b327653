/*
 * Connects MyFragment's view fields and click handling to its inflated layout, and disconnects
 * them again. Plain fields are looked up, type-checked and assigned. Clickable views are
 * additionally kept in this class's own fields, and each gets a listener that forwards the click
 * to the fragment's single onClick(View), which tells them apart by the view passed in. unbind
 * reverses both: it nulls the fragment's fields and then strips the listeners from the kept views.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.widget.AvatarFrameView;
import com.norviza.clubprogram.widget.GradientTextView;

import shengyi.chat.app.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment fragment;

  /**
   * Kept only so unbind can remove the click listener from each clickable view; the fragment
   * fields alone would not be enough, since some clickable views have no fragment field.
   */
  private View rlDiamondView;

  private View rlLevelView;

  private View layoutVoiceItemView;

  private View layoutShareItemView;

  private View layoutSingleShareView;

  private View accountHealthImgView;

  private View layoutUserInfoView;

  private View tvEditDataView;

  private View imgSetView;

  private View imgCopyView;

  private View imgCheckoutView;

  /**
   * The fragment parameter is final because every anonymous listener below captures it.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment fragment, View source) {
    this.fragment = fragment;

    fragment.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    fragment.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", GradientTextView.class);
    fragment.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", ImageView.class);
    fragment.tvCertification = Utils.findRequiredViewAsType(source, R.id.tv_certification, "field 'tvCertification'", TextView.class);
    fragment.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    fragment.tvTitleDiamond = Utils.findRequiredViewAsType(source, R.id.tv_title_diamond, "field 'tvTitleDiamond'", TextView.class);
    fragment.tvDiamondNumber = Utils.findRequiredViewAsType(source, R.id.tv_diamond_number, "field 'tvDiamondNumber'", TextView.class);
    fragment.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    View view;
    // The lookup and the cast are separate steps so the untyped view can be kept for the listener
    // while the typed one goes into the fragment field. The description names both the field and
    // the method, for the error message.
    view = Utils.findRequiredView(source, R.id.rl_diamond, "field 'rlDiamond' and method 'onClick'");
    fragment.rlDiamond = Utils.castView(view, R.id.rl_diamond, "field 'rlDiamond'", RelativeLayout.class);
    rlDiamondView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run again
    // after the previous one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_level, "field 'rlLevel' and method 'onClick'");
    fragment.rlLevel = Utils.castView(view, R.id.rl_level, "field 'rlLevel'", RelativeLayout.class);
    rlLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // Views without click handling are just looked up and assigned.
    fragment.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    fragment.iv_boy_first_recharge = Utils.findRequiredViewAsType(source, R.id.iv_boy_first_recharge, "field 'iv_boy_first_recharge'", ImageView.class);
    fragment.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    fragment.layoutDiamond = Utils.findRequiredViewAsType(source, R.id.layout_diamond, "field 'layoutDiamond'", LinearLayout.class);
    fragment.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_voice_item, "field 'layoutVoiceItem' and method 'onClick'");
    fragment.layoutVoiceItem = Utils.castView(view, R.id.layout_voice_item, "field 'layoutVoiceItem'", FrameLayout.class);
    layoutVoiceItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_item, "field 'layoutShareItem' and method 'onClick'");
    // Bound as an ImageView despite its layout-style name; a view of another type under this id
    // fails here with the quoted field name.
    fragment.layoutShareItem = Utils.castView(view, R.id.layout_share_item, "field 'layoutShareItem'", ImageView.class);
    layoutShareItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.layoutGirlShare = Utils.findRequiredViewAsType(source, R.id.layout_girl_share, "field 'layoutGirlShare'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_single_share, "field 'layoutSingleShare' and method 'onClick'");
    fragment.layoutSingleShare = Utils.castView(view, R.id.layout_single_share, "field 'layoutSingleShare'", ImageView.class);
    layoutSingleShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.tvNewVersionNotice = Utils.findRequiredViewAsType(source, R.id.tv_new_version_notice, "field 'tvNewVersionNotice'", TextView.class);
    fragment.avatarFrameView = Utils.findRequiredViewAsType(source, R.id.view_avatar, "field 'avatarFrameView'", AvatarFrameView.class);
    view = Utils.findRequiredView(source, R.id.img_account_health, "field 'accountHealthImg' and method 'onClick'");
    fragment.accountHealthImg = Utils.castView(view, R.id.img_account_health, "field 'accountHealthImg'", ImageView.class);
    accountHealthImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    // These views have no fragment field; they are looked up only to attach the click forwarder,
    // so the description names just the method.
    view = Utils.findRequiredView(source, R.id.layout_user_info, "method 'onClick'");
    layoutUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_data, "method 'onClick'");
    tvEditDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_set, "method 'onClick'");
    imgSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_copy, "method 'onClick'");
    imgCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_checkout, "method 'onClick'");
    imgCheckoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
  }

  /**
   * Clears the fragment's view fields first, then the listeners. A second call throws because the
   * fragment reference is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.titleBar = null;
    target.tvName = null;
    target.tvVipLevel = null;
    target.tvCertification = null;
    target.tvId = null;
    target.tvTitleDiamond = null;
    target.tvDiamondNumber = null;
    target.tvUserLevel = null;
    target.rlDiamond = null;
    target.rlLevel = null;
    target.tvWithdraw = null;
    target.iv_boy_first_recharge = null;
    target.swipeLayout = null;
    target.layoutDiamond = null;
    target.tvReason = null;
    target.layoutVoiceItem = null;
    target.layoutShareItem = null;
    target.layoutGirlShare = null;
    target.layoutSingleShare = null;
    target.tvNewVersionNotice = null;
    target.avatarFrameView = null;
    target.accountHealthImg = null;
    target.recyclerView = null;

    // Each listener holds the fragment through its captured variable, so removing the listeners
    // stops these views from keeping the fragment reachable after unbinding.
    rlDiamondView.setOnClickListener(null);
    rlDiamondView = null;
    rlLevelView.setOnClickListener(null);
    rlLevelView = null;
    layoutVoiceItemView.setOnClickListener(null);
    layoutVoiceItemView = null;
    layoutShareItemView.setOnClickListener(null);
    layoutShareItemView = null;
    layoutSingleShareView.setOnClickListener(null);
    layoutSingleShareView = null;
    accountHealthImgView.setOnClickListener(null);
    accountHealthImgView = null;
    layoutUserInfoView.setOnClickListener(null);
    layoutUserInfoView = null;
    tvEditDataView.setOnClickListener(null);
    tvEditDataView = null;
    imgSetView.setOnClickListener(null);
    imgSetView = null;
    imgCopyView.setOnClickListener(null);
    imgCopyView = null;
    imgCheckoutView.setOnClickListener(null);
    imgCheckoutView = null;
  }
}
