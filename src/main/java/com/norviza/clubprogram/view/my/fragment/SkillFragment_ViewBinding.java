/*
 * Looks up the recycler view by id in the inflated source and assigns it to the fragment's field,
 * failing if it is absent. unbind clears the field and the target, and a second call throws
 * IllegalStateException.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class SkillFragment_ViewBinding implements Unbinder {
  private SkillFragment target;

  @UiThread
  public SkillFragment_ViewBinding(SkillFragment target, View source) {
    this.target = target;

    target.rvSkill = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvSkill'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSkill = null;
  }
}
