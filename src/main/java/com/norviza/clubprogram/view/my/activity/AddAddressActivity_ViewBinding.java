/*
 * Connects AddAddressActivity to its layout. The constructor finds each view by id and stores it
 * in the activity's field, then routes clicks on the switch, region label, save and delete views
 * to onBtnClick through debouncing listeners. It also keeps the four clicked views so that unbind
 * can detach their listeners. unbind works once; a second call throws because target is already
 * null.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View viewSwitchDefaultAddress;

  private View viewSave;

  private View viewChooseLocation;

  private View viewDeleteAddress;

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, so every one of
    // these ids must exist in activity_add_address.
    view = Utils.findRequiredView(source, R.id.switch_default_address, "field 'switchDefaultAddress' and method 'onBtnClick'");
    target.switchDefaultAddress = Utils.castView(view, R.id.switch_default_address, "field 'switchDefaultAddress'", ImageView.class);
    viewSwitchDefaultAddress = view;
    // The debouncing listener drops a second click that lands before the first has been handled,
    // so a quick double tap does not run onBtnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    // These three fields get no click handler; initView watches their text instead.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_location, "field 'tvChooseLocation' and method 'onBtnClick'");
    target.tvChooseLocation = Utils.castView(view, R.id.tv_choose_location, "field 'tvChooseLocation'", TextView.class);
    viewChooseLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onBtnClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_address, "field 'tvDeleteAddress' and method 'onBtnClick'");
    target.tvDeleteAddress = Utils.castView(view, R.id.tv_delete_address, "field 'tvDeleteAddress'", TextView.class);
    viewDeleteAddress = view;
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
    AddAddressActivity target = this.target;
    // Guards against a second unbind. target is set to null before the activity's fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchDefaultAddress = null;
    target.etName = null;
    target.etPhone = null;
    target.etLocation = null;
    target.tvChooseLocation = null;
    target.tvSave = null;
    target.tvDeleteAddress = null;

    // The listeners are removed from the views themselves so the views no longer reference the
    // activity.
    viewSwitchDefaultAddress.setOnClickListener(null);
    viewSwitchDefaultAddress = null;
    viewChooseLocation.setOnClickListener(null);
    viewChooseLocation = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewDeleteAddress.setOnClickListener(null);
    viewDeleteAddress = null;
  }
}
