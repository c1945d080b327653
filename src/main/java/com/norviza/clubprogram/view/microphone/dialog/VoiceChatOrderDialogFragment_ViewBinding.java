/*
 * Fills the five view fields of VoiceChatOrderDialogFragment from the inflated layout, failing at
 * bind time if any id is missing or has the wrong type, and clears them again in unbind(); it sets
 * no click listeners, so the fragment attaches its own.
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

public class VoiceChatOrderDialogFragment_ViewBinding implements Unbinder {
    private VoiceChatOrderDialogFragment target;

    @UiThread
    public VoiceChatOrderDialogFragment_ViewBinding(VoiceChatOrderDialogFragment target, View source) {
        this.target = target;

        target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
        target.flexBoxLayout = Utils.findRequiredViewAsType(source, R.id.flexBoxLayout, "field 'flexBoxLayout'", FlexboxLayout.class);
        target.tvFreeIntro = Utils.findRequiredViewAsType(source, R.id.tv_free_intro, "field 'tvFreeIntro'", TextView.class);
        // The tv_submit view bound here is the same one the fragment looks up again by id in
        // onViewCreated.
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.tvInputInfo = Utils.findRequiredViewAsType(source, R.id.tv_input_info, "field 'tvInputInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceChatOrderDialogFragment target = this.target;
        // target doubles as the already-unbound flag, so a second unbind() throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping these references lets the destroyed view tree be collected while the fragment
        // instance remains.
        target.etText = null;
        target.flexBoxLayout = null;
        target.tvFreeIntro = null;
        target.tvSubmit = null;
        target.tvInputInfo = null;
    }
}
