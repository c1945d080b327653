/*
 * Connects ten views of the VIP level layout to fields of a VipLevelActivity and later lets go of
 * them. The constructor looks up each view in the given root and stores it in the activity, and
 * unbind nulls those same fields so the activity no longer holds any view.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class VipLevelActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind. Null afterwards marks the binding as cleared,
     * which is what unbind checks.
     */
    private VipLevelActivity target;

    /**
     * Each findRequiredViewAsType call throws, naming the quoted field, if the id is missing from
     * source or the view is not of the stated class. The layout and these types must therefore
     * match, and every new field needs a line here and a matching one in unbind.
     */
    @UiThread
    public VipLevelActivity_ViewBinding(VipLevelActivity target, View source) {
        this.target = target;

        target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
        target.layoutUserVip = Utils.findRequiredViewAsType(source, R.id.layout_user_vip, "field 'layoutUserVip'", FrameLayout.class);
        target.tvNextLevelRemain = Utils.findRequiredViewAsType(source, R.id.tv_next_level_remain, "field 'tvNextLevelRemain'", TextView.class);
        target.progressBarCrowdFund = Utils.findRequiredViewAsType(source, R.id.progress_bar_crowd_fund, "field 'progressBarCrowdFund'", ProgressBar.class);
        target.llVipLevel = Utils.findRequiredViewAsType(source, R.id.ll_vip_level, "field 'llVipLevel'", LinearLayout.class);
        target.llFriendLimit = Utils.findRequiredViewAsType(source, R.id.ll_friend_limit, "field 'llFriendLimit'", LinearLayout.class);
        target.llUnLockPrivilege = Utils.findRequiredViewAsType(source, R.id.ll_un_lock_privilege, "field 'llUnLockPrivilege'", LinearLayout.class);
        target.llLockedPrivilege = Utils.findRequiredViewAsType(source, R.id.ll_lock_privilege, "field 'llLockedPrivilege'", LinearLayout.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.layoutManPower = Utils.findRequiredViewAsType(source, R.id.layout_man_power, "field 'layoutManPower'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipLevelActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvVipLevel = null;
        target.layoutUserVip = null;
        target.tvNextLevelRemain = null;
        target.progressBarCrowdFund = null;
        target.llVipLevel = null;
        target.llFriendLimit = null;
        target.llUnLockPrivilege = null;
        target.llLockedPrivilege = null;
        target.tvNickName = null;
        target.layoutManPower = null;
    }
}
