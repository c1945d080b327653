/*
 * Wires the views of a ClubMessageFragment's layout into its fields and routes clicks to its
 * onViewClicked handler. The constructor looks up each view by id under the given root and casts
 * it to the field's type. For five clickable views it also installs a debouncing listener that
 * passes the clicked view to target.onViewClicked. Those five views are kept in private fields so
 * that unbind, after clearing the target's references, can detach their listeners. The binding can
 * be cleared only once: unbind throws when the target is already gone.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.easemob.widget.EaseConversationList;

import shengyi.chat.app.R;

public class ClubMessageFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment. unbind sets this to null, and that null is how a repeated unbind is detected.
   */
  private ClubMessageFragment target;

  /**
   * The five views that carry click listeners are kept so unbind can remove them. tv_service and
   * tv_system are stored only here and have no field on the fragment.
   */
  private View viewNoticeHide;

  private View viewInteract;

  private View viewOpenNotice;

  private View viewService;

  private View viewSystem;

  @UiThread
  public ClubMessageFragment_ViewBinding(final ClubMessageFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view is of another class. The
    // quoted description names the field in the error, so a layout mismatch shows up at bind time
    // rather than as a later null.
    view = Utils.findRequiredView(source, R.id.tv_open_notice, "field 'tvOpenNotice' and method 'onViewClicked'");
    target.tvOpenNotice = Utils.castView(view, R.id.tv_open_notice, "field 'tvOpenNotice'", TextView.class);
    viewOpenNotice = view;
    // DebouncingOnClickListener drops a click that comes before its posted re-enable has run on
    // the main thread, so a double tap reaches onViewClicked once. Every handler passes the
    // clicked view, so onViewClicked has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_notice_hide, "field 'imNoticeHide' and method 'onViewClicked'");
    target.imNoticeHide = Utils.castView(view, R.id.im_notice_hide, "field 'imNoticeHide'", ImageView.class);
    viewNoticeHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutOpenNotice = Utils.findRequiredViewAsType(source, R.id.layout_open_notice, "field 'layoutOpenNotice'", LinearLayout.class);
    target.conversationListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'conversationListView'", EaseConversationList.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    target.tvInteractUnreadNumber = Utils.findRequiredViewAsType(source, R.id.tv_interact_unread_number, "field 'tvInteractUnreadNumber'", TextView.class);
    target.tvSystemUnreadNumber = Utils.findRequiredViewAsType(source, R.id.tv_system_unread_number, "field 'tvSystemUnreadNumber'", TextView.class);
    target.tvServiceUnreadNumber = Utils.findRequiredViewAsType(source, R.id.tv_service_unread_number, "field 'tvServiceUnreadNumber'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_interact, "field 'layoutInteract' and method 'onViewClicked'");
    target.layoutInteract = Utils.castView(view, R.id.layout_interact, "field 'layoutInteract'", RelativeLayout.class);
    viewInteract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    target.layoutService = Utils.findRequiredViewAsType(source, R.id.layout_service, "field 'layoutService'", RelativeLayout.class);
    target.preventAccostTv = Utils.findRequiredViewAsType(source, R.id.tv_prevent_accost, "field 'preventAccostTv'", TextView.class);
    target.preventAccostImg = Utils.findRequiredViewAsType(source, R.id.img_prevent_accost, "field 'preventAccostImg'", ImageView.class);
    // tv_service and tv_system are looked up only to attach the click handler; their descriptions
    // name just the method.
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system, "method 'onViewClicked'");
    viewSystem = view;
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
    ClubMessageFragment target = this.target;
    // A second unbind call fails here, because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the fragment no longer holds views from this layout.
    target.tvOpenNotice = null;
    target.imNoticeHide = null;
    target.layoutOpenNotice = null;
    target.conversationListView = null;
    target.layoutContainer = null;
    target.tvInteractUnreadNumber = null;
    target.tvSystemUnreadNumber = null;
    target.tvServiceUnreadNumber = null;
    target.swipeLayout = null;
    target.layoutInteract = null;
    target.layoutNoData = null;
    target.layoutService = null;
    target.preventAccostTv = null;
    target.preventAccostImg = null;

    // Listeners are removed after the fields are cleared, using the views kept in this binding.
    // This stops the anonymous handlers, which capture target, from being reached through the
    // views.
    viewOpenNotice.setOnClickListener(null);
    viewOpenNotice = null;
    viewNoticeHide.setOnClickListener(null);
    viewNoticeHide = null;
    viewInteract.setOnClickListener(null);
    viewInteract = null;
    viewService.setOnClickListener(null);
    viewService = null;
    viewSystem.setOnClickListener(null);
    viewSystem = null;
  }
}
