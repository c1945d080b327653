/*
 * Resolves seven required views of a PubChatFragment's layout into its fields, casting each one to
 * the field's type, and nulls them again in unbind. It shares the gift-animation and layout_warn
 * ids with the EaseChatFragment binding. It adds tvChatCount and imgOpenStatus. No listeners are
 * set, and unbind may run only once, throwing on a second call.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;

import shengyi.chat.app.R;

public class PubChatFragment_ViewBinding implements Unbinder {
  private PubChatFragment target;

  @UiThread
  public PubChatFragment_ViewBinding(PubChatFragment target, View source) {
    this.target = target;

    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svgaImageView, "field 'svgaImageView'", SVGAImageView.class);
    target.layoutChatGiftAnimation = Utils.findRequiredViewAsType(source, R.id.layout_chat_gift_animation, "field 'layoutChatGiftAnimation'", RelativeLayout.class);
    target.ivChatGift = Utils.findRequiredViewAsType(source, R.id.iv_chat_gift, "field 'ivChatGift'", ImageView.class);
    target.giftNumAnimation = Utils.findRequiredViewAsType(source, R.id.giftNumAnimation, "field 'giftNumAnimation'", SVGAImageView.class);
    // As in the EaseChatFragment binding, layout_warn must be an ImageView in this layout.
    target.layoutWarn = Utils.findRequiredViewAsType(source, R.id.layout_warn, "field 'layoutWarn'", ImageView.class);
    target.tvChatCount = Utils.findRequiredViewAsType(source, R.id.tv_chat_count, "field 'tvChatCount'", TextView.class);
    target.imgOpenStatus = Utils.findRequiredViewAsType(source, R.id.img_invite_open_status, "field 'imgOpenStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubChatFragment target = this.target;
    // this.target is null once unbind has run, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svgaImageView = null;
    target.layoutChatGiftAnimation = null;
    target.ivChatGift = null;
    target.giftNumAnimation = null;
    target.layoutWarn = null;
    target.tvChatCount = null;
    target.imgOpenStatus = null;
  }
}
