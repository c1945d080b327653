/*
 * Binds the cash-out screen's layout views to fields of a CashOutActivity and routes clicks on
 * three of them to its onClick(View) method. The constructor finds each view by resource id inside
 * the given source view, casts it to the expected widget type and stores it directly on the
 * activity, so those activity fields must be visible from this package. This class also keeps its
 * own references to the three click targets so that unbind can detach their listeners. unbind
 * clears every field the constructor set and drops the activity reference, and a second call
 * throws.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

/**
 * Implements Unbinder so the owner can release all of these bindings with a single unbind call.
 */
public class CashOutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; a null value marks the bindings as already
   * released.
   */
  private CashOutActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the same view is also stored on the
   * activity as tvEditAliPay.
   */
  private View aliPayEditView;

  /**
   * Kept only for unbind, because the cash-all view is bound for clicks but is not stored on the
   * activity.
   */
  private View cashAllView;

  /**
   * Serves the same purpose for the confirm button, which also has no field on the activity.
   */
  private View confirmView;

  @UiThread
  public CashOutActivity_ViewBinding(final CashOutActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing from the
    // layout or the view has a different type, so the layout and the field types must match.
    target.llCashOutPrivilege = Utils.findRequiredViewAsType(source, R.id.ll_cash_out_privilege, "field 'llCashOutPrivilege'", ViewGroup.class);
    target.editCashCount = Utils.findRequiredViewAsType(source, R.id.edit_cash_count, "field 'editCashCount'", EditText.class);
    target.etAliPayAccount = Utils.findRequiredViewAsType(source, R.id.et_ali_pay_account, "field 'etAliPayAccount'", EditText.class);
    target.etAliPayAccountAgain = Utils.findRequiredViewAsType(source, R.id.et_ali_pay_account_again, "field 'etAliPayAccountAgain'", EditText.class);
    target.tvAliPayAccount = Utils.findRequiredViewAsType(source, R.id.tv_ali_pay_account, "field 'tvAliPayAccount'", TextView.class);
    target.llAliPayEdit = Utils.findRequiredViewAsType(source, R.id.ll_ali_pay_edit, "field 'llAliPayEdit'", LinearLayout.class);
    target.llAliPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_ali_pay_info, "field 'llAliPayInfo'", LinearLayout.class);
    target.tvDiamondNumber = Utils.findRequiredViewAsType(source, R.id.tv_diamond_number, "field 'tvDiamondNumber'", TextView.class);
    target.tvMoneyNumber = Utils.findRequiredViewAsType(source, R.id.tv_money_number, "field 'tvMoneyNumber'", TextView.class);
    target.tvFirstLabel = Utils.findRequiredViewAsType(source, R.id.tv_first_label, "field 'tvFirstLabel'", TextView.class);
    target.tvFirstDesc = Utils.findRequiredViewAsType(source, R.id.tv_first_desc, "field 'tvFirstDesc'", TextView.class);
    target.tvFirstCheck = Utils.findRequiredViewAsType(source, R.id.tv_first_check, "field 'tvFirstCheck'", TextView.class);
    target.tvSecondLabel = Utils.findRequiredViewAsType(source, R.id.tv_second_label, "field 'tvSecondLabel'", TextView.class);
    target.tvSecondDesc = Utils.findRequiredViewAsType(source, R.id.tv_second_desc, "field 'tvSecondDesc'", TextView.class);
    target.tvSecondCheck = Utils.findRequiredViewAsType(source, R.id.tv_second_check, "field 'tvSecondCheck'", TextView.class);
    target.tvThirdLabel = Utils.findRequiredViewAsType(source, R.id.tv_third_label, "field 'tvThirdLabel'", TextView.class);
    target.tvThirdDesc = Utils.findRequiredViewAsType(source, R.id.tv_third_desc, "field 'tvThirdDesc'", TextView.class);
    target.tvThirdCheck = Utils.findRequiredViewAsType(source, R.id.tv_third_check, "field 'tvThirdCheck'", TextView.class);
    target.layoutFirst = Utils.findRequiredViewAsType(source, R.id.layout_first, "field 'layoutFirst'", RelativeLayout.class);
    target.layoutSecond = Utils.findRequiredViewAsType(source, R.id.layout_second, "field 'layoutSecond'", RelativeLayout.class);
    target.layoutThird = Utils.findRequiredViewAsType(source, R.id.layout_third, "field 'layoutThird'", RelativeLayout.class);
    target.tv_diamond_rate = Utils.findRequiredViewAsType(source, R.id.tv_diamond_rate, "field 'tv_diamond_rate'", TextView.class);
    target.tv_first_withdraw = Utils.findRequiredViewAsType(source, R.id.tv_first_withdraw, "field 'tv_first_withdraw'", TextView.class);
    target.tv_realname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tv_realname'", TextView.class);
    // This view serves two bindings, so it is found once as a plain View and then cast for the
    // field; the description string names both bindings for error messages.
    View view = Utils.findRequiredView(source, R.id.tv_edit_ali_pay, "field 'tvEditAliPay' and method 'onClick'");
    target.tvEditAliPay = Utils.castView(view, R.id.tv_edit_ali_pay, "field 'tvEditAliPay'", TextView.class);
    aliPayEditView = view;
    // All three listeners call the same target.onClick, so the activity must tell the buttons
    // apart by the clicked view's id. The debouncing base class ignores clicks that arrive while
    // an earlier click is still being handled, so a fast double tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Reuses the local variable. The cash-all view gets a listener but no field, so the held
    // reference is the only way to reach it later.
    view = Utils.findRequiredView(source, R.id.tv_cash_all, "method 'onClick'");
    cashAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_cash_out, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOutActivity target = this.target;
    // Makes a second call fail loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call sees the cleared state.
    this.target = null;

    // Nulling every bound field releases the activity's references to its views, and code that
    // runs after unbind must not use these fields.
    target.llCashOutPrivilege = null;
    target.editCashCount = null;
    target.etAliPayAccount = null;
    target.etAliPayAccountAgain = null;
    target.tvAliPayAccount = null;
    target.llAliPayEdit = null;
    target.llAliPayInfo = null;
    target.tvDiamondNumber = null;
    target.tvMoneyNumber = null;
    target.tvFirstLabel = null;
    target.tvFirstDesc = null;
    target.tvFirstCheck = null;
    target.tvSecondLabel = null;
    target.tvSecondDesc = null;
    target.tvSecondCheck = null;
    target.tvThirdLabel = null;
    target.tvThirdDesc = null;
    target.tvThirdCheck = null;
    target.layoutFirst = null;
    target.layoutSecond = null;
    target.layoutThird = null;
    target.tv_diamond_rate = null;
    target.tv_first_withdraw = null;
    target.tv_realname = null;
    target.tvEditAliPay = null;

    // Listeners are removed before the held references are dropped, because each anonymous
    // listener captures the activity and would keep it reachable through the view.
    aliPayEditView.setOnClickListener(null);
    aliPayEditView = null;
    cashAllView.setOnClickListener(null);
    cashAllView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
