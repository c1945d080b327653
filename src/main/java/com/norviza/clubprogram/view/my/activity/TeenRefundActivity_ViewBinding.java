/*
 * Connects TeenRefundActivity's annotated view fields to the views of its inflated layout and
 * later releases them. The constructor looks each view up by id in source and casts it to the
 * declared type. unbind then nulls every field and forgets the activity, after which a second
 * unbind call throws.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norviza.clubprogram.widget.RoundRectImageView;

import shengyi.chat.app.R;

public class TeenRefundActivity_ViewBinding implements Unbinder {

    /**
     * Held only between construction and unbind; null marks the bindings as cleared.
     */
    private TeenRefundActivity activity;

    @UiThread
    public TeenRefundActivity_ViewBinding(TeenRefundActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType fails with an error naming the field when the id is absent from
        // the layout or the view has another type, so layout ids and field types must stay in
        // step.
        activity.confirmTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
        activity.agreeContentTv = Utils.findRequiredViewAsType(source, R.id.tv_agree_content, "field 'agreeContentTv'", TextView.class);
        activity.nameEd = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEd'", EditText.class);
        activity.guardianIdEd = Utils.findRequiredViewAsType(source, R.id.ed_guardian_id, "field 'guardianIdEd'", EditText.class);
        activity.guardianRelationTv = Utils.findRequiredViewAsType(source, R.id.tv_guardian_relation, "field 'guardianRelationTv'", TextView.class);
        activity.guardianPhoneEd = Utils.findRequiredViewAsType(source, R.id.ed_guardian_phone, "field 'guardianPhoneEd'", EditText.class);
        activity.handIdImg = Utils.findRequiredViewAsType(source, R.id.img_hand_id, "field 'handIdImg'", RoundRectImageView.class);
        activity.childNameEd = Utils.findRequiredViewAsType(source, R.id.ed_child_name, "field 'childNameEd'", EditText.class);
        activity.childIdEd = Utils.findRequiredViewAsType(source, R.id.ed_child_id, "field 'childIdEd'", EditText.class);
        activity.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        activity.phoneHintView = Utils.findRequiredViewAsType(source, R.id.view_phone_hint, "field 'phoneHintView'", LinearLayout.class);
        activity.handIdCloseImg = Utils.findRequiredViewAsType(source, R.id.img_hand_id_close, "field 'handIdCloseImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeenRefundActivity activity = this.activity;
        // A cleared activity reference means unbind already ran, so a repeat call is rejected here
        // instead of silently doing nothing.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling these fields drops the activity's references to the inflated view tree. Any
        // later use of a view field in the activity will see null.
        this.activity = null;
        activity.confirmTv = null;
        activity.agreeContentTv = null;
        activity.nameEd = null;
        activity.guardianIdEd = null;
        activity.guardianRelationTv = null;
        activity.guardianPhoneEd = null;
        activity.handIdImg = null;
        activity.childNameEd = null;
        activity.childIdEd = null;
        activity.checkBox = null;
        activity.phoneHintView = null;
        activity.handIdCloseImg = null;
    }

}
