/*
 * Connects PerfectInformationActivity to its inflated layout. The constructor looks up eleven
 * views by id into the activity's fields and attaches click handlers to four more, all of which
 * call onViewClicked. Required lookups throw when an id is missing or has the wrong type, so the
 * layout must contain every listed view. unbind clears everything once and refuses a second call.
 */
package com.norviza.clubprogram.view.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class PerfectInformationActivity_ViewBinding implements Unbinder {
  private PerfectInformationActivity target;

  /**
   * The four click-target views are kept only so that unbind can remove their listeners.
   */
  private View viewConfirm;

  private View viewClose;

  private View viewChooseMale;

  private View viewChooseFemale;

  @UiThread
  public PerfectInformationActivity_ViewBinding(final PerfectInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvErrorCode = Utils.findRequiredViewAsType(source, R.id.tv_error_code, "field 'tvErrorCode'", TextView.class);
    target.tvErrorSex = Utils.findRequiredViewAsType(source, R.id.tv_error_sex, "field 'tvErrorSex'", TextView.class);
    target.tvSexNotice = Utils.findRequiredViewAsType(source, R.id.tv_sex_notice, "field 'tvSexNotice'", TextView.class);
    target.tvFixedCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_tip_for_fixed_code, "field 'tvFixedCodeTip'", TextView.class);
    target.layoutInviteResultInfo = Utils.findRequiredViewAsType(source, R.id.layout_invite_result_info, "field 'layoutInviteResultInfo'", FrameLayout.class);
    target.tvInviteName = Utils.findRequiredViewAsType(source, R.id.tv_invite_name, "field 'tvInviteName'", TextView.class);
    target.imgMaleStatus = Utils.findRequiredViewAsType(source, R.id.img_male_status, "field 'imgMaleStatus'", ImageView.class);
    target.tvMaleStatus = Utils.findRequiredViewAsType(source, R.id.tv_male_status, "field 'tvMaleStatus'", TextView.class);
    target.imgFemaleStatus = Utils.findRequiredViewAsType(source, R.id.img_female_status, "field 'imgFemaleStatus'", ImageView.class);
    target.tvFemaleStatus = Utils.findRequiredViewAsType(source, R.id.tv_female_status, "field 'tvFemaleStatus'", TextView.class);
    // Each handler is a DebouncingOnClickListener, which ignores further clicks until the main
    // thread has run once after the current one. A double tap on confirm therefore reaches
    // onViewClicked once.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_male, "method 'onViewClicked'");
    viewChooseMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_female, "method 'onViewClicked'");
    viewChooseFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInformationActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references that link the activity, its views and
    // this binding.
    target.etCode = null;
    target.tvErrorCode = null;
    target.tvErrorSex = null;
    target.tvSexNotice = null;
    target.tvFixedCodeTip = null;
    target.layoutInviteResultInfo = null;
    target.tvInviteName = null;
    target.imgMaleStatus = null;
    target.tvMaleStatus = null;
    target.imgFemaleStatus = null;
    target.tvFemaleStatus = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewChooseMale.setOnClickListener(null);
    viewChooseMale = null;
    viewChooseFemale.setOnClickListener(null);
    viewChooseFemale = null;
  }
}
