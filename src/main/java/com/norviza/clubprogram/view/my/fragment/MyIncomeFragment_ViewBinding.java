/*
 * Binds the four views of the income page into the fragment's fields when its view is created, and
 * clears them again on unbind. Each lookup throws, naming the field in the message, if the layout
 * lacks that id or holds a view of another type.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class MyIncomeFragment_ViewBinding implements Unbinder {
  private MyIncomeFragment target;

  @UiThread
  public MyIncomeFragment_ViewBinding(MyIncomeFragment target, View source) {
    this.target = target;

    target.imgTopBackground = Utils.findRequiredViewAsType(source, R.id.img_top_background, "field 'imgTopBackground'", ImageView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.tvTotalIncomeSubContent = Utils.findRequiredViewAsType(source, R.id.tv_total_income_sub_content, "field 'tvTotalIncomeSubContent'", TextView.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.layout_income_container, "field 'containerLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the old view tree after that view is
    // destroyed.
    target.imgTopBackground = null;
    target.tvTotalIncome = null;
    target.tvTotalIncomeSubContent = null;
    target.containerLayout = null;
  }
}
