/*
 * Binds an UnregisterActivity to its layout: etCode and tvMobileNum are assigned directly,
 * tv_get_code is both assigned and clickable, and tv_confirm is bound for its click alone. Both
 * clicks go through debounced listeners to onClick(View). unbind() nulls the three fields, removes
 * both listeners and may run only once.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class UnregisterActivity_ViewBinding implements Unbinder {
    private UnregisterActivity target;

    private View getCodeView;
    private View confirmView;

    @UiThread
    public UnregisterActivity_ViewBinding(final UnregisterActivity target, View source) {
        this.target = target;

        View view;
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.tvMobileNum = Utils.findRequiredViewAsType(source, R.id.tv_mobile_num, "field 'tvMobileNum'", TextView.class);
        // The description names both the field and the method, so a missing id is reported against
        // both.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // No activity field is assigned, so after binding this view is reachable only through
        // confirmView.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UnregisterActivity target = this.target;
        // target doubles as the bound flag: null here means unbind() already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCode = null;
        target.tvMobileNum = null;
        target.tvGetCode = null;

        getCodeView.setOnClickListener(null);
        getCodeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
