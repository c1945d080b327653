/*
 * Binds the dialog fragment's five TextViews from its inflated view and routes clicks on both
 * buttons to its onViewClicked, which tells them apart by view id. unbind undoes every binding.
 * The two button views are kept as fields so their listeners can be removed later.
 */
package com.norviza.clubprogram.view.home.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class AuthenticationDialogFragment_ViewBinding implements Unbinder {
    private AuthenticationDialogFragment target;

    private View buttonFirstView;
    private View buttonSecondView;

    @UiThread
    public AuthenticationDialogFragment_ViewBinding(final AuthenticationDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
        // the quoted description goes into that exception's message.
        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
        target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tvDialogContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_button_first, "field 'tvButtonFirst' and method 'onViewClicked'");
        target.tvButtonFirst = Utils.castView(view, R.id.tv_button_first, "field 'tvButtonFirst'", TextView.class);
        buttonFirstView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap cannot run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_button_second, "field 'tvButtonSecond' and method 'onViewClicked'");
        target.tvButtonSecond = Utils.castView(view, R.id.tv_button_second, "field 'tvButtonSecond'", TextView.class);
        buttonSecondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvPhotoDesc = Utils.findRequiredViewAsType(source, R.id.tv_photo_desc, "field 'tvPhotoDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthenticationDialogFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogTitle = null;
        target.tvDialogContent = null;
        target.tvButtonFirst = null;
        target.tvButtonSecond = null;
        target.tvPhotoDesc = null;

        // Removing the listeners breaks the link from the views back to the fragment, so a view
        // kept elsewhere does not hold on to it.
        buttonFirstView.setOnClickListener(null);
        buttonFirstView = null;
        buttonSecondView.setOnClickListener(null);
        buttonSecondView = null;
    }
}
