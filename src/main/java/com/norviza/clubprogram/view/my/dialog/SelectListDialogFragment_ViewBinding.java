/*
 * Connects a SelectListDialogFragment to its inflated view. It assigns tvTitle and routes taps on
 * the cancel and confirm views to the fragment's onClick through DebouncingOnClickListener, which
 * drops rapid repeat taps. unbind undoes this and may run only once; a second call throws
 * IllegalStateException.
 */
package com.norviza.clubprogram.view.my.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class SelectListDialogFragment_ViewBinding implements Unbinder {
	private SelectListDialogFragment target;
	private View cancelView;
	private View confirmView;

	@UiThread
	public SelectListDialogFragment_ViewBinding(final SelectListDialogFragment target, View source) {
		this.target = target;

		View view;
		// The description string is used in the exception thrown when the view id is missing from
		// the layout.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
		cancelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
		confirmView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		SelectListDialogFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the views means a repeated unbind stops at the check above
		// instead of touching the nulled views.
		this.target = null;

		target.tvTitle = null;

		cancelView.setOnClickListener(null);
		cancelView = null;
		confirmView.setOnClickListener(null);
		confirmView = null;
	}
}
