/*
 * Binds the RecyclerView field of AddressActivity and sends clicks on the add-address button to
 * onBtnClick through a debouncing listener. unbind clears the field and detaches the listener, and
 * it throws if called a second time.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View viewAddAddress;

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.recycleContent = Utils.findRequiredViewAsType(source, R.id.recycle_content, "field 'recycleContent'", RecyclerView.class);
    // Only the click method is bound for this id, so no activity field holds the button;
    // viewAddAddress keeps it so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_addAddress, "method 'onBtnClick'");
    viewAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleContent = null;

    viewAddAddress.setOnClickListener(null);
    viewAddAddress = null;
  }
}
