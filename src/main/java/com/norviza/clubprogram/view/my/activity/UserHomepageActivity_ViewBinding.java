/*
 * Binds the user homepage views into the fields of a UserHomepageActivity and later clears them,
 * as a ButterKnife Unbinder. The constructor looks up each field's view by resource id in the
 * given root view and stores it straight into the target's fields, so the activity may use those
 * fields only once construction has finished. unbind() releases the target and nulls every one of
 * those fields, so the views are no longer reachable through the activity. The two methods must
 * run in that order, and unbind() only once, because a second call throws.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.norviza.clubprogram.widget.GradientTextView;
import com.norviza.clubprogram.widget.MultiSampleVideo;
import com.norviza.clubprogram.widget.NoScrollViewPager;
import com.norviza.clubprogram.widget.RemovableView;
import com.norviza.clubprogram.widget.WEqualsHImageView;

import shengyi.chat.app.R;

/**
 * Holds the bound activity from construction until unbind(). Whether target is null is the only
 * record of whether unbinding has happened.
 */
public class UserHomepageActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(). Null means the bindings are already cleared.
     */
    private UserHomepageActivity target;

    /**
     * Each lookup searches the view tree under source for the id. It throws IllegalStateException,
     * naming the quoted field, if the view is absent or not of the given class. The layout must
     * therefore contain every id listed here with a compatible view type.
     */
    @UiThread
    public UserHomepageActivity_ViewBinding(UserHomepageActivity target, View source) {
        // Stored before any lookup so that unbind() can later reach the same activity.
        this.target = target;

        target.llFragment = Utils.findRequiredViewAsType(source, R.id.ll_fragment, "field 'llFragment'", RelativeLayout.class);
        // The view under iv_avatar must be a WEqualsHImageView or a subclass of it. A plain
        // ImageView in the layout would fail the type check.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", WEqualsHImageView.class);
        target.layoutRecordIntro = Utils.findRequiredViewAsType(source, R.id.layout_record_intro, "field 'layoutRecordIntro'", LinearLayout.class);
        target.iv_voice_control_out = Utils.findRequiredViewAsType(source, R.id.iv_voice_control_out, "field 'iv_voice_control_out'", ImageView.class);
        target.animPlayVoice = Utils.findRequiredViewAsType(source, R.id.anim_play_voice, "field 'animPlayVoice'", LottieAnimationView.class);
        target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
        target.layoutRecord = Utils.findRequiredViewAsType(source, R.id.layout_record, "field 'layoutRecord'", FrameLayout.class);
        // Custom widget types such as GradientTextView are checked the same way as platform ones,
        // so the layout must declare this exact class or a subclass.
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", GradientTextView.class);
        target.layoutUserCharm = Utils.findRequiredViewAsType(source, R.id.layout_user_charm, "field 'layoutUserCharm'", FrameLayout.class);
        target.layoutUserVip = Utils.findRequiredViewAsType(source, R.id.layout_user_vip, "field 'layoutUserVip'", FrameLayout.class);
        target.ivVipNew = Utils.findRequiredViewAsType(source, R.id.iv_vip_new, "field 'ivVipNew'", ImageView.class);
        target.tvOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_online_status, "field 'tvOnlineStatus'", TextView.class);
        target.tvUserUnionCode = Utils.findRequiredViewAsType(source, R.id.tv_user_union_code, "field 'tvUserUnionCode'", TextView.class);
        target.layoutUnionCode = Utils.findRequiredViewAsType(source, R.id.layout_union_code, "field 'layoutUnionCode'", LinearLayout.class);
        target.tvLocationOut = Utils.findRequiredViewAsType(source, R.id.tv_location_out, "field 'tvLocationOut'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvCharm = Utils.findRequiredViewAsType(source, R.id.tv_charm, "field 'tvCharm'", TextView.class);
        target.tvRich = Utils.findRequiredViewAsType(source, R.id.tv_rich, "field 'tvRich'", TextView.class);
        target.tvVideoDynamic = Utils.findRequiredViewAsType(source, R.id.tv_video_dynamic, "field 'tvVideoDynamic'", TextView.class);
        target.tvDynamic1 = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_1, "field 'tvDynamic1'", TextView.class);
        // The pager is bound as NoScrollViewPager, so the layout must use that widget rather than
        // a plain ViewPager.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.tvCompile = Utils.findRequiredViewAsType(source, R.id.tv_compile, "field 'tvCompile'", TextView.class);
        target.userTitleContainer = Utils.findRequiredViewAsType(source, R.id.user_title_container, "field 'userTitleContainer'", RelativeLayout.class);
        target.llTabScroll = Utils.findRequiredViewAsType(source, R.id.ll_tab_scroll, "field 'llTabScroll'", LinearLayout.class);
        target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
        target.tvUserRemark = Utils.findRequiredViewAsType(source, R.id.tv_user_remark, "field 'tvUserRemark'", TextView.class);
        target.ivInteract = Utils.findRequiredViewAsType(source, R.id.iv_interact, "field 'ivInteract'", ImageView.class);
        target.btnBoyChat = Utils.findRequiredViewAsType(source, R.id.btn_boy_chat, "field 'btnBoyChat'", FrameLayout.class);
        target.btnGirlChat = Utils.findRequiredViewAsType(source, R.id.btn_girl_chat, "field 'btnGirlChat'", FrameLayout.class);
        target.btnPhone = Utils.findRequiredViewAsType(source, R.id.btn_phone, "field 'btnPhone'", FrameLayout.class);
        target.btnVideo = Utils.findRequiredViewAsType(source, R.id.btn_video, "field 'btnVideo'", FrameLayout.class);
        target.llInteract = Utils.findRequiredViewAsType(source, R.id.ll_interact, "field 'llInteract'", LinearLayout.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        target.layout_charm_rich = Utils.findRequiredViewAsType(source, R.id.layout_charm_rich, "field 'layout_charm_rich'", LinearLayout.class);
        target.layoutAuth = Utils.findRequiredViewAsType(source, R.id.layout_auth, "field 'layoutAuth'", LinearLayout.class);
        // Field name and id prefix differ here. The view under tv_card_auth must still be an
        // ImageView or a subclass, or binding fails; the same holds for tv_voice_auth below.
        target.imgCardAuth = Utils.findRequiredViewAsType(source, R.id.tv_card_auth, "field 'imgCardAuth'", ImageView.class);
        target.imgVoiceAuth = Utils.findRequiredViewAsType(source, R.id.tv_voice_auth, "field 'imgVoiceAuth'", ImageView.class);
        target.tvAuthTitle = Utils.findRequiredViewAsType(source, R.id.tv_auth_title, "field 'tvAuthTitle'", TextView.class);
        target.voiceTalentImg = Utils.findRequiredViewAsType(source, R.id.iv_voice_talent, "field 'voiceTalentImg'", ImageView.class);
        target.videoGirlImg = Utils.findRequiredViewAsType(source, R.id.iv_video_girl, "field 'videoGirlImg'", ImageView.class);
        // Plain findRequiredView does no cast, so any View type at this id satisfies it. Only the
        // view's presence is checked.
        target.authDividerView = Utils.findRequiredView(source, R.id.divider_user_auth, "field 'authDividerView'");
        target.giftWallDividerView = Utils.findRequiredView(source, R.id.divider_gift_wall, "field 'giftWallDividerView'");
        target.viewAccosts = Utils.findRequiredViewAsType(source, R.id.view_accosts, "field 'viewAccosts'", FrameLayout.class);
        target.viewBlockInfo = Utils.findRequiredViewAsType(source, R.id.view_block_info, "field 'viewBlockInfo'", LinearLayout.class);
        // The floating container and the player inside it are bound as custom widget types, so
        // both ids must hold those classes.
        target.floatVideoView = Utils.findRequiredViewAsType(source, R.id.view_float_video, "field 'floatVideoView'", RemovableView.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_item_player, "field 'videoPlayer'", MultiSampleVideo.class);
        target.closeWindowImg = Utils.findRequiredViewAsType(source, R.id.img_close_window, "field 'closeWindowImg'", ImageView.class);
        target.giftWallView = Utils.findRequiredViewAsType(source, R.id.view_gift_wall, "field 'giftWallView'", LinearLayout.class);
        target.giftDetailTV = Utils.findRequiredViewAsType(source, R.id.tv_gift_detail, "field 'giftDetailTV'", TextView.class);
        target.giftWallAllTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_wall_all, "field 'giftWallAllTv'", TextView.class);
        target.giftWallSendTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_wall_send, "field 'giftWallSendTv'", TextView.class);
        target.giftWallReceivedTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_wall_received, "field 'giftWallReceivedTv'", TextView.class);
        target.giftWallRankTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_wall_rank, "field 'giftWallRankTv'", TextView.class);
        target.guardEnterTv = Utils.findRequiredViewAsType(source, R.id.tv_guard_enter, "field 'guardEnterTv'", TextView.class);
        target.guardView = Utils.findRequiredViewAsType(source, R.id.view_guard, "field 'guardView'", LinearLayout.class);
        target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.view_user_info, "field 'userInfoLayout'", LinearLayout.class);
        target.guardFemaleAvatarImg = Utils.findRequiredViewAsType(source, R.id.img_guard_female_avatar, "field 'guardFemaleAvatarImg'", ImageView.class);
        target.guardMaleAvatarImg = Utils.findRequiredViewAsType(source, R.id.img_guard_male_avatar, "field 'guardMaleAvatarImg'", ImageView.class);
        target.guardTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_guard_time, "field 'guardTimeTv'", TextView.class);
        target.skillHelpImg = Utils.findRequiredViewAsType(source, R.id.img_skill_help, "field 'skillHelpImg'", ImageView.class);
        target.singerInfoLayout = Utils.findRequiredViewAsType(source, R.id.view_singer_info, "field 'singerInfoLayout'", LinearLayout.class);
        // Like the other dividers, this is checked only for presence, not for type.
        target.singerInfoDivider = Utils.findRequiredView(source, R.id.divider_singer_info, "field 'singerInfoDivider'");
        target.houseImg = Utils.findRequiredViewAsType(source, R.id.img_house, "field 'houseImg'", ImageView.class);
        target.houseView = Utils.findRequiredViewAsType(source, R.id.view_house, "field 'houseView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserHomepageActivity target = this.target;
        // A repeated unbind() ends here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields so that this binding no longer references the activity,
        // and so that any later call hits the check above.
        this.target = null;

        // Each field set in the constructor is nulled here. A field added to one list must be
        // added to the other, or the activity keeps a view reference after unbinding.
        target.llFragment = null;
        target.ivAvatar = null;
        target.layoutRecordIntro = null;
        target.iv_voice_control_out = null;
        target.animPlayVoice = null;
        target.tvRecordTime = null;
        target.layoutRecord = null;
        target.tvNickName = null;
        target.layoutUserCharm = null;
        target.layoutUserVip = null;
        target.ivVipNew = null;
        target.tvOnlineStatus = null;
        target.tvUserUnionCode = null;
        target.layoutUnionCode = null;
        target.tvLocationOut = null;
        target.tvAge = null;
        target.tvCharm = null;
        target.tvRich = null;
        target.tvVideoDynamic = null;
        target.tvDynamic1 = null;
        target.viewPager = null;
        target.tvBack = null;
        target.ivMore = null;
        target.tvCompile = null;
        target.userTitleContainer = null;
        target.llTabScroll = null;
        target.llDetail = null;
        target.tvUserRemark = null;
        target.ivInteract = null;
        target.btnBoyChat = null;
        target.btnGirlChat = null;
        target.btnPhone = null;
        target.btnVideo = null;
        target.llInteract = null;
        target.appbarLayout = null;
        target.layout_charm_rich = null;
        target.layoutAuth = null;
        target.imgCardAuth = null;
        target.imgVoiceAuth = null;
        target.tvAuthTitle = null;
        target.voiceTalentImg = null;
        target.videoGirlImg = null;
        target.authDividerView = null;
        target.giftWallDividerView = null;
        target.viewAccosts = null;
        target.viewBlockInfo = null;
        target.floatVideoView = null;
        target.videoPlayer = null;
        target.closeWindowImg = null;
        target.giftWallView = null;
        target.giftDetailTV = null;
        target.giftWallAllTv = null;
        target.giftWallSendTv = null;
        target.giftWallReceivedTv = null;
        target.giftWallRankTv = null;
        target.guardEnterTv = null;
        target.guardView = null;
        target.userInfoLayout = null;
        target.guardFemaleAvatarImg = null;
        target.guardMaleAvatarImg = null;
        target.guardTimeTv = null;
        target.skillHelpImg = null;
        target.singerInfoLayout = null;
        target.singerInfoDivider = null;
        target.houseImg = null;
        target.houseView = null;
    }
}
