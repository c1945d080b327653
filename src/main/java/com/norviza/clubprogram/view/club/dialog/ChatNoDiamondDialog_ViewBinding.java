/*
 * Wires a ChatNoDiamondDialog to its inflated layout. The constructor looks up six views by id and
 * stores them in the dialog's fields. It then attaches debouncing click listeners to the confirm
 * and cancel views, and both forward to the dialog's single onClick. Those two views are also kept
 * in this binding so that unbind can detach their listeners later. unbind clears the dialog's
 * fields and the listeners, and it may run only once per binding.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.widget.RoundImageView;

import shengyi.chat.app.R;

public class ChatNoDiamondDialog_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here is how a repeated unbind is detected.
   */
  private ChatNoDiamondDialog target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public ChatNoDiamondDialog_ViewBinding(ChatNoDiamondDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given type;
    // the quoted text is used only in that error message.
    target.ivTargetAvatar = Utils.findRequiredViewAsType(source, R.id.iv_target_avatar, "field 'ivTargetAvatar'", RoundImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundImageView.class);
    target.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'ivVipIcon'", ImageView.class);
    target.tvFirstContent = Utils.findRequiredViewAsType(source, R.id.tv_first_content, "field 'tvFirstContent'", TextView.class);
    target.tvSecondContent = Utils.findRequiredViewAsType(source, R.id.tv_second_content, "field 'tvSecondContent'", TextView.class);
    target.tvThirdContent = Utils.findRequiredViewAsType(source, R.id.tv_third_content, "field 'tvThirdContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    // Both buttons share target.onClick, so the dialog has to branch on v.getId() to tell confirm
    // from cancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatNoDiamondDialog target = this.target;
    // Guards a second call, which would otherwise fail on confirmView being null further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTargetAvatar = null;
    target.ivAvatar = null;
    target.ivVipIcon = null;
    target.tvFirstContent = null;
    target.tvSecondContent = null;
    target.tvThirdContent = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
