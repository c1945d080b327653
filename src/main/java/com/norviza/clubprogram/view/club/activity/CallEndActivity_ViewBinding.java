/*
 * Connects the seven view fields of CallEndActivity to views in the inflated layout, and releases
 * them again. Each lookup throws if the id is missing or the view has a different type. unbind
 * sets the fields and the stored target to null, so a second call throws IllegalStateException.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norviza.clubprogram.widget.RoundImageView;

import shengyi.chat.app.R;

public class CallEndActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what marks the bindings as cleared.
   */
  private CallEndActivity target;

  @UiThread
  public CallEndActivity_ViewBinding(CallEndActivity target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", ImageView.class);
    target.swingCard = Utils.findRequiredViewAsType(source, R.id.swing_card, "field 'swingCard'", RoundImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvCallingDuration = Utils.findRequiredViewAsType(source, R.id.tv_calling_duration, "field 'tvCallingDuration'", TextView.class);
    target.tvNoMoney = Utils.findRequiredViewAsType(source, R.id.tv_no_money, "field 'tvNoMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallEndActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binder no longer holds the activity.
    this.target = null;

    target.ivCover = null;
    target.ivBack = null;
    target.btnReport = null;
    target.swingCard = null;
    target.tvNick = null;
    target.tvCallingDuration = null;
    target.tvNoMoney = null;
  }
}
