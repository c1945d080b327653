/*
 * Binds ReportActivity's annotated fields to views in its layout, and sends clicks on the
 * add-picture and submit views to the activity's onClick(View). unbind() clears those fields and
 * listeners, and throws if it is called a second time.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View imageAddPicView;

  /**
   * The submit view has no field on the activity, so this reference exists only to let unbind()
   * remove its listener.
   */
  private View submitReportView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    View view;
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    target.layoutReportTypeContainer = Utils.findRequiredViewAsType(source, R.id.layout_report_type_container, "field 'layoutReportTypeContainer'", ViewGroup.class);
    target.layoutReportPicContainer = Utils.findRequiredViewAsType(source, R.id.layout_report_pic_container, "field 'layoutReportPicContainer'", ViewGroup.class);
    // Fetched as a plain View because the activity field is typed View and the same view also
    // needs the click listener.
    view = Utils.findRequiredView(source, R.id.image_add_pic, "field 'imageAddPic' and method 'onClick'");
    target.imageAddPic = view;
    imageAddPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etReportRemark = Utils.findRequiredViewAsType(source, R.id.et_report_remark, "field 'etReportRemark'", EditText.class);
    // The submit view needs only the click binding, so nothing is stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_submit_report, "method 'onClick'");
    submitReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.userName = null;
    target.layoutReportTypeContainer = null;
    target.layoutReportPicContainer = null;
    target.imageAddPic = null;
    target.etReportRemark = null;

    // Removing the listeners releases the activity that they capture, since the views may outlive
    // the binding.
    imageAddPicView.setOnClickListener(null);
    imageAddPicView = null;
    submitReportView.setOnClickListener(null);
    submitReportView = null;
  }
}
