/*
 * Fills the view fields of an EaseChatFragment from its layout and clears them again. The
 * constructor resolves fifteen ids under the root view, from svgaImageView to closeWindowImg. Each
 * one is required and cast to the field's declared type. No click listeners are installed, so
 * unbind only has to null the fields. unbind may run once and throws if the bindings were already
 * cleared.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.norviza.clubprogram.widget.MultiSampleVideo;
import com.norviza.clubprogram.widget.RemovableView;

import shengyi.chat.app.R;

public class EaseChatFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private EaseChatFragment target;

  @UiThread
  public EaseChatFragment_ViewBinding(EaseChatFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here, naming the field from the description
    // string. The fragment therefore never runs with a half-bound layout.
    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svgaImageView, "field 'svgaImageView'", SVGAImageView.class);
    target.cartoonImg = Utils.findRequiredViewAsType(source, R.id.img_cartoon, "field 'cartoonImg'", ImageView.class);
    target.layoutChatGiftAnimation = Utils.findRequiredViewAsType(source, R.id.layout_chat_gift_animation, "field 'layoutChatGiftAnimation'", RelativeLayout.class);
    target.ivChatGift = Utils.findRequiredViewAsType(source, R.id.iv_chat_gift, "field 'ivChatGift'", ImageView.class);
    target.giftNumAnimation = Utils.findRequiredViewAsType(source, R.id.giftNumAnimation, "field 'giftNumAnimation'", SVGAImageView.class);
    // layoutWarn is cast to ImageView, so the layout_warn element must be an ImageView or a
    // subclass of it.
    target.layoutWarn = Utils.findRequiredViewAsType(source, R.id.layout_warn, "field 'layoutWarn'", ImageView.class);
    target.intimacyLevelImg = Utils.findRequiredViewAsType(source, R.id.img_intimacy_level, "field 'intimacyLevelImg'", ImageView.class);
    target.intimacyValueTv = Utils.findRequiredViewAsType(source, R.id.tv_intimacy_value, "field 'intimacyValueTv'", TextView.class);
    target.userVipView = Utils.findRequiredViewAsType(source, R.id.layout_user_vip, "field 'userVipView'", FrameLayout.class);
    target.userCharmView = Utils.findRequiredViewAsType(source, R.id.layout_user_charm, "field 'userCharmView'", FrameLayout.class);
    target.friendLevelImg = Utils.findRequiredViewAsType(source, R.id.img_friend_level, "field 'friendLevelImg'", ImageView.class);
    target.titleRightView = Utils.findRequiredViewAsType(source, R.id.view_title_right, "field 'titleRightView'", LinearLayout.class);
    // floatVideoView and videoPlayer are typed with the app's RemovableView and MultiSampleVideo
    // classes, so those layout elements must be instances of them.
    target.floatVideoView = Utils.findRequiredViewAsType(source, R.id.view_float_video, "field 'floatVideoView'", RemovableView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_item_player, "field 'videoPlayer'", MultiSampleVideo.class);
    target.closeWindowImg = Utils.findRequiredViewAsType(source, R.id.img_close_window, "field 'closeWindowImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EaseChatFragment target = this.target;
    // Guards against a second unbind: the first one sets this.target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are reset, because nothing else was attached to these views during binding.
    target.svgaImageView = null;
    target.cartoonImg = null;
    target.layoutChatGiftAnimation = null;
    target.ivChatGift = null;
    target.giftNumAnimation = null;
    target.layoutWarn = null;
    target.intimacyLevelImg = null;
    target.intimacyValueTv = null;
    target.userVipView = null;
    target.userCharmView = null;
    target.friendLevelImg = null;
    target.titleRightView = null;
    target.floatVideoView = null;
    target.videoPlayer = null;
    target.closeWindowImg = null;
  }
}
