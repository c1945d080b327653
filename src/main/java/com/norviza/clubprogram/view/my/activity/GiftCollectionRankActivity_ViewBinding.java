/*
 * Connects a GiftCollectionRankActivity to the views of its inflated layout, and later disconnects
 * them. The constructor looks up seventeen views under the given source by resource id and stores
 * each one in a field of the target. The activity's fields are usable only after that constructor
 * has run. unbind then clears the same fields and drops the target. The stored target also serves
 * as the marker that the bindings are still live.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norviza.clubprogram.widget.AvatarFrameView;

import shengyi.chat.app.R;

public class GiftCollectionRankActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live. unbind sets it to null, so a second unbind can be
   * detected.
   */
  private GiftCollectionRankActivity target;

  @UiThread
  public GiftCollectionRankActivity_ViewBinding(GiftCollectionRankActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from source, or the view is not of the stated
    // class, ButterKnife's Utils throws an exception whose message carries the field string. A
    // layout change that drops or retypes one of these ids therefore fails here, not later as a
    // null field.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'backTv'", TextView.class);
    target.avatarSecondImg = Utils.findRequiredViewAsType(source, R.id.img_avatar_second, "field 'avatarSecondImg'", ImageView.class);
    target.nameSecondTV = Utils.findRequiredViewAsType(source, R.id.tv_name_second, "field 'nameSecondTV'", TextView.class);
    target.avatarFirstImg = Utils.findRequiredViewAsType(source, R.id.img_avatar_first, "field 'avatarFirstImg'", ImageView.class);
    target.nameFirstTV = Utils.findRequiredViewAsType(source, R.id.tv_name_first, "field 'nameFirstTV'", TextView.class);
    target.avatarThirdImg = Utils.findRequiredViewAsType(source, R.id.img_avatar_third, "field 'avatarThirdImg'", ImageView.class);
    target.nameThirdTV = Utils.findRequiredViewAsType(source, R.id.tv_name_third, "field 'nameThirdTV'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.rankNumTv = Utils.findRequiredViewAsType(source, R.id.tv_rank_number, "field 'rankNumTv'", TextView.class);
    target.rankNumImg = Utils.findRequiredViewAsType(source, R.id.img_rank_icon, "field 'rankNumImg'", ImageView.class);
    target.myContentTv = Utils.findRequiredViewAsType(source, R.id.tv_my_content, "field 'myContentTv'", TextView.class);
    target.giftNumTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'giftNumTv'", TextView.class);
    target.myInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_my_info, "field 'myInfoLayout'", FrameLayout.class);
    // AvatarFrameView is the app's own widget class, so the layout must declare view_avatar as
    // that class or the type check fails.
    target.avatarFrameView = Utils.findRequiredViewAsType(source, R.id.view_avatar, "field 'avatarFrameView'", AvatarFrameView.class);
    target.sendGiftThird = Utils.findRequiredViewAsType(source, R.id.img_send_gift_third, "field 'sendGiftThird'", ImageView.class);
    target.sendGiftSecond = Utils.findRequiredViewAsType(source, R.id.img_send_gift_second, "field 'sendGiftSecond'", ImageView.class);
    target.sendGiftFirst = Utils.findRequiredViewAsType(source, R.id.img_send_gift_first, "field 'sendGiftFirst'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so the lines below can still
    // reach the activity after the binding is marked cleared. A second unbind call throws
    // IllegalStateException on the null check.
    GiftCollectionRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so any later use of
    // these fields fails with NullPointerException.
    target.backTv = null;
    target.avatarSecondImg = null;
    target.nameSecondTV = null;
    target.avatarFirstImg = null;
    target.nameFirstTV = null;
    target.avatarThirdImg = null;
    target.nameThirdTV = null;
    target.recycleView = null;
    target.rankNumTv = null;
    target.rankNumImg = null;
    target.myContentTv = null;
    target.giftNumTv = null;
    target.myInfoLayout = null;
    target.avatarFrameView = null;
    target.sendGiftThird = null;
    target.sendGiftSecond = null;
    target.sendGiftFirst = null;
  }
}
