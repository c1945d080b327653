/*
 * Binds the limited-benefit dialog's views into its fields and sends taps on four views to its
 * onViewClicked handler. The reward label is both a field and a click target. unbind clears the
 * fields and detaches the listeners, and it throws if it has already run.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class LimitedBenefitDialogFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; null after unbind, which is how a repeated unbind is detected.
   */
  private LimitedBenefitDialogFragment target;

  /**
   * Views that received listeners are kept so unbind can detach those listeners.
   */
  private View tvTaskDiamondView;
  private View ivCloseView;
  private View tvChangeTaskView;
  private View viewRootView;

  @UiThread
  public LimitedBenefitDialogFragment_ViewBinding(final LimitedBenefitDialogFragment target,
      View source) {
    this.target = target;

    // One local variable is reused for each view that needs both a lookup and a listener.
    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    // The reward label is looked up once as a plain View, cast to TextView for the field, and
    // given a listener, so the field and the click target are the same object.
    view = Utils.findRequiredView(source, R.id.tv_task_diamond, "field 'tvTaskDiamond' and method 'onViewClicked'");
    target.tvTaskDiamond = Utils.castView(view, R.id.tv_task_diamond, "field 'tvTaskDiamond'", TextView.class);
    tvTaskDiamondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'noDataTv'", TextView.class);
    // The close, change-task and root views are only click targets and have no field in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_task, "method 'onViewClicked'");
    tvChangeTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_root, "method 'onViewClicked'");
    viewRootView = view;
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
    LimitedBenefitDialogFragment target = this.target;
    // A second unbind throws here before it touches the listener views, which are already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first means any later unbind call fails at the check above.
    this.target = null;

    target.tvTime = null;
    target.tvSummary = null;
    target.tvTaskDiamond = null;
    target.progressBar = null;
    target.recyclerView = null;
    target.noDataTv = null;

    // Detaching the listeners breaks the link from the views back to the fragment through the
    // anonymous listeners.
    tvTaskDiamondView.setOnClickListener(null);
    tvTaskDiamondView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvChangeTaskView.setOnClickListener(null);
    tvChangeTaskView = null;
    viewRootView.setOnClickListener(null);
    viewRootView = null;
  }
}
