/*
 * Links the activity's five view fields to views found by id under the given root view, and clears
 * them again on unbind. The constructor uses ButterKnife's required-type lookup, so a missing id
 * or a view of the wrong type fails during binding instead of later in use. unbind may be called
 * only once: it clears its own activity reference first, and a second call throws
 * IllegalStateException.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class SendAvatarContactSearchActivity_ViewBinding implements Unbinder {
    private SendAvatarContactSearchActivity activity;

    @UiThread
    public SendAvatarContactSearchActivity_ViewBinding(SendAvatarContactSearchActivity activity, View source) {
        this.activity = activity;
        activity.backTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'backTv'", TextView.class);
        activity.contactList = Utils.findRequiredViewAsType(source, R.id.rv_invite_record_list, "field 'contactList'", RecyclerView.class);
        activity.confirmTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
        activity.keywordEd = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'keywordEd'", EditText.class);
        activity.clearImg = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'clearImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendAvatarContactSearchActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        // Because this reference is cleared before the fields, any later unbind call hits the
        // exception above.
        this.activity = null;

        activity.backTv = null;
        activity.contactList = null;
        activity.confirmTv = null;
        activity.keywordEd = null;
        activity.clearImg = null;
    }
}
