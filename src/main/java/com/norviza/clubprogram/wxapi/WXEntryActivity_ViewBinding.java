/*
 * Connects WXEntryActivity's annotated fields and click handler to views under a given root view,
 * and undoes the link in unbind. The constructor looks up three views for the activity's fields
 * and five clickable views whose listeners all forward to target.onClick. It keeps each clickable
 * view so that unbind can clear its listener. unbind may be called once; it drops the view
 * references held by both the activity and this object.
 */
package com.norviza.clubprogram.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class WXEntryActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings were already released.
     */
    private WXEntryActivity target;

    private View tvRight;
    private View rlBtnBack;
    private View layoutCopyInviteCode;
    private View imgInviteButton;
    private View tvRuleEnter;

    @UiThread
    public WXEntryActivity_ViewBinding(final WXEntryActivity target, View view) {
        this.target = target;
        // These are required lookups: a missing id or a view of another type makes the lookup fail
        // with the quoted field name in the message, instead of leaving the field null.
        target.tvInviteCode = Utils.findRequiredViewAsType(view, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
        target.viewShareBg = Utils.findRequiredViewAsType(view, R.id.view_share_bg, "field 'viewShareBg'", LinearLayout.class);
        target.ruleDetailImg = Utils.findRequiredViewAsType(view, R.id.img_rule_detail, "field 'ruleDetailImg'", ImageView.class);
        View viewId = Utils.findRequiredView(view, R.id.tv_right, "method 'onClick'");
        tvRight = viewId;
        // The debouncing listener ignores a repeat click that comes before the previous one has
        // been processed, so one tap leads to a single onClick call.
        viewId.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        viewId = Utils.findRequiredView(view, R.id.rl_btn_back, "method 'onClick'");
        rlBtnBack = viewId;
        viewId.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        viewId = Utils.findRequiredView(view, R.id.layout_copy_invite_code, "method 'onClick'");
        layoutCopyInviteCode = viewId;
        viewId.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        viewId = Utils.findRequiredView(view, R.id.img_invite_button, "method 'onClick'");
        imgInviteButton = viewId;
        viewId.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        viewId = Utils.findRequiredView(view, R.id.tv_rule_enter, "method 'onClick'");
        tvRuleEnter = viewId;
        viewId.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WXEntryActivity target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvInviteCode = null;
        target.viewShareBg = null;
        target.ruleDetailImg = null;
        // Clearing the listeners stops these anonymous listeners, which hold the activity, from
        // keeping it reachable through the views.
        tvRight.setOnClickListener(null);
        tvRight = null;
        rlBtnBack.setOnClickListener(null);
        rlBtnBack = null;
        layoutCopyInviteCode.setOnClickListener(null);
        layoutCopyInviteCode = null;
        imgInviteButton.setOnClickListener(null);
        imgInviteButton = null;
        tvRuleEnter.setOnClickListener(null);
        tvRuleEnter = null;
    }
}
