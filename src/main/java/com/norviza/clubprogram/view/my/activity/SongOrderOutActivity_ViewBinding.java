/*
 * Binds the views of a SongOrderOutActivity layout into its fields when constructed, and clears
 * them in unbind. The stored target doubles as the bound flag: unbind nulls it before anything
 * else, so a second unbind throws.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class SongOrderOutActivity_ViewBinding implements Unbinder {
  private SongOrderOutActivity target;

  @UiThread
  public SongOrderOutActivity_ViewBinding(SongOrderOutActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view has another type,
    // so the layout must contain all five views.
    target.llToAccept = Utils.findRequiredViewAsType(source, R.id.ll_to_accept, "field 'llToAccept'", LinearLayout.class);
    target.llAlreadyAccept = Utils.findRequiredViewAsType(source, R.id.ll_already_accept, "field 'llAlreadyAccept'", LinearLayout.class);
    target.llRefused = Utils.findRequiredViewAsType(source, R.id.ll_refused, "field 'llRefused'", LinearLayout.class);
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager2.class);
    target.acceptUnreadTv = Utils.findRequiredViewAsType(source, R.id.tv_song_order_out_unread, "field 'acceptUnreadTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongOrderOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be collected after unbind, and any later use of
    // them sees null.
    target.llToAccept = null;
    target.llAlreadyAccept = null;
    target.llRefused = null;
    target.vPager = null;
    target.acceptUnreadTv = null;
  }
}
