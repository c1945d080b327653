/*
 * Looks up the back button and the rewards list in the given root and stores them in
 * UserGiftCollectionRewardsActivity's fields. Each lookup throws if its id is absent or has
 * another type. unbind clears them and may be called only once.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class UserGiftCollectionRewardsActivity_ViewBinding implements Unbinder {
  private UserGiftCollectionRewardsActivity target;

  @UiThread
  public UserGiftCollectionRewardsActivity_ViewBinding(UserGiftCollectionRewardsActivity target,
      View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'backTv'", TextView.class);
    target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_content, "field 'contentRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGiftCollectionRewardsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a second call to unbind throw.
    this.target = null;

    target.backTv = null;
    target.contentRecyclerView = null;
  }
}
