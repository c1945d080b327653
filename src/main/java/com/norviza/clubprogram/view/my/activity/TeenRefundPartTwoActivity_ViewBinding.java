/*
 * Connects a TeenRefundPartTwoActivity to the views of its inflated layout and later disconnects
 * it. The constructor looks up each required view under source by resource id and writes it into
 * the matching field of the activity. For clickable views it also installs a debounced listener
 * that forwards to the activity's single onViewClicked(View) handler. It keeps its own reference
 * to every view that got a listener, because unbind() must remove those listeners. Fields that are
 * only assigned, such as the edit texts and containers, need no such reference. The constructor
 * must run before unbind(), and unbind() may run only once.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

/**
 * Implements Unbinder so its owner can release all of these bindings through one unbind() call.
 */
public class TeenRefundPartTwoActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound; set by the constructor and cleared by unbind(), where null means the
     * bindings are gone and a second unbind() throws.
     */
    private TeenRefundPartTwoActivity target;

    /**
     * One reference per view that received a click listener, twenty in all, kept only so unbind()
     * can remove each listener; tv_pay_account_tip is among them although the activity has no
     * field for it.
     */
    private View confirmView;
    private View guardianIdFrontView;
    private View guardianIdFrontCloseView;
    private View guardianIdBackView;
    private View guardianIdBackCloseView;
    private View guardianIdAccountView;
    private View guardianIdAccountCloseView;
    private View idAccountView;
    private View idAccountCloseView;
    private View idFrontView;
    private View idFrontCloseView;
    private View idBackView;
    private View idBackCloseView;
    private View birthCertificateView;
    private View birthCertificateCloseView;
    private View addBankFlowView;
    private View addPayRecordView;
    private View payAccountView;
    private View payAccountCloseView;
    private View payAccountTipView;


    /**
     * Must be called on the main thread, with source being a root that contains every id below; a
     * missing id or a view of the wrong class throws at once, so the layout and the activity's
     * field types have to match these lookups.
     */
    @UiThread
    public TeenRefundPartTwoActivity_ViewBinding(final TeenRefundPartTwoActivity target, View source) {
        this.target = target;

        // Reused for each lookup so one local can hold the view while it is cast, stored and given
        // its listener.
        View view;
        // findRequiredView throws an IllegalStateException that names this description when the id
        // is absent under source.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'confirmTv' and method 'onViewClicked'");
        // castView checks the found view against TextView and fails with the field description if
        // it is of another class.
        target.confirmTv = Utils.castView(view, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
        confirmView = view;
        // The debouncing listener drops a click that arrives before the previous debounced click's
        // re-enable has run on the main thread; that state is shared by all such listeners, so a
        // quick second tap on any of these views is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view in this binding calls the same handler with itself as the
                // argument, so onViewClicked has to tell the views apart from v.
                target.onViewClicked(v);
            }
        });
        // From here each image follows the tv_confirm pattern: required lookup, cast to ImageView,
        // a stored reference for unbind(), and a debounced forward to onViewClicked.
        view = Utils.findRequiredView(source, R.id.img_guardian_id_front, "field 'guardianIdFrontImg' and method 'onViewClicked'");
        target.guardianIdFrontImg = Utils.castView(view, R.id.img_guardian_id_front, "field 'guardianIdFrontImg'", ImageView.class);
        guardianIdFrontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each image that has a companion id ending in _close gets its own field and listener;
        // both report to the same handler, distinguished only by the view passed in.
        view = Utils.findRequiredView(source, R.id.img_guardian_id_front_close, "field 'guardianIdFrontCloseImg' and method 'onViewClicked'");
        target.guardianIdFrontCloseImg = Utils.castView(view, R.id.img_guardian_id_front_close, "field 'guardianIdFrontCloseImg'", ImageView.class);
        guardianIdFrontCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_guardian_id_back, "field 'guardianIdBackImg' and method 'onViewClicked'");
        target.guardianIdBackImg = Utils.castView(view, R.id.img_guardian_id_back, "field 'guardianIdBackImg'", ImageView.class);
        guardianIdBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_guardian_id_back_close, "field 'guardianIdBackCloseImg' and method 'onViewClicked'");
        target.guardianIdBackCloseImg = Utils.castView(view, R.id.img_guardian_id_back_close, "field 'guardianIdBackCloseImg'", ImageView.class);
        guardianIdBackCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_guardian_id_account, "field 'guardianIdAccountImg' and method 'onViewClicked'");
        target.guardianIdAccountImg = Utils.castView(view, R.id.img_guardian_id_account, "field 'guardianIdAccountImg'", ImageView.class);
        guardianIdAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_guardian_id_account_close, "field 'guardianIdAccountCloseImg' and method 'onViewClicked'");
        target.guardianIdAccountCloseImg = Utils.castView(view, R.id.img_guardian_id_account_close, "field 'guardianIdAccountCloseImg'", ImageView.class);
        guardianIdAccountCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id_ images repeat the guardian block with their own ids; adding or removing any of
        // them needs a matching change here, in the fields above and in both halves of unbind().
        view = Utils.findRequiredView(source, R.id.img_id_account, "field 'idAccountImg' and method 'onViewClicked'");
        target.idAccountImg = Utils.castView(view, R.id.img_id_account, "field 'idAccountImg'", ImageView.class);
        idAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_id_account_close, "field 'idAccountCloseImg' and method 'onViewClicked'");
        target.idAccountCloseImg = Utils.castView(view, R.id.img_id_account_close, "field 'idAccountCloseImg'", ImageView.class);
        idAccountCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_id_front, "field 'idFrontImg' and method 'onViewClicked'");
        target.idFrontImg = Utils.castView(view, R.id.img_id_front, "field 'idFrontImg'", ImageView.class);
        idFrontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_id_front_close, "field 'idFrontCloseImg' and method 'onViewClicked'");
        target.idFrontCloseImg = Utils.castView(view, R.id.img_id_front_close, "field 'idFrontCloseImg'", ImageView.class);
        idFrontCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_id_back, "field 'idBackImg' and method 'onViewClicked'");
        target.idBackImg = Utils.castView(view, R.id.img_id_back, "field 'idBackImg'", ImageView.class);
        idBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_id_back_close, "field 'idBackCloseImg' and method 'onViewClicked'");
        target.idBackCloseImg = Utils.castView(view, R.id.img_id_back_close, "field 'idBackCloseImg'", ImageView.class);
        idBackCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_birth_certificate, "field 'idBirthCertificateImg' and method 'onViewClicked'");
        target.idBirthCertificateImg = Utils.castView(view, R.id.img_birth_certificate, "field 'idBirthCertificateImg'", ImageView.class);
        birthCertificateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_birth_certificate_close, "field 'idBirthCertificateCloseImg' and method 'onViewClicked'");
        target.idBirthCertificateCloseImg = Utils.castView(view, R.id.img_birth_certificate_close, "field 'idBirthCertificateCloseImg'", ImageView.class);
        birthCertificateCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Edit texts are assigned with a single typed lookup and get no listener, so no view
        // reference is kept for them and unbind() only clears the activity's field.
        target.cardIdEd = Utils.findRequiredViewAsType(source, R.id.ed_card_id, "field 'cardIdEd'", EditText.class);
        target.bankCardEd = Utils.findRequiredViewAsType(source, R.id.ed_bank_card, "field 'bankCardEd'", EditText.class);
        target.otherRemarkEd = Utils.findRequiredViewAsType(source, R.id.ed_other_remark, "field 'otherRemarkEd'", EditText.class);
        // Containers are typed as ViewGroup, so any layout subclass under this id satisfies the
        // cast.
        target.layoutBankFlowContainer = Utils.findRequiredViewAsType(source, R.id.layout_bank_flow_pic_container, "field 'layoutBankFlowContainer'", ViewGroup.class);
        // Each lookup is independent and all of them must succeed, so placing an add image after
        // its container changes nothing about behavior.
        view = Utils.findRequiredView(source, R.id.image_add_bank_flow_pic, "field 'addBankFlowImg' and method 'onViewClicked'");
        target.addBankFlowImg = Utils.castView(view, R.id.image_add_bank_flow_pic, "field 'addBankFlowImg'", ImageView.class);
        addBankFlowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutPayRecordContainer = Utils.findRequiredViewAsType(source, R.id.layout_pay_record_pic_container, "field 'layoutPayRecordContainer'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.image_add_pay_record_pic, "field 'addPayRecordImg' and method 'onViewClicked'");
        target.addPayRecordImg = Utils.castView(view, R.id.image_add_pay_record_pic, "field 'addPayRecordImg'", ImageView.class);
        addPayRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Field-only like the edit texts, so it receives no click here and unbind() clears it with
        // the other fields.
        target.tvInputInfo = Utils.findRequiredViewAsType(source, R.id.tv_input_info, "field 'tvInputInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_pay_account, "field 'payAccountImg' and method 'onViewClicked'");
        target.payAccountImg = Utils.castView(view, R.id.img_pay_account, "field 'payAccountImg'", ImageView.class);
        payAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_pay_account_close, "field 'payAccountCloseImg' and method 'onViewClicked'");
        target.payAccountCloseImg = Utils.castView(view, R.id.img_pay_account_close, "field 'payAccountCloseImg'", ImageView.class);
        payAccountCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound for its click alone: the description mentions only the method, no activity field
        // is assigned, and the view is reachable afterwards only through payAccountTipView.
        view = Utils.findRequiredView(source, R.id.tv_pay_account_tip, "method 'onViewClicked'");
        payAccountTipView = view;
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
        // Copying target into a local and clearing the field first means a repeated call fails at
        // the null check instead of clearing fields again.
        TeenRefundPartTwoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields stops it from holding the inflated hierarchy after
        // unbinding; code that reads these fields later sees null.
        target.confirmTv = null;
        target.guardianIdFrontImg = null;
        target.guardianIdFrontCloseImg = null;
        target.guardianIdBackImg = null;
        target.guardianIdBackCloseImg = null;
        target.guardianIdAccountImg = null;
        target.guardianIdAccountCloseImg = null;
        target.idAccountImg = null;
        target.idAccountCloseImg = null;
        target.idFrontImg = null;
        target.idFrontCloseImg = null;
        target.idBackImg = null;
        target.idBackCloseImg = null;
        target.idBirthCertificateImg = null;
        target.idBirthCertificateCloseImg = null;
        target.cardIdEd = null;
        target.bankCardEd = null;
        target.otherRemarkEd = null;
        target.layoutBankFlowContainer = null;
        target.addBankFlowImg = null;
        target.layoutPayRecordContainer = null;
        target.addPayRecordImg = null;
        target.tvInputInfo = null;
        target.payAccountImg = null;
        target.payAccountCloseImg = null;

        // Each listener object captured the activity, so removing it from its view drops the
        // view's path back to the activity; nulling the stored reference then releases the view
        // from this binding.
        confirmView.setOnClickListener(null);
        confirmView = null;
        guardianIdFrontView.setOnClickListener(null);
        guardianIdFrontView = null;
        guardianIdFrontCloseView.setOnClickListener(null);
        guardianIdFrontCloseView = null;
        guardianIdBackView.setOnClickListener(null);
        guardianIdBackView = null;
        guardianIdBackCloseView.setOnClickListener(null);
        guardianIdBackCloseView = null;
        guardianIdAccountView.setOnClickListener(null);
        guardianIdAccountView = null;
        guardianIdAccountCloseView.setOnClickListener(null);
        guardianIdAccountCloseView = null;
        idAccountView.setOnClickListener(null);
        idAccountView = null;
        idAccountCloseView.setOnClickListener(null);
        idAccountCloseView = null;
        idFrontView.setOnClickListener(null);
        idFrontView = null;
        idFrontCloseView.setOnClickListener(null);
        idFrontCloseView = null;
        idBackView.setOnClickListener(null);
        idBackView = null;
        idBackCloseView.setOnClickListener(null);
        idBackCloseView = null;
        birthCertificateView.setOnClickListener(null);
        birthCertificateView = null;
        birthCertificateCloseView.setOnClickListener(null);
        birthCertificateCloseView = null;
        addBankFlowView.setOnClickListener(null);
        addBankFlowView = null;
        addPayRecordView.setOnClickListener(null);
        addPayRecordView = null;
        payAccountView.setOnClickListener(null);
        payAccountView = null;
        payAccountCloseView.setOnClickListener(null);
        payAccountCloseView = null;
        payAccountTipView.setOnClickListener(null);
        payAccountTipView = null;
    }
}
