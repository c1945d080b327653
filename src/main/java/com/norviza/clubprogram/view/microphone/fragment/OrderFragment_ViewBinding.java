/*
 * Connects the widgets of the order screen layout to fields of OrderFragment and later disconnects
 * them. The constructor receives the fragment and its inflated root view, finds each of 43 widgets
 * by resource id, checks that it is the expected class, and writes it into the named fragment
 * field. unbind clears those same 43 fields and the binding's own reference, so a destroyed view
 * tree is not kept alive through the fragment. The calls must happen in order: construct once
 * after inflation, then call unbind at most once. Both files follow the same pattern, each for its
 * own fragment.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.norviza.clubprogram.widget.RemovableView;
import com.norviza.clubprogram.widget.RoundImageView;

import shengyi.chat.app.R;

public class OrderFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment between the constructor and unbind; unbind treats a null value here as
     * already unbound.
     */
    private OrderFragment target;

    /**
     * Must run on the main thread with source as the inflated layout root. Lookups run top to
     * bottom, and the first missing id or wrong widget class throws IllegalStateException from the
     * library, leaving only the fields above that point assigned.
     */
    @UiThread
    public OrderFragment_ViewBinding(OrderFragment target, View source) {
        this.target = target;

        // The quoted "field '...'" text is used only in the library's failure message; the id and
        // class arguments alone decide the result.
        target.closeWindowImg = Utils.findRequiredViewAsType(source, R.id.img_close_window, "field 'closeWindowImg'", ImageView.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
        target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tvTodayIncome'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvBigContent = Utils.findRequiredViewAsType(source, R.id.tv_big_content, "field 'tvBigContent'", TextView.class);
        target.tvSubContent = Utils.findRequiredViewAsType(source, R.id.tv_sub_content, "field 'tvSubContent'", TextView.class);
        // The tv_reply_left and tv_reply_right ids feed the fields tvReplayLeft and tvReplayRight,
        // so these names differ by design of this mapping and must be matched by id, not by
        // spelling.
        target.tvReplayLeft = Utils.findRequiredViewAsType(source, R.id.tv_reply_left, "field 'tvReplayLeft'", TextView.class);
        target.tvReplayRight = Utils.findRequiredViewAsType(source, R.id.tv_reply_right, "field 'tvReplayRight'", TextView.class);
        target.layoutVoiceAuth = Utils.findRequiredViewAsType(source, R.id.layout_voice_auth, "field 'layoutVoiceAuth'", LinearLayout.class);
        target.layoutCallStatus = Utils.findRequiredViewAsType(source, R.id.layout_call_status, "field 'layoutCallStatus'", LinearLayout.class);
        target.callSwitch = Utils.findRequiredViewAsType(source, R.id.switch_voice_match, "field 'callSwitch'", ImageView.class);
        // The class argument is the custom RoundImageView, so the layout must declare that widget
        // (or a subclass) at iv_avatar; a plain ImageView there makes this lookup throw.
        target.avatarImg = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarImg'", RoundImageView.class);
        target.callSwitchTipTv = Utils.findRequiredViewAsType(source, R.id.tv_call_switch_tip, "field 'callSwitchTipTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
        target.vipLevelImg = Utils.findRequiredViewAsType(source, R.id.img_vip_level, "field 'vipLevelImg'", ImageView.class);
        target.callTalentImg = Utils.findRequiredViewAsType(source, R.id.img_call_talent, "field 'callTalentImg'", ImageView.class);
        target.callTimeTipTv = Utils.findRequiredViewAsType(source, R.id.tv_call_time_tip, "field 'callTimeTipTv'", TextView.class);
        target.callDurationTv = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'callDurationTv'", TextView.class);
        target.voiceControlImg = Utils.findRequiredViewAsType(source, R.id.iv_voice_control, "field 'voiceControlImg'", ImageView.class);
        // playVoiceLayout and playVoiceAnim are looked up as separate ids, so each must exist in
        // the layout even if one sits inside the other.
        target.playVoiceLayout = Utils.findRequiredViewAsType(source, R.id.layout_play_voice, "field 'playVoiceLayout'", FrameLayout.class);
        target.playVoiceAnim = Utils.findRequiredViewAsType(source, R.id.anim_play_voice, "field 'playVoiceAnim'", LottieAnimationView.class);
        target.voiceActionTv = Utils.findRequiredViewAsType(source, R.id.tv_voice_action, "field 'voiceActionTv'", TextView.class);
        target.voiceFailedReason = Utils.findRequiredViewAsType(source, R.id.tv_voice_failed_reason, "field 'voiceFailedReason'", TextView.class);
        target.voiceAuthTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_voice_auth_title, "field 'voiceAuthTitleTv'", TextView.class);
        target.voiceAuthContentTv = Utils.findRequiredViewAsType(source, R.id.tv_voice_auth_content, "field 'voiceAuthContentTv'", TextView.class);
        target.editProfileTv = Utils.findRequiredViewAsType(source, R.id.tv_edit_profile, "field 'editProfileTv'", TextView.class);
        target.callHelpImg = Utils.findRequiredViewAsType(source, R.id.img_call_help, "field 'callHelpImg'", ImageView.class);
        target.callHelpAgainImg = Utils.findRequiredViewAsType(source, R.id.img_call_help_again, "field 'callHelpAgainImg'", ImageView.class);
        target.wordOrderHelpImg = Utils.findRequiredViewAsType(source, R.id.img_word_order_help, "field 'wordOrderHelpImg'", ImageView.class);
        target.myIncomeLayout = Utils.findRequiredViewAsType(source, R.id.layout_my_income, "field 'myIncomeLayout'", FrameLayout.class);
        // Like the summon screen, this layout also carries R.id.img_rank into a field named
        // viewStarRank; each binding searches only its own source view, so the shared id does not
        // collide.
        target.viewStarRank = Utils.findRequiredViewAsType(source, R.id.img_rank, "field 'viewStarRank'", ImageView.class);
        target.viewGirlPlayWay = Utils.findRequiredViewAsType(source, R.id.view_girl_play_way, "field 'viewGirlPlayWay'", FrameLayout.class);
        target.upTaskView = Utils.findRequiredViewAsType(source, R.id.view_up_task, "field 'upTaskView'", FrameLayout.class);
        // Two parallel groups follow, each made up of an entry image, a container view and a
        // countdown TextView: one group for the plain ids and one for the _no_voice ids. A layout
        // that drops either group fails here.
        target.toGetLevelTwoImg = Utils.findRequiredViewAsType(source, R.id.img_to_get_level_two, "field 'toGetLevelTwoImg'", ImageView.class);
        target.usingLevelTwoView = Utils.findRequiredViewAsType(source, R.id.view_using_level_two, "field 'usingLevelTwoView'", FrameLayout.class);
        target.levelTowCountDownTv = Utils.findRequiredViewAsType(source, R.id.tv_level_two_count_down, "field 'levelTowCountDownTv'", TextView.class);
        target.toGetLevelTwoNoVoiceImg = Utils.findRequiredViewAsType(source, R.id.img_to_get_level_two_no_voice, "field 'toGetLevelTwoNoVoiceImg'", ImageView.class);
        target.usingLevelTwoNoVoiceView = Utils.findRequiredViewAsType(source, R.id.view_using_level_two_no_voice, "field 'usingLevelTwoNoVoiceView'", FrameLayout.class);
        target.levelTwoNoVoiceCountDownTv = Utils.findRequiredViewAsType(source, R.id.tv_level_two_no_voice_count_down, "field 'levelTwoNoVoiceCountDownTv'", TextView.class);
        // orderLevelStatusImg and orderLevelLayout are bound from separate ids,
        // img_order_level_status and layout_order_level.
        target.orderLevelStatusImg = Utils.findRequiredViewAsType(source, R.id.img_order_level_status, "field 'orderLevelStatusImg'", ImageView.class);
        target.orderLevelLayout = Utils.findRequiredViewAsType(source, R.id.layout_order_level, "field 'orderLevelLayout'", LinearLayout.class);
        target.toGetTaskInfoImg = Utils.findRequiredViewAsType(source, R.id.img_to_get_task_info, "field 'toGetTaskInfoImg'", ImageView.class);
        // The last lookup expects the custom RemovableView class; because lookups stop at the
        // first failure, a problem here still leaves every earlier field set.
        target.floatTaskInfoView = Utils.findRequiredViewAsType(source, R.id.view_float_task_info, "field 'floatTaskInfoView'", RemovableView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderFragment target = this.target;
        // A repeated unbind meets a null target and throws IllegalStateException instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the stored reference first means any later call fails the guard, while the local
        // copy still lets the rest of this method reach the fragment.
        this.target = null;

        // The 43 assignments below mirror the constructor one for one and in the same order; when
        // a binding is added or removed above, this list must change with it, or the fragment
        // keeps a stale view.
        target.closeWindowImg = null;
        target.layoutTitle = null;
        target.tvTodayIncome = null;
        target.tvOrderNum = null;
        target.tvBigContent = null;
        target.tvSubContent = null;
        target.tvReplayLeft = null;
        target.tvReplayRight = null;
        target.layoutVoiceAuth = null;
        target.layoutCallStatus = null;
        target.callSwitch = null;
        target.avatarImg = null;
        target.callSwitchTipTv = null;
        target.nameTv = null;
        target.vipLevelImg = null;
        target.callTalentImg = null;
        target.callTimeTipTv = null;
        target.callDurationTv = null;
        target.voiceControlImg = null;
        target.playVoiceLayout = null;
        target.playVoiceAnim = null;
        target.voiceActionTv = null;
        target.voiceFailedReason = null;
        target.voiceAuthTitleTv = null;
        target.voiceAuthContentTv = null;
        target.editProfileTv = null;
        target.callHelpImg = null;
        target.callHelpAgainImg = null;
        target.wordOrderHelpImg = null;
        target.myIncomeLayout = null;
        target.viewStarRank = null;
        target.viewGirlPlayWay = null;
        target.upTaskView = null;
        target.toGetLevelTwoImg = null;
        target.usingLevelTwoView = null;
        target.levelTowCountDownTv = null;
        target.toGetLevelTwoNoVoiceImg = null;
        target.usingLevelTwoNoVoiceView = null;
        target.levelTwoNoVoiceCountDownTv = null;
        target.orderLevelStatusImg = null;
        target.orderLevelLayout = null;
        target.toGetTaskInfoImg = null;
        // After this final reset the fragment holds none of the views this binding assigned, and
        // this binding can no longer be used.
        target.floatTaskInfoView = null;
    }
}
