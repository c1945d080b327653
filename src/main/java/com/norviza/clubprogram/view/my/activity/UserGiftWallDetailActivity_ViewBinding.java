/*
 * Butter Knife binding for the gift wall activity: the constructor looks up each view by id in the
 * given root and assigns it to the matching activity field, and unbind releases them again.
 * Binding must happen once, before the activity touches its views, and unbind may be called only
 * once.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class UserGiftWallDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private UserGiftWallDetailActivity target;

  @UiThread
  public UserGiftWallDetailActivity_ViewBinding(UserGiftWallDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not in the layout or the view has another type;
    // the quoted text names the field in that error.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'backTv'", TextView.class);
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'avatarImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.giftWallAllTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_wall_all, "field 'giftWallAllTv'", TextView.class);
    target.giftWallSendTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_wall_send, "field 'giftWallSendTv'", TextView.class);
    target.giftWallReceivedTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_wall_received, "field 'giftWallReceivedTv'", TextView.class);
    target.giftWallRankTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_wall_rank, "field 'giftWallRankTv'", TextView.class);
    target.recycleViewTab = Utils.findRequiredViewAsType(source, R.id.recycle_tab, "field 'recycleViewTab'", RecyclerView.class);
    target.recycleViewContent = Utils.findRequiredViewAsType(source, R.id.recycle_content, "field 'recycleViewContent'", RecyclerView.class);
    target.scrollTipImg = Utils.findRequiredViewAsType(source, R.id.img_scroll_tip, "field 'scrollTipImg'", ImageView.class);
    target.showUnlockTv = Utils.findRequiredViewAsType(source, R.id.tv_show_unlock, "field 'showUnlockTv'", TextView.class);
    target.showLockTv = Utils.findRequiredViewAsType(source, R.id.tv_show_lock, "field 'showLockTv'", TextView.class);
    target.giftBonusImg = Utils.findRequiredViewAsType(source, R.id.img_gift_bonus, "field 'giftBonusImg'", ImageView.class);
    target.giftCollectionRankView = Utils.findRequiredViewAsType(source, R.id.view_gift_collection_rank, "field 'giftCollectionRankView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGiftWallDetailActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before its fields are nulled, so this binding no longer
    // retains it.
    this.target = null;

    // After this the activity must not use any bound view field, since each one is null.
    target.backTv = null;
    target.avatarImg = null;
    target.nameTv = null;
    target.giftWallAllTv = null;
    target.giftWallSendTv = null;
    target.giftWallReceivedTv = null;
    target.giftWallRankTv = null;
    target.recycleViewTab = null;
    target.recycleViewContent = null;
    target.scrollTipImg = null;
    target.showUnlockTv = null;
    target.showLockTv = null;
    target.giftBonusImg = null;
    target.giftCollectionRankView = null;
  }
}
