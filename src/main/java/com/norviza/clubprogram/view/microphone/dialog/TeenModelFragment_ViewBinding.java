/*
 * Binds the two buttons of TeenModelFragment: the constructor finds each by id, failing if either
 * is missing, and attaches a debounced listener that forwards the click to onViewClicked(View);
 * unbind() later removes both listeners.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class TeenModelFragment_ViewBinding implements Unbinder {
    private TeenModelFragment target;
    /**
     * Kept only so unbind() can clear their listeners; the fragment itself has no field for either
     * button.
     */
    private View viewButton1;
    private View viewButton2;

    @UiThread
    public TeenModelFragment_ViewBinding(final TeenModelFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.button1, "method 'onViewClicked'");
        viewButton1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button2, "method 'onViewClicked'");
        viewButton2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeenModelFragment target = this.target;
        // A second unbind() call throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Removing the listeners drops the views' hold on the fragment, which each anonymous
        // listener captures.
        this.viewButton1.setOnClickListener(null);
        this.viewButton1 = null;
        this.viewButton2.setOnClickListener(null);
        this.viewButton2 = null;
    }
}
