/*
 * Binds the input field, topic flex layout, free-use text, submit button and counter of the summon
 * dialog to its fragment fields, failing at once if any id is missing from the layout. unbind
 * nulls those same fields and may be called only once. No click listeners are set here, because
 * the fragment wires its own handlers.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import shengyi.chat.app.R;

public class SummonChatOrderDialogFragment_ViewBinding implements Unbinder {
    private SummonChatOrderDialogFragment target;

    /**
     * Must run on the UI thread with the fragment's inflated root as source, before onViewCreated
     * uses the fields.
     */
    @UiThread
    public SummonChatOrderDialogFragment_ViewBinding(SummonChatOrderDialogFragment target, View source) {
        this.target = target;

        target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
        target.flexBoxLayout = Utils.findRequiredViewAsType(source, R.id.flexBoxLayout, "field 'flexBoxLayout'", FlexboxLayout.class);
        target.tvFreeIntro = Utils.findRequiredViewAsType(source, R.id.tv_free_intro, "field 'tvFreeIntro'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.tvInputInfo = Utils.findRequiredViewAsType(source, R.id.tv_input_info, "field 'tvInputInfo'", TextView.class);
    }

    /**
     * A second call throws, because target is set to null on the first call.
     */
    @Override
    @CallSuper
    public void unbind() {
        SummonChatOrderDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etText = null;
        target.flexBoxLayout = null;
        target.tvFreeIntro = null;
        target.tvSubmit = null;
        target.tvInputInfo = null;
    }
}
