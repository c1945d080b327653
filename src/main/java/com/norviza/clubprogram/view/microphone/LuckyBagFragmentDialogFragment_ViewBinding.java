/*
 * Binds the cancel image and the recycler view into the lucky-bag fragment dialog's fields. unbind
 * sets them back to null and throws on a second call. Clicks are handled by the dialog itself, so
 * there are no listeners to detach here.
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

public class LuckyBagFragmentDialogFragment_ViewBinding implements Unbinder {
  private LuckyBagFragmentDialogFragment target;

  @UiThread
  public LuckyBagFragmentDialogFragment_ViewBinding(LuckyBagFragmentDialogFragment target,
      View source) {
    this.target = target;

    target.cancelImg = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'cancelImg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyBagFragmentDialogFragment target = this.target;
    // The target being null means unbind has already run, so this call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.cancelImg = null;
    target.recyclerView = null;
  }
}
