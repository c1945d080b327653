/*
 * Binds a PubMessageFragment's conversation list, swipe layout and empty-state layout from a
 * source view tree. Clicks anywhere on that source view go to the fragment's onViewClicked through
 * a debouncing listener, which drops rapid repeat clicks. The constructor does all lookups at
 * once, and unbind undoes them. unbind clears the target reference first, so calling it a second
 * time throws.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.easemob.widget.EaseConversationList;

import shengyi.chat.app.R;

public class PubMessageFragment_ViewBinding implements Unbinder {
  private PubMessageFragment target;

  /**
   * Kept only so that unbind can detach the listener from the source view.
   */
  private View viewSource;

  @UiThread
  public PubMessageFragment_ViewBinding(final PubMessageFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.pubConversationListView = Utils.findRequiredViewAsType(source, R.id.pub_list, "field 'pubConversationListView'", EaseConversationList.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    // The click listener is bound to the source view itself
    viewSource = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PubMessageFragment target = this.target;
    // This check is what makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pubConversationListView = null;
    target.swipeLayout = null;
    target.layoutNoData = null;

    // The listener captured the target, so it is removed here to stop clicks from reaching the
    // released fragment.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
