package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class MessageAgentDetailActivity_ViewBinding implements Unbinder {
  private MessageAgentDetailActivity activity;

  @UiThread
  public MessageAgentDetailActivity_ViewBinding(MessageAgentDetailActivity target, View source) {
    // Kept only so unbind can reach the same activity.
    this.activity = target;

    target.viewNotApply = Utils.findRequiredViewAsType(source, R.id.view_not_apply, "field 'viewNotApply'", LinearLayout.class);
    target.viewApplyStatus = Utils.findRequiredViewAsType(source, R.id.view_apply_status, "field 'viewApplyStatus'", LinearLayout.class);
    target.tvIntroduction1 = Utils.findRequiredViewAsType(source, R.id.tv_introduction_1, "field 'tvIntroduction1'", TextView.class);
    target.tvIntroduction2 = Utils.findRequiredViewAsType(source, R.id.tv_introduction_2, "field 'tvIntroduction2'", TextView.class);
    target.tvIntroduction3 = Utils.findRequiredViewAsType(source, R.id.tv_introduction_3, "field 'tvIntroduction3'", TextView.class);
    target.tvIntroduction4 = Utils.findRequiredViewAsType(source, R.id.tv_introduction_4, "field 'tvIntroduction4'", TextView.class);
    target.tvIntroduction5 = Utils.findRequiredViewAsType(source, R.id.tv_introduction_5, "field 'tvIntroduction5'", TextView.class);
    target.tvKnown1 = Utils.findRequiredViewAsType(source, R.id.tv_known_1, "field 'tvKnown1'", TextView.class);
    target.tvKnown2 = Utils.findRequiredViewAsType(source, R.id.tv_known_2, "field 'tvKnown2'", TextView.class);
    target.tvKnown3 = Utils.findRequiredViewAsType(source, R.id.tv_known_3, "field 'tvKnown3'", TextView.class);
    target.tvKnown4 = Utils.findRequiredViewAsType(source, R.id.tv_known_4, "field 'tvKnown4'", TextView.class);
    target.tvKnown5 = Utils.findRequiredViewAsType(source, R.id.tv_known_5, "field 'tvKnown5'", TextView.class);
    target.tvKnown6 = Utils.findRequiredViewAsType(source, R.id.tv_known_6, "field 'tvKnown6'", TextView.class);
    target.tvDownloadUrl = Utils.findRequiredViewAsType(source, R.id.tv_download_url, "field 'tvDownloadUrl'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.imgApplyStatus = Utils.findRequiredViewAsType(source, R.id.img_apply_status, "field 'imgApplyStatus'", ImageView.class);
    target.tvApplyStatus = Utils.findRequiredViewAsType(source, R.id.tv_apply_status, "field 'tvApplyStatus'", TextView.class);
    target.tvApplyReason = Utils.findRequiredViewAsType(source, R.id.tv_apply_reason, "field 'tvApplyReason'", TextView.class);
    target.tvReApply = Utils.findRequiredViewAsType(source, R.id.tv_re_apply, "field 'tvReApply'", TextView.class);
    target.tvCloseApply = Utils.findRequiredViewAsType(source, R.id.tv_close_apply, "field 'tvCloseApply'", TextView.class);
    target.viewSenderOperation = Utils.findRequiredViewAsType(source, R.id.view_sender_operation, "field 'viewSenderOperation'", LinearLayout.class);
    target.viewAgreeRule = Utils.findRequiredViewAsType(source, R.id.view_agree_rule, "field 'viewAgreeRule'", LinearLayout.class);
    target.tvRefuseApply = Utils.findRequiredViewAsType(source, R.id.tv_refuse_apply, "field 'tvRefuseApply'", TextView.class);
    target.tvAgreeApply = Utils.findRequiredViewAsType(source, R.id.tv_agree_apply, "field 'tvAgreeApply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAgentDetailActivity target = this.activity;
    // A second unbind throws, because the reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, every view field is null. Code that still touches these views, such as a late
    // showForwardInfo call, must not run after unbind.
    this.activity = null;
    target.viewNotApply = null;
    target.viewApplyStatus = null;
    target.tvIntroduction1 = null;
    target.tvIntroduction2 = null;
    target.tvIntroduction3 = null;
    target.tvIntroduction4 = null;
    target.tvIntroduction5 = null;
    target.tvKnown1 = null;
    target.tvKnown2 = null;
    target.tvKnown3 = null;
    target.tvKnown4 = null;
    target.tvKnown5 = null;
    target.tvKnown6 = null;
    target.tvDownloadUrl = null;
    target.tvCopy = null;
    target.tvConfirm = null;
    target.imgApplyStatus = null;
    target.tvApplyStatus = null;
    target.tvApplyReason = null;
    target.tvReApply = null;
    target.tvCloseApply = null;
    target.viewSenderOperation = null;
    target.viewAgreeRule = null;
    target.tvRefuseApply = null;
    target.tvAgreeApply = null;
  }
}
