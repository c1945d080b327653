/*
 * Copies five views of an InviteRecordFragment (the record list plus the total-person and
 * total-income labels and values) from its inflated layout into the fragment's fields, then clears
 * them on unbind. Each lookup goes through Butter Knife's Utils, which throws if a view with that
 * id is missing or has the wrong type.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class InviteRecordFragment_ViewBinding implements Unbinder {
  /**
   * Held only between binding and the first unbind; null afterwards.
   */
  private InviteRecordFragment target;

  @UiThread
  public InviteRecordFragment_ViewBinding(InviteRecordFragment target, View source) {
    this.target = target;

    target.rvInviteRecordList = Utils.findRequiredViewAsType(source, R.id.rv_invite_record_list, "field 'rvInviteRecordList'", RecyclerView.class);
    target.tvAllPersonNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_all_person_num_title, "field 'tvAllPersonNumTitle'", TextView.class);
    target.tvAllPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_all_person_num, "field 'tvAllPersonNum'", TextView.class);
    target.tvAllIncomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_all_income_title, "field 'tvAllIncomeTitle'", TextView.class);
    target.tvAllIncome = Utils.findRequiredViewAsType(source, R.id.tv_all_income, "field 'tvAllIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRecordFragment target = this.target;
    // Clearing target first makes a second unbind throw here rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInviteRecordList = null;
    target.tvAllPersonNumTitle = null;
    target.tvAllPersonNum = null;
    target.tvAllIncomeTitle = null;
    target.tvAllIncome = null;
  }
}
