/*
 * Binds the intro popup's title and content text views to its fragment fields, failing at once if
 * either id is missing; unbind nulls both fields and may be called only once.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class SummonIntroDialogFragment_ViewBinding implements Unbinder {
    private SummonIntroDialogFragment target;

    @UiThread
    public SummonIntroDialogFragment_ViewBinding(SummonIntroDialogFragment target, View source) {
        this.target = target;

        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, shengyi.chat.app.R.id.title, "field 'title'", TextView.class);
    }

    /**
     * A second call throws, because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        SummonIntroDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.title = null;
    }
}
