/*
 * Binds the reward dialog's close image and list views into the fragment's fields, and clears them
 * again on unbind. Each lookup is required, so a layout that lacks either id makes ButterKnife
 * throw, with the field name in its message.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class LuckyBagRewardDialogFragment_ViewBinding implements Unbinder {
  private LuckyBagRewardDialogFragment target;

  @UiThread
  public LuckyBagRewardDialogFragment_ViewBinding(LuckyBagRewardDialogFragment target,
      View source) {
    this.target = target;

    target.cancelImg = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'cancelImg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyBagRewardDialogFragment target = this.target;
    // A second unbind call fails fast here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelImg = null;
    target.recyclerView = null;
  }
}
