/*
 * Binds the rules dialog's close image into cancelImg when constructed and sets it back to null on
 * unbind. The lookup is required, so a missing img_cancel id throws at bind time.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class LuckyBagRuleDialogFragment_ViewBinding implements Unbinder {
  private LuckyBagRuleDialogFragment target;

  @UiThread
  public LuckyBagRuleDialogFragment_ViewBinding(LuckyBagRuleDialogFragment target, View source) {
    this.target = target;

    target.cancelImg = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'cancelImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyBagRuleDialogFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelImg = null;
  }
}
