/*
 * Binds PubSongDialogFragment's close image, song name field, cover, price text and confirm text
 * into its fields. Close and confirm clicks go to its onViewClicked through debounced listeners.
 * unbind sets those fields to null, detaches both listeners and may be called only once.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.widget.RoundRectImageView;

import shengyi.chat.app.R;

public class PubSongDialogFragment_ViewBinding implements Unbinder {
  private PubSongDialogFragment target;

  private View closeView;

  private View confirmView;

  @UiThread
  public PubSongDialogFragment_ViewBinding(final PubSongDialogFragment target, View source) {
    this.target = target;

    View view;
    // The close view is found without a type because it backs both closeImg and a listener;
    // castView then requires it to be an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.iv_close, "field 'closeImg'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.songNameEd = Utils.findRequiredViewAsType(source, R.id.et_song_name, "field 'songNameEd'", EditText.class);
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'coverImg'", RoundRectImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_diamond_number, "field 'priceTv'", TextView.class);
    // Same pattern for confirm: one lookup feeds both confirmTv and the listener that sends the
    // request.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'confirmTv' and method 'onViewClicked'");
    target.confirmTv = Utils.castView(view, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PubSongDialogFragment target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImg = null;
    target.songNameEd = null;
    target.coverImg = null;
    target.priceTv = null;
    target.confirmTv = null;

    // Removing the listeners keeps a late click from calling onViewClicked on the fragment after
    // its fields were set to null.
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
