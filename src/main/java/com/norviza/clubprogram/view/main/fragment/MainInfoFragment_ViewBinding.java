/*
 * Binds MainInfoFragment's single text view. The constructor looks up the required view in the
 * source tree and assigns it to the fragment, and unbind clears that field again.
 */
package com.norviza.clubprogram.view.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class MainInfoFragment_ViewBinding implements Unbinder {
  private MainInfoFragment target;

  @UiThread
  public MainInfoFragment_ViewBinding(MainInfoFragment target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainInfoFragment target = this.target;
    // Unbinding twice fails here, because the first call has already dropped the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
