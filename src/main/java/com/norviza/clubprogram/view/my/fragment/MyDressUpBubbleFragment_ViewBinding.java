/*
 * Binds the eight views a MyDressUpBubbleFragment needs (grid, refresh layout, price and
 * description labels, action button, bottom panel, bubble image and note text) from its layout
 * into the fragment's fields. The fragment's initView and updateBottomPanel rely on them being set
 * by this point. The constructor looks each view up by resource id through Butter Knife's Utils,
 * and unbind clears them all once.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class MyDressUpBubbleFragment_ViewBinding implements Unbinder {
  private MyDressUpBubbleFragment target;

  @UiThread
  public MyDressUpBubbleFragment_ViewBinding(MyDressUpBubbleFragment target, View source) {
    // Kept so unbind can reach the same fragment and detect a second call.
    this.target = target;

    // Each lookup throws if the layout lacks that id or the view is not of the requested class, so
    // a layout change must keep these ids and types.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvGoAndGet = Utils.findRequiredViewAsType(source, R.id.tv_go_and_get, "field 'tvGoAndGet'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'bottomLayout'", LinearLayout.class);
    target.bubbleImg = Utils.findRequiredViewAsType(source, R.id.img_bubble, "field 'bubbleImg'", ImageView.class);
    target.avatarDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_avatar_detail, "field 'avatarDetailTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDressUpBubbleFragment target = this.target;
    // Nulling target before clearing fields makes any repeated unbind fail here instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
    target.tvPrice = null;
    target.tvDesc = null;
    target.tvGoAndGet = null;
    target.bottomLayout = null;
    target.bubbleImg = null;
    target.avatarDetailTv = null;
  }
}
