/*
 * Binds FreeChatDialogFragment's three count text fields and routes clicks on its button to
 * onViewClicked, then clears the fields and the listener in unbind. Required lookups make a
 * missing id fail at bind time, and clicks pass through DebouncingOnClickListener, which drops
 * rapid repeat clicks.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class FreeChatDialogFragment_ViewBinding implements Unbinder {
  private FreeChatDialogFragment target;

  private View viewButton;

  @UiThread
  public FreeChatDialogFragment_ViewBinding(final FreeChatDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvFreeChatCount = Utils.findRequiredViewAsType(source, R.id.tv_free_chat_count, "field 'tvFreeChatCount'", TextView.class);
    target.tvFreeSummonCount = Utils.findRequiredViewAsType(source, R.id.tv_free_summon_count, "field 'tvFreeSummonCount'", TextView.class);
    target.tvFreeVoiceCount = Utils.findRequiredViewAsType(source, R.id.tv_free_voice_count, "field 'tvFreeVoiceCount'", TextView.class);
    // The single bound button is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeChatDialogFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFreeChatCount = null;
    target.tvFreeSummonCount = null;
    target.tvFreeVoiceCount = null;

    // Removing the listener drops the view's reference to the fragment.
    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
