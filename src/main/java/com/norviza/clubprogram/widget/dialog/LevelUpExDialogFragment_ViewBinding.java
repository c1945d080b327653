/*
 * Binds the annotated fields of LevelUpExDialogFragment to views found by id in the inflated
 * layout. The constructor throws if a view is missing or has the wrong type. unbind clears the
 * same six fields and may be called only once.
 */
package com.norviza.clubprogram.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class LevelUpExDialogFragment_ViewBinding implements Unbinder {
  private LevelUpExDialogFragment target;

  @UiThread
  public LevelUpExDialogFragment_ViewBinding(LevelUpExDialogFragment target, View source) {
    this.target = target;

    target.actionTv = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'actionTv'", TextView.class);
    target.timeContentTv = Utils.findRequiredViewAsType(source, R.id.tv_time_content, "field 'timeContentTv'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'contentView'", FrameLayout.class);
    target.levelTwoTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_level_two_title, "field 'levelTwoTitleTv'", TextView.class);
    target.levelTwoDetailOneTv = Utils.findRequiredViewAsType(source, R.id.tv_level_two_detail_one, "field 'levelTwoDetailOneTv'", TextView.class);
    target.levelTwoDetailTwoTv = Utils.findRequiredViewAsType(source, R.id.tv_level_two_detail_two, "field 'levelTwoDetailTwoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelUpExDialogFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first so the binding keeps no reference to the fragment.
    this.target = null;

    // Nulling the fields lets the fragment release views that belong to a destroyed layout.
    target.actionTv = null;
    target.timeContentTv = null;
    target.contentView = null;
    target.levelTwoTitleTv = null;
    target.levelTwoDetailOneTv = null;
    target.levelTwoDetailTwoTv = null;
  }
}
