/*
 * Shows one user's profile page, chosen by the targetId extra, and drives the actions a viewer
 * takes from it: remark, blacklist, chat, voice and video calls, guard, gift wall, singer card and
 * voice clips. initView asks the presenter for the user data. onUserDataLoaded then stores it in
 * userData, targetUserInfo and targetSex, builds the three tab pages, and lets refreshButtons and
 * bindUserInfo choose what to show from isSelf, the viewer's sex and the block flag. Later loads
 * come back through showSingerInfo, showGuardInfo and showGiftInfo. One MediaPlayer serves the
 * voice intro, the singer clip and dynamic voices: playingUrl tells which clip owns it, so a
 * second tap on the same clip pauses it. PreparedListener and VoiceAnimRunnable start the
 * animation once a clip is prepared, and stopVoiceAndAnimation puts the icons back. Calls pass a
 * check method, a confirm dialog with VIP and balance gates and a permission request before the
 * call kit dials.
 */
package com.norviza.clubprogram.view.my.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.daltelix.chat.AdapterClient;
import com.daltelix.easecallkit.EaseCallKit;
import com.daltelix.easecallkit.base.EaseCallType;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.BaseGiftInfoData;
import com.norviza.clubprogram.entiy.GuardInfoData;
import com.norviza.clubprogram.entiy.SingerInfoBean;
import com.norviza.clubprogram.entiy.SkillData;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.community.SkillStatus;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.GuardDetailActivity;
import com.norviza.clubprogram.view.club.activity.ReportActivity;
import com.norviza.clubprogram.view.club.activity.VideoCallActivity;
import com.norviza.clubprogram.view.club.activity.VoiceCallActivity;
import com.norviza.clubprogram.view.club.dialog.CallConfirmDialog;
import com.norviza.clubprogram.view.community.adapter.CommunityViewPager;
import com.norviza.clubprogram.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.norviza.clubprogram.view.main.activity.HouseWebviewActivity;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.view.microphone.PubSongDialogFragment;
import com.norviza.clubprogram.view.microphone.dialog.AccostsReplyDialogFragment;
import com.norviza.clubprogram.view.my.dialog.EditTextInfoDialogFragment;
import com.norviza.clubprogram.view.my.dialog.UserMoreDialogFragment;
import com.norviza.clubprogram.view.my.fragment.SkillFragment;
import com.norviza.clubprogram.view.my.fragment.UserDataFragment;
import com.norviza.clubprogram.view.my.fragment.UserDynamicFragment;
import com.norviza.clubprogram.widget.GradientTextView;
import com.norviza.clubprogram.widget.MultiSampleVideo;
import com.norviza.clubprogram.widget.NoScrollViewPager;
import com.norviza.clubprogram.widget.RechargeDialogFragment;
import com.norviza.clubprogram.widget.RemovableView;
import com.norviza.clubprogram.widget.WEqualsHImageView;

import event.AccostCountEvent;
import event.AvatarChangedEvent;
import event.CertificationPassedEvent;
import event.DynamicIdEvent;
import event.RelationChangedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.ImageLoader;
import app.util.MediaCacheProvider;
import app.util.PermissionLists;
import app.util.StringUtils;

import app.dialog.CommonWarningDialog;
import dialog.MessageDialog;
import app.dialog.NoChooseWarningDialog;
import app.dialog.RechargeNoticeDialog;

import app.dialog2.SkillHelpDialog;

import app.chat2.ChatHelper;

import permission.PermissionHelper;

import beauty.BeautyEngine;

import mvp.MyPresenter;
import mvp.MyView;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人主页
 */
public class UserHomepageActivity extends BaseMvpActivity<MyPresenter> implements MyView, View.OnClickListener {
    @BindView(R.id.divider_user_auth)
    View authDividerView;
    @BindView(R.id.tv_card_auth)
    ImageView imgCardAuth;
    @BindView(R.id.tv_voice_auth)
    ImageView imgVoiceAuth;
    @BindView(R.id.layout_auth)
    LinearLayout layoutAuth;
    @BindView(R.id.layout_record)
    FrameLayout layoutRecord;
    @BindView(R.id.layout_record_intro)
    LinearLayout layoutRecordIntro;
    @BindView(R.id.layout_union_code)
    LinearLayout layoutUnionCode;
    @BindView(R.id.layout_user_charm)
    FrameLayout layoutUserCharm;
    @BindView(R.id.layout_user_vip)
    FrameLayout layoutUserVip;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.ll_fragment)
    RelativeLayout llFragment;
    @BindView(R.id.ll_interact)
    LinearLayout llInteract;
    @BindView(R.id.ll_tab_scroll)
    LinearLayout llTabScroll;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_auth_title)
    TextView tvAuthTitle;
    @BindView(R.id.tv_compile)
    TextView tvCompile;
    @BindView(R.id.tv_charm)
    TextView tvCharm;
    @BindView(R.id.tv_rich)
    TextView tvRich;
    @BindView(R.id.tv_dynamic_1)
    TextView tvDynamic1;
    @BindView(R.id.tv_online_status)
    TextView tvOnlineStatus;

    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.tv_user_remark)
    TextView tvUserRemark;
    @BindView(R.id.tv_user_union_code)
    TextView tvUserUnionCode;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    @BindView(R.id.view_user_info)
    LinearLayout userInfoLayout;
    @BindView(R.id.user_title_container)
    RelativeLayout userTitleContainer;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.anim_play_voice)
    LottieAnimationView animPlayVoice;
    @BindView(R.id.iv_voice_talent)
    ImageView voiceTalentImg;
    @BindView(R.id.iv_video_girl)
    ImageView videoGirlImg;
    @BindView(R.id.tv_location_out)
    TextView tvLocationOut;
    @BindView(R.id.btn_boy_chat)
    FrameLayout btnBoyChat;
    @BindView(R.id.iv_interact)
    ImageView ivInteract;
    @BindView(R.id.btn_girl_chat)
    FrameLayout btnGirlChat;
    @BindView(R.id.btn_phone)
    FrameLayout btnPhone;
    @BindView(R.id.btn_video)
    FrameLayout btnVideo;
    @BindView(R.id.view_accosts)
    FrameLayout viewAccosts;
    @BindView(R.id.view_float_video)
    RemovableView floatVideoView;
    @BindView(R.id.img_close_window)
    ImageView closeWindowImg;
    @BindView(R.id.view_block_info)
    LinearLayout viewBlockInfo;
    @BindView(R.id.view_guard)
    LinearLayout guardView;
    @BindView(R.id.tv_guard_time)
    TextView guardTimeTv;
    @BindView(R.id.tv_back)
    TextView tvBack;

    //礼物墙
    @BindView(R.id.view_gift_wall)
    LinearLayout giftWallView;
    @BindView(R.id.tv_gift_wall_all)
    TextView giftWallAllTv;
    @BindView(R.id.tv_gift_wall_send)
    TextView giftWallSendTv;
    @BindView(R.id.tv_gift_wall_received)
    TextView giftWallReceivedTv;
    @BindView(R.id.tv_gift_wall_rank)
    TextView giftWallRankTv;
    @BindView(R.id.divider_gift_wall)
    View giftWallDividerView;
    @BindView(R.id.tv_gift_detail)
    TextView giftDetailTV;
    @BindView(R.id.img_guard_female_avatar)
    ImageView guardFemaleAvatarImg;
    @BindView(R.id.img_guard_male_avatar)
    ImageView guardMaleAvatarImg;

    @BindView(R.id.divider_singer_info)
    View singerInfoDivider;

    /**
     * Set to this in initView. Listeners and helper calls use it as the Context, and
     * bindAudioSensor casts it to AppCompatActivity.
     */
    Activity activity;

    @BindView(R.id.tv_nick_name)
    GradientTextView tvNickName;
    @BindView(R.id.tv_video_dynamic)
    TextView tvVideoDynamic;
    @BindView(R.id.iv_avatar)
    WEqualsHImageView ivAvatar;
    @BindView(R.id.iv_vip_new)
    ImageView ivVipNew;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_voice_control_out)
    ImageView iv_voice_control_out;

    //房屋
    @BindView(R.id.view_house)
    FrameLayout houseView;
    @BindView(R.id.img_house)
    ImageView houseImg;

    @BindView(R.id.view_singer_info)
    LinearLayout singerInfoLayout;

    @BindView(R.id.tv_guard_enter)
    TextView guardEnterTv;

    //技能帮助
    @BindView(R.id.img_skill_help)
    ImageView skillHelpImg;
    //层级列表
    @BindView(R.id.layout_charm_rich)
    LinearLayout layout_charm_rich;
    @BindView(R.id.video_item_player)
    MultiSampleVideo videoPlayer;
    /**
     * Adapter over the tab pages, made in initFragments. That method is skipped when the block
     * flag is 1, so a blocked profile has no pager adapter.
     */
    private CommunityViewPager pagerAdapter;
    private List<Fragment> fragments;
    private UserDataFragment userDataFragment;
    /**
     * dynamicFragment is page 0 and videoDynamicFragment is page 1. Both are UserDynamicFragment,
     * told apart by the first newInstance argument, and skillFragment is page 2.
     */
    private UserDynamicFragment dynamicFragment;

    private UserDynamicFragment videoDynamicFragment;
    private SkillFragment skillFragment;

    /**
     * targetId comes from the launch extra and names the profile shown. targetSex is copied from
     * the loaded info: the code pairs 2 with the "女" branch and picks male assets for 1.
     */
    private String targetId;
    private int targetSex;
    /**
     * userData and targetUserInfo stay null until onUserDataLoaded. targetUserInfo is the same
     * object as userData.getUserInfo(), so a flag set on one shows on the other.
     */
    private UserData userData;
    /**
     * True when the signed-in user's id equals targetId. It decides edit or report, the auth rows,
     * which events update the page and who can set a remark.
     */
    private boolean isSelf;
    /**
     * Latest guard data from showGuardInfo. The guard cases in onClick return early while it is
     * still null.
     */
    private GuardInfoData guardInfo;
    /**
     * The signed-in user, read from MyApplication in initView. Its sex, VIP level, balance and
     * switches gate the chat and call actions.
     */
    private UserInfo myUserInfo;
    private UserInfo targetUserInfo;
    /**
     * One player shared by every clip on this page. It is package-private so PreparedListener can
     * start it, is created lazily in playVoice and is released in onDestroy.
     */
    MediaPlayer mediaPlayer;
    /**
     * Voice skin of the singer card, stored by showSingerInfo. Empty or null makes
     * updateVoiceControl use the default voice assets.
     */
    private String voiceSkin;
    /**
     * Follows the proximity sensor while a clip plays. A new one is made per play request in
     * bindAudioSensor and released by stopVoiceAndAnimation and onDestroy.
     */
    private AudioSensorBinder audioSensorBinder;

    //    播放的地址
    private String playingUrl;
    /**
     * voiceControlView and voiceAnimView hold the control icon and animation of the clip now
     * playing, set in showVoiceAnimation, so stopVoiceAndAnimation can put them back to idle.
     */
    private ImageView voiceControlView;
    private LottieAnimationView voiceAnimView;
    /**
     * Read from the "accost" extra. When true, refreshButtons shows the accost reply button in
     * place of both chat buttons.
     */
    boolean isAccost = false;
    /**
     * Built on the thread that creates the activity, so it runs the delayed prepare from playVoice
     * on the main looper.
     */
    private Handler handler = new Handler();
    private Runnable pendingRunnable; // 记录待执行任务，便于移除

    /**
     * 复制交友id
     */
    private void copyUnionCode(View view) {
        // Copies the shown ID with the "ID:" prefix from bindUserInfo removed, so a label of
        // "ID:12345" puts "12345" on the clipboard.
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", tvUserUnionCode.getText().toString().replace("ID:", "")));
        showToast("复制成功");
    }

    private void openEditInfo(View view) {
        // Only the owner edits here; refreshButtons also hides the edit button for visitors.
        if (!isSelf) {
            return;
        }
        Intent i = new Intent(UserHomepageActivity.this, EditPersonalInfoActivity.class);
        startActivity(i);
    }

    private void closeActivity(View view) {
        finish();
    }

    /**
     * Tab taps go through selectTab with the pager index: 0 is dynamics and 1 is video dynamics.
     * Page 2, the skills, has no tab text view here.
     */
    private void showDynamicTab(View view) {
        selectTab(0);
    }

    private void showVideoDynamicTab(View view) {
        selectTab(1);
    }

    private void saveRemark(String remark) {
        // An empty remark is sent as the string "null", which the page uses as the unset marker.
        // editRemark and onRemarkSaved both test for it.
        String nickName = remark;
        if (TextUtils.isEmpty(remark)) {
            nickName = "null";
        }
        presenter.updateRemark(targetId, nickName);
    }

    /**
     * Restyles both text tabs and shows the skill help icon only for the owner on page 2, then
     * moves the pager. onPageSelected calls this too, so swipes and taps share one path.
     */
    private void selectTab(int position) {
        styleTab(tvDynamic1, position == 0);
        styleTab(tvVideoDynamic, position == 1);
        if (position == 2 && isSelf) {
            skillHelpImg.setVisibility(View.VISIBLE);
        } else {
            skillHelpImg.setVisibility(View.GONE);
        }
        viewPager.setCurrentItem(position);
    }

    private void styleTab(TextView textView, boolean selected) {

        // Unselected tabs are 14sp in white_transparency_sixty_color with no drawable; the
        // selected one is 16sp white with shape_user_tab_underline below it. Passing 0 as the
        // bottom drawable clears an underline left from an earlier selection.
        float textSize = 14;
        int textColor = activity.getResources().getColor(R.color.white_transparency_sixty_color);
        int backgroundRes = 0;
        if (selected) {
            textSize = 16;
            backgroundRes = R.drawable.shape_user_tab_underline;
            textColor = activity.getResources().getColor(R.color.white);
        }
        textView.setTextSize(textSize);
        textView.setTextColor(textColor);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, backgroundRes);
    }

    private void refreshButtons() {
        // A block flag of 1 hides the interaction row, both chat buttons and the accost button,
        // and shows the block notice. The house and skill help steps at the end run in both
        // branches.
        if (userData.getInDeleteRelationBlock() == 1) {

            llInteract.setVisibility(View.GONE);
            ivInteract.setVisibility(View.GONE);
            btnBoyChat.setVisibility(View.GONE);
            btnGirlChat.setVisibility(View.GONE);
            viewAccosts.setVisibility(View.GONE);
            viewBlockInfo.setVisibility(View.VISIBLE);

        } else {
            viewBlockInfo.setVisibility(View.GONE);
            if (isSelf) {
                ivMore.setVisibility(View.GONE);
                tvCompile.setVisibility(View.VISIBLE);
                llInteract.setVisibility(View.GONE);
                ivInteract.setVisibility(View.GONE);
            } else {
                ivMore.setVisibility(View.VISIBLE);
                tvCompile.setVisibility(View.GONE);
                llInteract.setVisibility(View.VISIBLE);
                ivInteract.setVisibility(View.VISIBLE);
            }
            // Without a voice skin the default animation is loaded; with one, the owner's sex
            // picks the male or female file. The outer control icon is then set to its idle play
            // state.
            if (StringUtils.isEmptyOrNull(userData.getUserInfo().getVoiceMsgSkin())) { //未开通皮肤
                animPlayVoice.setAnimation("voicenew.json");
            } else {
                if (userData.getUserInfo().getSex() == 1) {
                    animPlayVoice.setAnimation("voice_anim_male.json");

                } else {
                    animPlayVoice.setAnimation("voice_anim_female.json");

                }
            }
            updateVoiceIcon(iv_voice_control_out, true);


            // Accost mode swaps both chat buttons for the accost reply button, and the sex rules
            // below are skipped.
            if (isAccost) {

                btnBoyChat.setVisibility(View.GONE);
                btnGirlChat.setVisibility(View.GONE);

                viewAccosts.setVisibility(View.VISIBLE);

            } else {
                viewAccosts.setVisibility(View.GONE);

                // A sex 1 viewer on a sex 2 profile gets girl chat, phone and, when the target's
                // video flag is 1, video. The user id "3" gets the boy chat button instead. Any
                // other viewer has video hidden and sees boy chat only on a sex 1 profile.
                if (myUserInfo.getSex() == 1) {
                    if (targetSex == 2) {
                        if (!"3".equals(targetUserInfo.getUserId())) {
                            btnGirlChat.setVisibility(View.VISIBLE);
                            btnPhone.setVisibility(View.VISIBLE);
                            if (targetUserInfo.getIsVideoOpen() == 1) {
                                btnVideo.setVisibility(View.VISIBLE);
                            } else {
                                btnVideo.setVisibility(View.GONE);
                            }
                        } else {
                            btnBoyChat.setVisibility(View.VISIBLE);
                        }
                    } else {
                        btnBoyChat.setVisibility(View.GONE);
                    }
                } else {
                    btnVideo.setVisibility(View.GONE);

                    if (targetSex == 1) {
                        btnBoyChat.setVisibility(View.VISIBLE);
                    } else {
                        btnBoyChat.setVisibility(View.GONE);
                    }
                }
            }
        }
        //是否设置房屋
        if (isSelf || targetUserInfo.getOpenHouseStatus() == 1) {
            houseView.setVisibility(View.VISIBLE);
            houseImg.setOnClickListener(UserHomepageActivity.this);
        } else {
            houseView.setVisibility(View.GONE);
        }

        // The help icon starts hidden; selectTab shows it again for the owner on page 2.
        skillHelpImg.setVisibility(View.GONE);
        skillHelpImg.setOnClickListener(UserHomepageActivity.this);

    }

    private void editRemark(String before, String title, int sizeLimit, String hint) {
        // A remark containing "null" counts as unset and opens the dialog empty. The dialog's
        // submit goes to saveRemark, which sends an empty input back as "null".
        boolean remarkEmpty = before.contains("null");

        EditTextInfoDialogFragment dialogFragment = new EditTextInfoDialogFragment(remarkEmpty ? "" : before, title);
        dialogFragment.setMaxLength(sizeLimit);
        dialogFragment.setHint(hint);
        dialogFragment.showDialog(getSupportFragmentManager());

        UserHomepageActivity activity = this;
        dialogFragment.setSubmitListener(remark -> activity.saveRemark(remark));
    }

    private void updateVoiceIcon(ImageView imageView, boolean isPause) {
        // Returns until the data loads, because the skin and sex both come from userData.
        if (userData == null) {
            return;
        }

        // isPause true shows the play glyph for an idle clip, and false shows the pause or suspend
        // glyph while it plays. The skin and the profile owner's sex choose the asset set.
        if (StringUtils.isEmptyOrNull(userData.getUserInfo().getVoiceMsgSkin())) {
            if (isPause) {
                ImageLoader.loadResourceImage(imageView, R.mipmap.club_icon_main_voice_play);
            } else {
                ImageLoader.loadResourceImage(imageView, R.mipmap.club_icon_main_voice_suspend);
            }
        } else {
            if (isPause) {
                if (userData.getUserInfo().getSex() == 1) {
                    ImageLoader.loadResourceImage(imageView, R.mipmap.icon_voice_status_vip_play_male);
                } else {
                    ImageLoader.loadResourceImage(imageView, R.mipmap.icon_voice_status_vip_play_female);
                }
            } else {
                if (userData.getUserInfo().getSex() == 1) {
                    ImageLoader.loadResourceImage(imageView, R.mipmap.icon_voice_status_vip_pause_male);
                } else {
                    ImageLoader.loadResourceImage(imageView, R.mipmap.icon_voice_status_vip_pause_female);
                }
            }
        }


    }

    /**
     * The launch is skipped when the version check level is 2 or when AppUtils.isLongUserId
     * accepts the id. initView reads back the extras set here.
     */
    public static void start(Context context, String targetId) {
        if (MyApplication.getInstance().getVersionData().getCheckLevel() == 2) {
            return;
        }
        if (AppUtils.isLongUserId(targetId)) {
            return;
        }
        Intent intent = new Intent(context, UserHomepageActivity.class);
        intent.putExtra("targetId", targetId);
        context.startActivity(intent);
    }

    /**
     * from becomes source in initView and is forwarded to chat, calls and the gift wall.
     */
    public static void startFrom(Context context, String targetId, int from) {
        if (MyApplication.getInstance().getVersionData().getCheckLevel() == 2) {
            return;
        }
        if (AppUtils.isLongUserId(targetId)) {
            return;
        }
        Intent intent = new Intent(context, UserHomepageActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * accost true makes refreshButtons show the accost reply button instead of chat.
     */
    public static void startAccost(Context context, String targetId, boolean isAccost) {
        if (MyApplication.getInstance().getVersionData().getCheckLevel() == 2) {
            return;
        }
        if (AppUtils.isLongUserId(targetId)) {
            return;
        }
        Intent intent = new Intent(context, UserHomepageActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("accost", isAccost);
        context.startActivity(intent);
    }

    /**
     * Same checks and extras as startFrom, but launched through the fragment.
     */
    public static void startFromFragment(Fragment fragment, String targetId, int from) {
        if (MyApplication.getInstance().getVersionData().getCheckLevel() == 2) {
            return;
        }
        if (AppUtils.isLongUserId(targetId)) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), UserHomepageActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("from", from);
        fragment.startActivity(intent);

    }

    /**
     * Unlike the other launchers, this one skips only on long ids, not on the version check level.
     */
    public static void startFromFragmentSimple(Fragment fragment, String targetId) {
        if (AppUtils.isLongUserId(targetId)) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), UserHomepageActivity.class);
        intent.putExtra("targetId", targetId);
        fragment.startActivity(intent);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_homepage;
    }

    @Override
    protected void initData() {


    }

    /**
     * Fills the header from targetUserInfo and chooses which blocks show from isSelf, targetSex
     * and the viewer's sex. onUserDataLoaded calls it after refreshButtons, so targetUserInfo and
     * userData are set by then.
     */
    private void bindUserInfo() {
        ImageLoader.loadImageDefault(ivAvatar, targetUserInfo.getAvatar());
        if (isSelf) {
            if (targetSex == 2) {
                // A voice intro equal to "null" means none, and the owner sees the record prompt.
                // Otherwise the URL's duration query parameter is shown, so "...?duration=15"
                // becomes 15''.
                if (!"null".equals(targetUserInfo.getVoiceIntroduce())) {
                    layoutRecordIntro.setVisibility(View.GONE);
                    layoutRecord.setVisibility(View.VISIBLE);
                    layoutRecord.setOnClickListener(this);
                    Uri voiceIntro = Uri.parse(targetUserInfo.getVoiceIntroduce());
                    String duration = voiceIntro.getQueryParameter("duration");
                    tvRecordTime.setText(String.format("%s''", duration));
                } else {
                    layoutRecord.setVisibility(View.GONE);
                    layoutRecordIntro.setVisibility(View.VISIBLE);
                    layoutRecordIntro.setOnClickListener(this);
                }
                layoutAuth.setVisibility(View.VISIBLE);
                authDividerView.setVisibility(View.VISIBLE);
                // On the owner's page the auth row opens profile editing and the card icon opens
                // certification.
                layoutAuth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, EditPersonalInfoActivity.class);
                        startActivity(intent);
                    }
                });
                if (targetUserInfo.getIsIdCardCertification() == 1) {
                    ImageLoader.loadResourceImage(imgCardAuth, R.mipmap.card_auth_ok);
                } else {
                    ImageLoader.loadResourceImage(imgCardAuth, R.mipmap.card_auth_nok);
                }
                UserHomepageActivity activity = this;
                imgCardAuth.setOnClickListener(view -> activity.openCertification(view));
                // Skill check status 2 shows in review and 3 shows passed. Status 1, any other
                // value or a missing check shows not passed.
                if (userData.getSkillCheck() != null) {
                    int status = userData.getSkillCheck().getSkillCheckStatus();
                    switch (status) {
                        case 1:
                            ImageLoader.loadResourceImage(imgVoiceAuth, R.mipmap.voice_auth_nok);
                            break;
                        case 2:
                            ImageLoader.loadResourceImage(imgVoiceAuth, R.mipmap.voice_auth_doing);
                            break;
                        case 3:
                            ImageLoader.loadResourceImage(imgVoiceAuth, R.mipmap.voice_auth_ok);
                            break;
                        default:
                            ImageLoader.loadResourceImage(imgVoiceAuth, R.mipmap.voice_auth_nok);
                            break;
                    }
                } else {
                    ImageLoader.loadResourceImage(imgVoiceAuth, R.mipmap.voice_auth_nok);
                }
                imgVoiceAuth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Reads the application's copy of the signed-in user's skill check, not
                        // this page's data. It does nothing while that check is in review or
                        // passed, and otherwise opens recording with argument 1.
                        SkillStatus status = MyApplication.getInstance().getUserData().getSkillCheck();
                        if (status != null && (status.getSkillCheckStatus() == 2 || status.getSkillCheckStatus() == 3)) {
                            return;
                        }
                        VoiceRecordActivity.startFromActivity(UserHomepageActivity.this.activity, 1);
                    }
                });
            } else {
                layoutRecordIntro.setVisibility(View.GONE);
                layoutRecord.setVisibility(View.GONE);
                layoutAuth.setVisibility(View.GONE);
                authDividerView.setVisibility(View.GONE);
            }
            tvUserRemark.setVisibility(View.GONE);
        } else {
            // A visitor hears the voice intro only when a sex 1 viewer looks at a sex 2 profile,
            // and only if an intro is set.
            if (targetSex == 2 && myUserInfo.getSex() == 1) {
                layoutRecordIntro.setVisibility(View.GONE);
                if (!"null".equals(targetUserInfo.getVoiceIntroduce())) {
                    layoutRecord.setVisibility(View.VISIBLE);
                    layoutRecord.setOnClickListener(this);
                    Uri voiceIntro = Uri.parse(targetUserInfo.getVoiceIntroduce());
                    String duration = voiceIntro.getQueryParameter("duration");
                    tvRecordTime.setText(String.format("%s''", duration));
                } else {
                    layoutRecord.setVisibility(View.GONE);
                }
            } else {
                layoutRecord.setVisibility(View.GONE);
            }
            // The remark label shows only when viewer and target differ in sex and have a talk
            // relation of 1. A remark containing "null" shows the placeholder 备注名.
            if (myUserInfo.getSex() != targetUserInfo.getSex()) {
                if (targetUserInfo.getIsTalkRelation() == 1) {
                    tvUserRemark.setVisibility(View.VISIBLE);
                    if (targetUserInfo.getRemark().contains("null")) {
                        tvUserRemark.setText("备注名");
                    } else {
                        tvUserRemark.setText(targetUserInfo.getRemark());
                    }
                } else {
                    tvUserRemark.setVisibility(View.GONE);
                }
            } else {
                tvUserRemark.setVisibility(View.GONE);
            }
            // Visitors see the auth row read only: the title drawable is cleared, no click
            // listeners are set, and voice status comes from the target's voice flag.
            if (targetSex == 2) {
                tvAuthTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                layoutAuth.setVisibility(View.VISIBLE);
                authDividerView.setVisibility(View.VISIBLE);
                if (targetUserInfo.getIsIdCardCertification() == 1) {
                    ImageLoader.loadResourceImage(imgCardAuth, R.mipmap.card_auth_ok);
                } else {
                    ImageLoader.loadResourceImage(imgCardAuth, R.mipmap.card_auth_nok);
                }
                if (targetUserInfo.getIsVoiceOpen() == 1) {
                    ImageLoader.loadResourceImage(imgVoiceAuth, R.mipmap.voice_auth_ok);
                } else {
                    ImageLoader.loadResourceImage(imgVoiceAuth, R.mipmap.voice_auth_nok);
                }
            } else {
                layoutAuth.setVisibility(View.GONE);
                authDividerView.setVisibility(View.GONE);
            }
        }

        // Sex 2 profiles show the call talent badge, enabled when the champion flag is 1, and the
        // video badge when video is open.
        if (targetSex == 2) {//女
            voiceTalentImg.setVisibility(View.VISIBLE);
            voiceTalentImg.setImageResource(targetUserInfo.getIsVoiceChampion() == 1 ? R.mipmap.icon_call_talent_enable : R.mipmap.icon_call_talent_disable);

            if (targetUserInfo.getIsVideoOpen() == 1) {
                videoGirlImg.setVisibility(View.VISIBLE);
            } else {
                videoGirlImg.setVisibility(View.GONE);
            }
        } else {
            voiceTalentImg.setVisibility(View.GONE);
            videoGirlImg.setVisibility(View.GONE);
        }
        // A nickname colour flag of 1 turns on gradient text for the name.
        if (targetUserInfo.getNicknameChangeColor() == 1){
            tvNickName.enableGradient();
        }
        tvNickName.setText(targetUserInfo.getRealNickName());
        tvUserUnionCode.setText(String.format("ID:%s", targetUserInfo.getUniqueCode()));
        tvLocationOut.setText(AppUtils.formatIpLocation(targetUserInfo.getIpLocationName()));
        // Charm and rich values are filled only when AppUtils.matchesStoreVersion is false. The
        // rich figure is the consumed total passed with "10" to multiplyDecimal, then formatted.
        if (!AppUtils.matchesStoreVersion(this)) {
            tvCharm.setText(AppUtils.formatCount(targetUserInfo.getNewCharmValue()));
            String rich = AppUtils.multiplyDecimal(targetUserInfo.getTotalConsumeDiamond(), "10");
            tvRich.setText(AppUtils.formatCount(rich));
        }
        // Sex 2 shows the charm badge for the charm level. Other sexes show the VIP badge, left
        // unset on the store version, plus the male age icon.
        if (targetSex == 2) {
            layoutUserCharm.setVisibility(View.VISIBLE);
            layoutUserCharm.setBackgroundResource(AppUtils.getCharmIcon(targetUserInfo.getCharmLevel()));
        } else {
            layoutUserVip.setVisibility(View.VISIBLE);
            if (!AppUtils.matchesStoreVersion(this)) {
                layoutUserVip.setBackgroundResource(AppUtils.getVipBadgeIcon(targetUserInfo.getVip()));
            }
            tvAge.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.club_icon_main_user_man, 0, 0, 0);
        }
        // A video avatar shows the floating window, sets up the player with its URL and cover, and
        // starts it after a delay.
        if (StringUtils.isEmptyOrNull(targetUserInfo.getVideoAvatar())) {
            floatVideoView.setVisibility(View.GONE);
        } else {
            floatVideoView.setVisibility(View.VISIBLE);
            initVideoPlayer(targetUserInfo.getVideoAvatar(), targetUserInfo.getVideoAvatarCover());
            playFloatVideoDelayed();
        }
    }


    /**
     * Fades the title bar in as the app bar collapses, with alpha = |offset| / maxOffset × 255.
     * For example, maxOffset 300 px and offset -150 give a ratio of 0.5 and alpha 127. Past
     * maxOffset, the parsed colour is used at full alpha. colorResId holds a parsed colour, not a
     * resource id.
     */
    private void initTitleFade() {
        final int colorResId = Color.parseColor("#1B1D21");

        final int maxOffset = getResources().getDimensionPixelOffset(R.dimen.dimen_144);

        // Starts at alpha 0, before any offset callback arrives.
        userTitleContainer.setBackgroundColor(Color.argb(0, Color.red(colorResId), Color.green(colorResId), Color.blue(colorResId)));

        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int absOffset = Math.abs(verticalOffset);

                if (absOffset <= maxOffset) {
                    float ratio = (float) absOffset / maxOffset;
                    int alpha = (int) (ratio * 255);
                    userTitleContainer.setBackgroundColor(Color.argb(alpha, Color.red(colorResId), Color.green(colorResId), Color.blue(colorResId)));
                } else {
                    userTitleContainer.setBackgroundColor(colorResId);
                }
            }
        });
    }

    /**
     * Configures the floating player through the builder with the video URL and the tag
     * "UserHomepageActivity". The callback subclass first runs the base x3, then sets mute on the
     * PlaybackGate for this player's key.
     */
    private void initVideoPlayer(String videoUrl, String videoCover) {
        new bc.a_2()
                .d(false)
                .l(videoUrl)
                .c(true)
                .j(false)
                .e(true)
                .i("UserHomepageActivity")
                .g(true)
                .f(true)
                .m(new dc.b_2() {
                    @Override
                    public void x3(String url, Object... objects) {
                        super.x3(url, objects);
                        playback.PlaybackGate.forKey(videoPlayer.getKey()).setMute(true);
                    }
                })
                .a(videoPlayer);
        videoPlayer.setVideoCover(videoUrl, videoCover);
    }

    /**
     * Builds the three pages in the order selectTab expects: 0 dynamics, 1 video dynamics, 2
     * skills. The skill page gets isSelf and targetId, the others the loaded userData.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        dynamicFragment = UserDynamicFragment.newInstance(0, userData);
        fragments.add(dynamicFragment);
        videoDynamicFragment = UserDynamicFragment.newInstance(1, userData);
        fragments.add(videoDynamicFragment);
        skillFragment = SkillFragment.newInstance(isSelf, targetId);
        fragments.add(skillFragment);
        pagerAdapter = new CommunityViewPager(getSupportFragmentManager(), 1, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab styles in step with the page, then sizes the pager to the current
                // child's measured height. A missing child leaves the height as it was.
                selectTab(position);
                // 让 ViewPager 的高度跟随当前页面
                View childAt = viewPager.getChildAt(position);
                if (childAt == null) {
                    return;
                }
                int measuredHeight = childAt.getMeasuredHeight();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                layoutParams.height = measuredHeight;
                viewPager.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With three pages, a limit of 2 keeps every page attached, so the child looked up in
        // onPageSelected exists.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * Posts to the player view so W runs 500 ms after the player is set up in bindUserInfo.
     */
    private void playFloatVideoDelayed() {
        videoPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoPlayer.W();
            }
        }, 500);

    }

    /**
     * Registers for bus events (undone in onDestroy), reads the launch extras and asks the
     * presenter for the profile; the data arrives in onUserDataLoaded. An empty targetId returns
     * before any load. A missing signed-in user returns before isSelf and the guard listeners are
     * set, so isSelf stays false.
     */
    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        this.activity = this;
        AppUtils.setStatusBarTranslucent(this, true);
        targetId = getIntent().getStringExtra("targetId");
        isAccost = getIntent().getBooleanExtra("accost", false);
        // Defaults to 0 when the launcher passed no "from".
        source = getIntent().getIntExtra("from", 0);
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        presenter.loadUserData(targetId);

        myUserInfo = MyApplication.getInstance().getUserInfo();
        if (myUserInfo == null) {
            return;
        }
        isSelf = myUserInfo.getUserId().equals(targetId);

        tvVideoDynamic.setVisibility(View.VISIBLE);

        // The guard link is underlined HTML text. It and the guard avatar both route to onClick.
        guardEnterTv.setText(Html.fromHtml("<u>守护她>></u>"));
        guardEnterTv.setOnClickListener(this);
        guardMaleAvatarImg.setOnClickListener(this);
    }

    /**
     * Wires the header, the more menu, the remark, the tabs, chat, calls, accost, the float video
     * and the gift wall. Most handlers read targetUserInfo, which is only set once the data loads.
     */
    @Override
    protected void initListener() {

        UserHomepageActivity activity = this;
        layoutUnionCode.setOnClickListener(view -> activity.copyUnionCode(view));
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more dialog is told whether the user is already blacklisted. Report passes
                // the target id twice and type 4.
                UserMoreDialogFragment dialog = UserMoreDialogFragment.newInstanceWithBlacklist(false, "举报", true, userData.getUserInfo().getIsInMyBlacklist() == 1);
                dialog.setActionListener(new UserMoreDialogFragment.MoreDialogListener() {
                    @Override
                    public void onFirstButtonClick() {
                        ReportActivity.start(activity, targetUserInfo.getUserId(), targetUserInfo.getSex(), targetUserInfo.getAvatar(), targetUserInfo.getNickname(), targetUserInfo.getUserId(), 4);
                    }

                    @Override
                    public void onSecondButtonClick() {

                    }

                    @Override
                    public void onBlacklistClick() {
                        if (userData == null) {
                            return;
                        }
                        // Removal runs at once, while adding asks first through a warning dialog.
                        // onBlacklistAdded and onBlacklistRemoved flip the local flag, so the next
                        // dialog starts from the new state.
                        if (userData.getUserInfo().getIsInMyBlacklist() == 1) {// 已在拉黑列表中 移除名单
                            presenter.removeFromBlacklist(userData.getUserInfo().getUserId());
                        } else {
                            new CommonWarningDialog(UserHomepageActivity.this, new CommonWarningDialog.CommonWarningListener() {
                                @Override
                                public void onConfirm() {
                                    presenter.addToBlacklist(userData.getUserInfo().getUserId());
                                }

                                @Override
                                public void cancel() {

                                }
                            }, "拉黑后Ta将无法与你发消息，且不会看见对方的动态。").show();
                        }
                    }
                });
                dialog.show(getSupportFragmentManager(), "UserMoreDialogFragment");
            }
        });
        tvCompile.setOnClickListener(view -> activity.openEditInfo(view));
        tvUserRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visitors only; the remark is limited to 8 characters.
                if (!isSelf) {
                    editRemark(targetUserInfo.getRemark(), "备注名", 8, "请输入");
                }
            }
        });
        tvBack.setOnClickListener(view -> activity.closeActivity(view));
        tvDynamic1.setOnClickListener(view -> activity.showDynamicTab(view));
        tvVideoDynamic.setOnClickListener(view -> activity.showVideoDynamicTab(view));
        btnBoyChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Boy chat waits for certification when the app requires it, while girl chat has
                // no such check. Both open a chat with "co.user." plus the user id and the launch
                // source.
                if (MyApplication.getInstance().isCertificationRequired()) {
                    showToast("人脸认证和实名认证审核通过后，解锁全部功能");
                    return;
                }
                ChatActivity.startChatFrom(activity, "co.user." + targetUserInfo.getUserId(), source);
            }
        });
        btnGirlChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.startChatFrom(activity, "co.user." + targetUserInfo.getUserId(), source);
            }
        });
        btnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A playing clip is stopped first; null means a plain call rather than a skill
                // call.
                pauseVoice();
                checkVoiceCall(null);
            }
        });


        btnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops a playing clip, then runs the video gates that end in the confirm dialog.
                pauseVoice();
                checkVideoCall();
            }
        });

        viewAccosts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccostsReplyDialogFragment myDialogFragment = AccostsReplyDialogFragment.newInstance(targetUserInfo.getUserId(), targetUserInfo.getAvatar(), targetUserInfo.getNickname(), AppUtils.formatIpLocation(targetUserInfo.getIpLocationName()), targetUserInfo.getVip());
                myDialogFragment.show(getSupportFragmentManager(), "SummonReplyDialogFragment");
                // The reply dialog can't be cancelled by tapping outside it. Its confirm posts an
                // AccostCountEvent with 1 and this target's id.
                myDialogFragment.setCancelable(false);
                myDialogFragment.setCallback(new AccostsReplyDialogFragment.Callback() {
                    @Override
                    public void onConfirm() {
                        EventBus.getDefault().post(new AccostCountEvent(1, targetId));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });


        closeWindowImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls N on the player and hides the window for the rest of this visit.
                videoPlayer.N();
                floatVideoView.setVisibility(View.GONE);
            }
        });

        floatVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the floating window opens the full video with type 1.
                VideoActivity.startWithVideoUrlType(UserHomepageActivity.this, targetUserInfo.getVideoAvatar(), 1);

            }
        });

        giftDetailTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the user loads. Otherwise it passes avatar, name, launch source
                // and target id to the gift wall detail.
                if (targetUserInfo == null) return;

                Intent intent = new Intent(UserHomepageActivity.this, UserGiftWallDetailActivity.class);
                intent.putExtra("avatar", targetUserInfo.getAvatar());
                intent.putExtra("name", targetUserInfo.getNickname());
                intent.putExtra("source", source);
                intent.putExtra("targetUserId", targetUserInfo.getUserId());
                startActivity(intent);
            }
        });

    }

    /**
     * Keeps the local flag in step so the more dialog reads the new blacklist state.
     */
    @Override
    public void onBlacklistAdded() {
        showToast("添加成功");
        userData.getUserInfo().setIsInMyBlacklist(1);
    }


    /**
     * Order matters: the fields are set first because initFragments, refreshButtons and
     * bindUserInfo read them, and refreshButtons runs before bindUserInfo. Follow-up loads start
     * after the page is drawn: singer and guard info for sex 2 profiles, and the gift wall for
     * every profile.
     */
    @Override
    public void onUserDataLoaded(UserData userData) {
        llFragment.setVisibility(View.VISIBLE);
        targetSex = userData.getUserInfo().getSex();
        this.userData = userData;
        targetUserInfo = userData.getUserInfo();
        if (isSelf) {
            // On the owner's page the fresh data is saved as the app's user. The current token
            // from myUserInfo is copied in first, so the saved copy keeps it.
            String token = myUserInfo.getToken();
            userData.getUserInfo().setToken(token);
            MyApplication.getInstance().saveUserData(userData);
        } else {
            // For other users, a MemberData built from public fields, with 0 as the last argument,
            // updates the chat helper's avatar frame and name colour for this user.
            MemberData memberData = new MemberData(userData.getUserInfo().getUserId(),
                    userData.getUserInfo().getNickname(),
                    userData.getUserInfo().getAvatar(),
                    userData.getUserInfo().getSex(),
                    userData.getUserInfo().getCharmValue(),
                    userData.getUserInfo().getVip(), 0);
            ChatHelper.getInstance().updateMemberColor(memberData, userData.getUserInfo().getAvatarFrame(), userData.getUserInfo().getNicknameChangeColor());
        }
        if (userData.getInDeleteRelationBlock() != 1) {
            initFragments();
        }
        initTitleFade();
        refreshButtons();
        bindUserInfo();
        if (targetSex == 2) {
            presenter.loadSingerInfo(userData.getUserInfo().getUserId());
            presenter.loadGuardInfo(userData.getUserInfo().getUserId());
        }
        presenter.loadGiftInfo(targetId);

        // Online status shows only when a sex 2 viewer with charm level 3 or more views a sex 1
        // profile. A level 2 viewer, for example, sees nothing.
        if (targetSex == 1) {
            if (myUserInfo.getSex() == 2) {
                if (myUserInfo.getCharmLevel() >= 3) {
                    tvOnlineStatus.setVisibility(View.VISIBLE);
                    tvOnlineStatus.setText(userData.getOnline() == 1 ? "在线" : "不在线");
                } else {
                    tvOnlineStatus.setVisibility(View.GONE);
                }
            } else {
                tvOnlineStatus.setVisibility(View.GONE);
            }
        } else {
            tvOnlineStatus.setVisibility(View.GONE);
        }

    }


    /**
     * Shows the guard strip with the profile avatar and pushes the info block down 36 dp. With
     * showGuard 1, an empty guard id shows the unknown icon, an anonymous guard shows the
     * anonymous icon, and a named guard shows their avatar. The days text is set only when a guard
     * exists. The guard link hides for sex 2 viewers and whenever showGuard is not 1.
     */
    @Override
    public void showGuardInfo(GuardInfoData data) {
        guardInfo = data;
        ImageLoader.loadImageDefault(guardFemaleAvatarImg, userData.getUserInfo().getAvatar());
        guardView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) userInfoLayout.getLayoutParams();
        params.topMargin = AppUtils.dpToPx(this, 36);
        userInfoLayout.setLayoutParams(params);
        if (data.getShowGuard() == 1) {
            if (StringUtils.isEmptyOrNull(data.getUserId())) {
                ImageLoader.loadResourceImage(guardMaleAvatarImg, R.mipmap.icon_guard_unknow);
            } else {
                if (data.getIsAnonymous() == 1) {
                    ImageLoader.loadResourceImage(guardMaleAvatarImg, R.mipmap.icon_no_name_guard);
                    guardTimeTv.setText("心动守护" + data.getTotalGuardDays() + "天");
                } else {
                    ImageLoader.loadImageDefault(guardMaleAvatarImg, data.getAvatar());
                    guardTimeTv.setText("心动守护" + data.getTotalGuardDays() + "天");
                }

            }
            if (myUserInfo.getSex() == 2) {
                guardEnterTv.setVisibility(View.GONE);
            } else {
                guardEnterTv.setVisibility(View.VISIBLE);
            }
        } else {
            guardEnterTv.setVisibility(View.GONE);
            ImageLoader.loadResourceImage(guardMaleAvatarImg, R.mipmap.icon_guard_close);
        }
    }

    /**
     * Registers the sensor binder, sets the source and starts an async prepare. PreparedListener
     * later starts playback and the animation, and completion resets the UI. setDataSource needs
     * an idle player, so callers pass a new or reset one.
     */
    public void prepareVoice(Uri uri, LottieAnimationView animationView, ImageView imageView) {
        // The sensor binder starts following the proximity sensor before playback starts.
        if (audioSensorBinder != null) {
            audioSensorBinder.register();
        }
        try {
            mediaPlayer.setDataSource(activity, uri);
            mediaPlayer.prepareAsync();

            // The listener keeps this activity and the views, so the animation that starts belongs
            // to this clip.
            mediaPlayer.setOnPreparedListener(new PreparedListener(this, animationView, imageView));
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoiceAndAnimation();

                }
            });

        } catch (Exception e) {
            // On any failure the icons reset, the sensor binder is released and 播放失败 is shown.
            e.printStackTrace();
            stopVoiceAndAnimation();
            showToast("播放失败");
        }
    }


    /**
     * A null result leaves the wall untouched. Otherwise the counts fill it: 12 unlocked of 40
     * shows 12/40, a rank of 0 shows 未上榜, and a rank of 7 shows 7名.
     */
    @Override
    public void showGiftInfo(BaseGiftInfoData data) {
        if (data != null) {
            giftWallView.setVisibility(View.VISIBLE);
            giftWallDividerView.setVisibility(View.VISIBLE);
            giftWallAllTv.setText(data.getUnlockedGiftTemplateCount() + "/" + data.getTotalGiftTemplateCount());
            giftWallSendTv.setText(String.valueOf(data.getSentGiftCount()));
            giftWallReceivedTv.setText(String.valueOf(data.getReceivedGiftCount()));
            if (data.getGiftCollectionRank() == 0) {
                giftWallRankTv.setText("未上榜");
            } else {
                giftWallRankTv.setText(data.getGiftCollectionRank() + "名");
            }

        }
    }

    //在外面播放语音的时候改变语音条及动画的播放状态
    public void showVoiceAnimation(LottieAnimationView lottieIv, ImageView iv_voice_control) {
        // Stores the views so stopVoiceAndAnimation can reset them. A null control view keeps the
        // previously stored one.
        voiceAnimView = lottieIv;
        voiceAnimView.playAnimation();
        if (iv_voice_control != null) {
            voiceControlView = iv_voice_control;
            updateVoiceIcon(voiceControlView, false);
        }
    }

    /**
     * Cancels the stored animation, puts the stored and outer icons back to play, stops the intro
     * animation and drops the sensor binder. It does not stop the player; pauseVoice and playVoice
     * do that.
     */
    public void stopVoiceAndAnimation() {
        if (voiceAnimView != null && voiceAnimView.isAnimating()) {
            voiceAnimView.cancelAnimation();
        }
        if (voiceControlView != null) {
            updateVoiceIcon(voiceControlView, true);
        }

        updateVoiceIcon(iv_voice_control_out, true);
        animPlayVoice.cancelAnimation();

        if (audioSensorBinder != null) {
            audioSensorBinder.release();
            audioSensorBinder = null;
        }
    }

    //呼叫确认弹窗
    public void showVoiceCallConfirm() {
        // Despite its name, this builds the video call confirm. The price shown is "24" unless the
        // viewer is sex 1, who sees the target's video price.
        String videoPrice = "24";
        if (myUserInfo.getSex() == 1) {
            videoPrice = targetUserInfo.getVideoPrice();
        }
        CallConfirmDialog callConfirmDialog = CallConfirmDialog.newVideoInstance(videoPrice, true);
        callConfirmDialog.setCallConfirmListener(new CallConfirmDialog.CallConfirmListener() {
            @Override
            public void onConfirm() {
                if (!AdapterClient.getInstance().isConnected()) {
                    Toast.makeText(activity, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
                } else {
                    // Confirm gates, in order: server connection, a sex 1 viewer without VIP
                    // (recharge notice), a sex 1 viewer whose balance is below the video price
                    // (say 30 against 50), and a sex 2 viewer with video chat off. Only then is
                    // the camera asked for.
                    if (myUserInfo.getSex() == 1 && myUserInfo.getVip() == 0) {
                        new RechargeNoticeDialog(UserHomepageActivity.this, () -> showRecharge()).show();
                    } else {
                        if (myUserInfo.getSex() == 1) {
                            double balance = Double.parseDouble(myUserInfo.getAssetDiamond());
                            String price = targetUserInfo.getVideoPrice();
                            if (balance < Double.parseDouble(price)) {
                                HoldPartyBalanceNotEnoughDialogFragment fragment = HoldPartyBalanceNotEnoughDialogFragment.newInstance(price, "为防止因余额不足至突然断线，钱包中预留至少" + AppUtils.truncateToInt(price) + "电量后发连麦");
                                fragment.show(getSupportFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                                fragment.setConfirmListener(new HoldPartyBalanceNotEnoughDialogFragment.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        showRecharge();
                                    }
                                });
                                return;
                            }

                        }

                        if (myUserInfo != null && myUserInfo.getSex() == 2 && myUserInfo.getIsAcceptVideoChat() == 0) {
                            UserHomepageActivity.this.showToast("请在设置页开启私聊视频开关");
                            return;
                        }
                        requestVideoPermission();
                    }
                }
            }

            private void showRecharge() {
                RechargeDialogFragment dialog = new RechargeDialogFragment();
                dialog.show(getSupportFragmentManager(), "RechargeDialogFragment");
            }
        });
        callConfirmDialog.show(getSupportFragmentManager(), "VoiceCallConfirmDialog");
    }

    private void openCertification(View view) {
        startActivity(new Intent(this, CertificationCardActivity.class));
    }


    /**
     * Fills the singer card from bean, with views found by id at call time, and wires its play,
     * cover, order and report actions. voiceSkin is stored first because updateVoiceControl reads
     * it. A null bean leaves the card as it is.
     */
    @Override
    public void showSingerInfo(SingerInfoBean bean) {
        if (bean == null) {
            return;
        }
        voiceSkin = bean.getVoiceMsgSkin();
        Uri voiceIntro = Uri.parse(bean.getSongRecording());
        String duration = voiceIntro.getQueryParameter("duration");
        LinearLayout backGroundView = findViewById(R.id.view_background);
        ImageView levelImg = findViewById(R.id.img_user_level);
        // Sex 1 singers show the VIP badge; others show the charm badge.
        if (bean.getSex() == 1) {
            backGroundView.setBackgroundResource(R.mipmap.bg_ktv_item_male);
            levelImg.setImageResource(AppUtils.getVipBadgeIcon(bean.getVip()));
        } else {
            backGroundView.setBackgroundResource(R.mipmap.bg_ktv_item_female);
            levelImg.setImageResource(AppUtils.getCharmIcon(bean.getCharmLevel()));
        }
        ImageView singerLevel = findViewById(R.id.img_singer_level);
        singerLevel.setImageResource(AppUtils.getSingerLevelIcon(bean.getSingerLevel()));
        FrameLayout layoutVoice = findViewById(R.id.layout_voice);
        layoutVoice.setVisibility(View.VISIBLE);
        TextView tvDuration = findViewById(R.id.tv_duration);
        tvDuration.setText(String.format("%s''", duration));
        ImageView imgCover = findViewById(R.id.img_cover);
        ImageView imgAvatar = findViewById(R.id.img_avatar);

        ImageLoader.loadImageDefault(imgCover, bean.getSongList());
        ImageLoader.loadImageDefault(imgAvatar, bean.getAvatar());
        TextView tvOrderNum = findViewById(R.id.tv_order_num);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvLocation = findViewById(R.id.tv_location);
        TextView tvSongName = findViewById(R.id.tv_song_name);
        TextView tvDiamondNumber = findViewById(R.id.tv_diamond_number);
        tvOrderNum.setText("已接单:" + AppUtils.formatWan(bean.getOrderTimes()));
        tvName.setText(bean.getNickname());
        tvLocation.setText(AppUtils.formatIpLocation(bean.getIpLocationName()));
        tvSongName.setText("Ta的作品：" + bean.getSongName());
        tvDiamondNumber.setText(String.valueOf(bean.getSongOrderPrice()));
        // Puts the card control in its idle play state.
        updateVoiceControl(false);
        //是否是才艺女神
        ImageView call_talent = findViewById(R.id.img_call_talent);
        if (bean.getIsVoiceChampion() == 1) {
            call_talent.setVisibility(View.VISIBLE);
        } else {
            call_talent.setVisibility(View.GONE);
        }

        imgCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoActivity.startWithVideoUrlType(UserHomepageActivity.this, bean.getSongList(), 0);
            }
        });
        layoutVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the clip that is playing pauses it. Otherwise the clip starts, and the
                // header intro icon and animation go idle because the player is shared.
                if (mediaPlayer != null && bean.getSongRecording().equals(playingUrl) && mediaPlayer.isPlaying()) {
                    pauseVoice();
                } else {
                    ImageView iv_voice_control = findViewById(R.id.iv_voice_control);
                    LottieAnimationView iv_voice = findViewById(R.id.iv_voice);
                    playingUrl = bean.getSongRecording();
                    playVoice(bean.getSongRecording(), iv_voice, iv_voice_control);
                    updateVoiceIcon(iv_voice_control_out, true);
                    animPlayVoice.cancelAnimation();

                }
            }
        });
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users can't order a song from themselves, and a sex 1 viewer without VIP gets
                // the recharge notice. Others open the publish dialog with the target id parsed as
                // a long.
                if (targetUserInfo.getUserId().equals(MyApplication.getInstance().getUserInfo().getUserId())) {
                    showToast("不能自己点唱");
                    return;
                }
                if (MyApplication.getInstance().getUserInfo().getSex() == 1 && MyApplication.getInstance().getUserInfo().getVip() == 0) {
                    //非vip用户
                    new RechargeNoticeDialog(UserHomepageActivity.this, () -> {
                        showRecharge();
                    }).show();
                } else {
                    //发布歌曲
                    PubSongDialogFragment myDialogFragment = PubSongDialogFragment.newInstance(Long.parseLong(targetUserInfo.getUserId()), bean.getSongList(), bean.getSongOrderPrice());
                    myDialogFragment.show(getSupportFragmentManager(), "PubSongDialogFragment");
                    myDialogFragment.setCancelable(false);
                    myDialogFragment.setListener(new PubSongDialogFragment.PublishListener() {
                        @Override
                        public void onPublishSuccess() {

                        }

                        @Override
                        public void onPublishFailed() {
                        }
                    });
                }
            }

            private void showRecharge() {
                RechargeDialogFragment dialog = RechargeDialogFragment.newInstance("0");
                dialog.show(getSupportFragmentManager(), "RechargeDialogFragment");
            }
        });
        TextView tvReport = findViewById(R.id.tv_report);
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportActivity.start(activity, targetUserInfo.getUserId(), targetUserInfo.getSex(), targetUserInfo.getAvatar(), targetUserInfo.getNickname(), targetUserInfo.getUserId(), 4);
            }
        });
    }

    /**
     * Drives the singer card control: true shows the pause icon and runs the animation, false
     * shows the play icon and stops it. An empty voiceSkin picks the default assets; otherwise the
     * target's sex picks male or female.
     */
    private void updateVoiceControl(boolean isPause) {
        ImageView imageView = findViewById(R.id.iv_voice_control);
        LottieAnimationView iv_voice = findViewById(R.id.iv_voice);
        if (isPause) {
            if (StringUtils.isEmptyOrNull(voiceSkin)) { //未开通皮肤
                ImageLoader.loadResourceImage(imageView, R.mipmap.icon_square_voice_pause);
                iv_voice.setAnimation("voicenew.json");
                iv_voice.playAnimation();
            } else {
                if (targetUserInfo.getSex() == 1) {
                    ImageLoader.loadResourceImage(imageView, R.mipmap.icon_voice_status_vip_pause_male);
                    iv_voice.setAnimation("voice_anim_male.json");
                    iv_voice.playAnimation();
                } else {
                    ImageLoader.loadResourceImage(imageView, R.mipmap.icon_voice_status_vip_pause_female);
                    iv_voice.setAnimation("voice_anim_female.json");
                    iv_voice.playAnimation();
                }
            }
        } else {
            if (StringUtils.isEmptyOrNull(voiceSkin)) {//未开通皮肤
                ImageLoader.loadResourceImage(imageView, R.mipmap.icon_square_voice_play);
                iv_voice.setAnimation("voicenew.json");
                iv_voice.cancelAnimation();
            } else {
                if (targetUserInfo.getSex() == 1) {
                    ImageLoader.loadResourceImage(imageView, R.mipmap.icon_voice_status_vip_play_male);
                    iv_voice.setAnimation("voice_anim_male.json");
                    iv_voice.cancelAnimation();
                } else {
                    ImageLoader.loadResourceImage(imageView, R.mipmap.icon_voice_status_vip_play_female);
                    iv_voice.setAnimation("voice_anim_female.json");
                    iv_voice.cancelAnimation();
                }
            }
        }
    }


    /**
     * Only the owner reacts to OK results. Code 121 re-reads the voice intro from myUserInfo and
     * shows the record row when one is set; code 120 marks voice auth as in review.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && isSelf) {
            if (requestCode == 121) {
                targetUserInfo.setVoiceIntroduce(myUserInfo.getVoiceIntroduce());
                if (!"null".equals(targetUserInfo.getVoiceIntroduce())) {
                    layoutRecordIntro.setVisibility(View.GONE);
                    layoutRecord.setVisibility(View.VISIBLE);
                    layoutRecord.setOnClickListener(this);
                    Uri voiceIntro = Uri.parse(targetUserInfo.getVoiceIntroduce());
                    String duration = voiceIntro.getQueryParameter("duration");
                    tvRecordTime.setText(String.format("%s''", duration));
                }
            } else if (requestCode == 120) {
                ImageLoader.loadResourceImage(imgVoiceAuth, R.mipmap.voice_auth_doing);
            }
        }
    }

    /**
     * Shared handler for the views that set this activity as their click listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_record: {
                // The intro row toggles. If the intro is the clip playing, it pauses; otherwise it
                // plays with the header animation and no separate control view.
                if (mediaPlayer != null && targetUserInfo.getVoiceIntroduce().equals(playingUrl) && mediaPlayer.isPlaying()) {
                    pauseVoice();
                    iv_voice_control_out.setVisibility(View.VISIBLE);
                    updateVoiceIcon(iv_voice_control_out, true);
                    animPlayVoice.cancelAnimation();
                } else {
                    playingUrl = targetUserInfo.getVoiceIntroduce();
                    playVoice(targetUserInfo.getVoiceIntroduce(), animPlayVoice, null);
                }
            }
            break;
            case R.id.layout_record_intro: {
                // The record prompt needs the viewer's voice flag; 0 shows a hint instead of
                // recording.
                if (myUserInfo.getIsVoiceOpen() == 0) {
                    showToast("请在【我的】页面完成\"声音认证\"");
                    return;
                }
                VoiceRecordActivity.startFromActivity(this, 0);
            }
            break;
            case R.id.tv_guard_enter:
                // Guard actions wait until showGuardInfo has run.
                if (guardInfo == null) {
                    return;
                }
                Intent guardDetailIntent = new Intent(this, GuardDetailActivity.class);
                guardDetailIntent.putExtra("targetId", targetId);
                guardDetailIntent.putExtra("avatar", targetUserInfo.getAvatar());
                startActivity(guardDetailIntent);
                break;
            case R.id.img_guard_male_avatar:
                if (guardInfo == null) {
                    return;
                }
                // With guard display off or no guard yet, the guard detail opens, and an anonymous
                // guard does nothing. A named guard opens their profile, except when the viewer
                // owns this page, where the detail opens instead.
                if (guardInfo.getShowGuard() == 1) {
                    if (StringUtils.isEmptyOrNull(guardInfo.getUserId())) {
                        Intent guardIntent = new Intent(this, GuardDetailActivity.class);
                        guardIntent.putExtra("targetId", targetId);
                        guardIntent.putExtra("avatar", targetUserInfo.getAvatar());
                        startActivity(guardIntent);
                    } else {
                        if (guardInfo.getIsAnonymous() == 1) {
                            return;
                        } else {
                            if (myUserInfo.getUserId().equals(userData.getUserInfo().getUserId())) {
                                Intent guardIntent = new Intent(this, GuardDetailActivity.class);
                                guardIntent.putExtra("targetId", targetId);
                                guardIntent.putExtra("avatar", targetUserInfo.getAvatar());
                                startActivity(guardIntent);
                            } else {
                                UserHomepageActivity.start(this, guardInfo.getUserId());
                            }

                        }
                    }
                } else {
                    Intent guardIntent = new Intent(this, GuardDetailActivity.class);
                    guardIntent.putExtra("targetId", targetId);
                    guardIntent.putExtra("avatar", targetUserInfo.getAvatar());
                    startActivity(guardIntent);
                }
                break;
            case R.id.img_house:
                //跳转到房屋h5页面
                Intent intent = new Intent(UserHomepageActivity.this, HouseWebviewActivity.class);
                intent.putExtra("targetId", targetId);
                startActivity(intent);
                break;
            case R.id.img_skill_help:
                SkillHelpDialog dialog = new SkillHelpDialog(UserHomepageActivity.this);
                dialog.show();
                break;

        }
    }

    /**
     * Teardown order: unsubscribe first, then drop the delayed prepare so it can't run after the
     * player is gone. Next the sensor is released, the player stopped and released, and the
     * floating player's N called, with super last.
     */
    @Override
    public void onDestroy() {

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null && pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.release();
            audioSensorBinder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        userDataFragment = null;
        dynamicFragment = null;
        if (videoPlayer != null) {
            videoPlayer.N();
        }
        super.onDestroy();
    }


    /**
     * Only the owner's page follows profile edits: type 1 avatar (moved to the UI thread), 2
     * nickname, 4 age, 5 location and 7 voice intro. Other types are ignored. The other cases set
     * views on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(AvatarChangedEvent event) {
        if (isSelf) {
            switch (event.getType()) {
                case 1:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ImageLoader.loadImageDefault(ivAvatar, event.getValue());
                        }
                    });
                    break;
                case 2:
                    tvNickName.setText(event.getValue());
                    break;
                case 4:
                    tvAge.setText(event.getValue());
                    break;
                case 5:
                    tvLocationOut.setText(event.getValue());
                    break;
                case 7:
                    targetUserInfo.setVoiceIntroduce(myUserInfo.getVoiceIntroduce());
                    if (!"null".equals(targetUserInfo.getVoiceIntroduce())) {
                        layoutRecordIntro.setVisibility(View.GONE);
                        layoutRecord.setVisibility(View.VISIBLE);
                        layoutRecord.setOnClickListener(this);
                        Uri voiceIntro = Uri.parse(targetUserInfo.getVoiceIntroduce());
                        String duration = voiceIntro.getQueryParameter("duration");
                        tvRecordTime.setText(String.format("%s''", duration));
                    }
                    break;
            }
        }
    }

    /**
     * A passed certification turns the owner's card icon to the passed state.
     */
    @Subscribe
    public void onEvent(CertificationPassedEvent event) {
        if (isSelf) {
            ImageLoader.loadResourceImage(imgCardAuth, R.mipmap.card_auth_ok);
        }
    }


    /**
     * A playing clip is stopped and its UI reset; otherwise a waiting delayed prepare is removed
     * so no clip starts while paused. The floating player's d is called in both cases.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pauseVoice();
        } else {
            if (handler != null && pendingRunnable != null) {
                handler.removeCallbacks(pendingRunnable);
                pendingRunnable = null;
            }
        }
        videoPlayer.d();
    }

    /**
     * Acts only while playing: the UI is reset first, then the player is stopped. A stopped player
     * must be reset and prepared again, which playVoice does.
     */
    private void pauseVoice() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoiceAndAnimation();
            mediaPlayer.stop();
        }
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter();
    }


    @Override
    public void showError(String errDesc) {
        showToast(errDesc);
    }


    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.L(false);

    }


    //播放动态里面的语音
    public void playDynamicVoice(DynamicData dd, LottieAnimationView lottieIv, ImageView iv_voice_control) {
        // Same toggle as the intro, keyed by the dynamic's photo URL, which holds its voice clip
        // here. Starting a clip sets the header intro controls to idle.
        if (mediaPlayer != null && dd.getPhoto().equals(playingUrl) && mediaPlayer.isPlaying()) {
            pauseVoice();
        } else {
            playingUrl = dd.getPhoto();
            playVoice(dd.getPhoto(), lottieIv, iv_voice_control);
            updateVoiceIcon(iv_voice_control_out, true);
            animPlayVoice.cancelAnimation();

        }
    }

    /**
     * Plays through the media cache's proxy URL. The first call creates the player and prepares at
     * once. Later calls rebind the sensor and reset before preparing, so setDataSource always gets
     * an idle player.
     */
    private void playVoice(String sourceUrl, LottieAnimationView lottieIv, ImageView iv_voice_control) {
        String voiceUrl = MediaCacheProvider.getCache().getProxyUrl(sourceUrl);//缓存用这个
        final Uri uri = Uri.parse(voiceUrl);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            bindAudioSensor();
            prepareVoice(uri, lottieIv, iv_voice_control);
        } else {
            // If a clip is still playing, it is stopped and the UI is set back at once. The reset
            // and new prepare wait 500 ms on the page handler, and the task is kept in
            // pendingRunnable so pause and destroy can remove it.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                stopVoiceAndAnimation();
                bindAudioSensor();
                pendingRunnable = new Runnable() {
                    @Override
                    public void run() {
                        pendingRunnable = null;
                        if (mediaPlayer == null) {
                            return;
                        }
                        mediaPlayer.reset();
                        prepareVoice(uri, lottieIv, iv_voice_control);
                    }
                };
                handler.postDelayed(pendingRunnable, 500);
            } else {
                bindAudioSensor();
                mediaPlayer.reset();
                prepareVoice(uri, lottieIv, iv_voice_control);
            }
        }
    }

    /**
     * A new sensor binder is made for every play request, before the prepare that registers it.
     * Any previous binder is released first. stopVoiceAndAnimation and onDestroy release it and
     * set the field back to null.
     */
    private void bindAudioSensor() {
        if (audioSensorBinder != null) {
            audioSensorBinder.release();
        }
        audioSensorBinder = new AudioSensorBinder((AppCompatActivity) activity, mediaPlayer);
    }

    /**
     * Gates before the microphone request, in order: data loaded, the target's voice flag for a
     * sex 1 viewer, the target's call switch (isAvi), and no call already running. skillData null
     * means a plain call.
     */
    private void checkVoiceCall(SkillData skillData) {


        if (targetUserInfo == null) {
            return;
        }
        if (myUserInfo.getSex() == 1 && targetUserInfo.getIsVoiceOpen() == 0) {
            showToast("对方暂未认证连麦技能，先说点什么吧");
            return;
        }
        if (targetUserInfo.getIsAvi() == 0) {
            showToast("对方暂已关闭连麦功能，请和对方沟通开通");
            return;
        }
        if (MyApplication.getInstance().isInCall()) {
            showToast("正在通话中");
            return;
        }
        requestRecordPermission(skillData);
    }

    private void checkVideoCall() {


        if (targetUserInfo == null) {
            return;
        }
        if (myUserInfo.getSex() == 1 && targetUserInfo.getIsVideoOpen() == 0) {
            showToast("对方暂未认证视频女神，先说点什么吧");
            return;
        }
        // The minimum VIP level for video defaults to 5 and is replaced by the version data when
        // present. With a minimum of 5, a viewer at VIP 3 sees 5级即可解锁视频功能.
        int videoChatMinVip = 5;
        VersionData dd = MyApplication.getInstance().getVersionData();
        if (dd != null) {
            videoChatMinVip = dd.getVideoChatMinVip();
        }
        if (myUserInfo.getSex() == 1 && myUserInfo.getVip() < videoChatMinVip) {
            showToast(videoChatMinVip + "级即可解锁视频功能");
            return;
        }
        if (targetUserInfo.getIsAcceptVideoChat() == 0) {
            showToast("对方暂已关闭视频功能，请和对方沟通开通");
            return;
        }
        if (MyApplication.getInstance().isInCall()) {
            showToast("正在通话中");
            return;
        }
        showVoiceCallConfirm();
    }


    /**
     * Launch source from the "from" extra, 0 by default, forwarded to chat, calls and the gift
     * wall.
     */
    private int source = 0;

    /**
     * Asks for the microphone. A grant goes to startVoiceCall; a denial offers to open the app
     * settings.
     */
    @SuppressLint("CheckResult")
    private void requestRecordPermission(SkillData skillData) {
        PermissionHelper.request(this, "录音功能需要手机的麦克风权限", PermissionLists.microphonePermissions(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                startVoiceCall(skillData);
            }

            @Override
            public void onDenied() {
                DialogUtils.createConfirmDialog(UserHomepageActivity.this, "去申请录音权限", "录音权限被你禁止了，无法连麦，是否要去重新设置？", (dialog, which) -> {
                    openSettings(dialog, which);
                }).show();
            }


            private void openSettings(DialogInterface dialog, int which) { // 打开设置页面
                AppUtils.openAppSettings(UserHomepageActivity.this);
                dialog.dismiss();
            }
        });
    }

    /**
     * The price shown is the skill's voice price for a skill call, else the target's voice price
     * for a sex 1 viewer, else "24".
     */
    public void startVoiceCall(SkillData skillData) {

        String voicePrice = "24";
        if (skillData != null) {

            voicePrice = String.valueOf(skillData.getVoicePrice());
        } else {
            if (myUserInfo.getSex() == 1) {
                voicePrice = targetUserInfo.getVoicePrice();
            }
        }

        CallConfirmDialog callConfirmDialog = CallConfirmDialog.newInstance(voicePrice);
        callConfirmDialog.setCallConfirmListener(new CallConfirmDialog.CallConfirmListener() {
            @Override
            public void onConfirm() {
                if (!AdapterClient.getInstance().isConnected()) {
                    Toast.makeText(activity, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
                } else {
                    // Confirm gates, in order: server connection, a sex 1 viewer without VIP, a
                    // sex 1 viewer whose balance is below the target's voice price, a non-sex 1
                    // viewer facing a sex 1 target without VIP, and the viewer's own call switch
                    // (isAvi 0).
                    if (myUserInfo.getSex() == 1 && myUserInfo.getVip() == 0) {
                        new RechargeNoticeDialog(UserHomepageActivity.this, () -> showRecharge()).show();
                    } else {
                        if (myUserInfo.getSex() == 1) {
                            double balance = Double.parseDouble(myUserInfo.getAssetDiamond());
                            String price = targetUserInfo.getVoicePrice();
                            if (balance < Double.parseDouble(price)) {
                                HoldPartyBalanceNotEnoughDialogFragment fragment = HoldPartyBalanceNotEnoughDialogFragment.newInstance(price, "为防止因余额不足至突然断线，钱包中预留至少" + AppUtils.truncateToInt(price) + "电量后发连麦");
                                fragment.show(getSupportFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                                fragment.setConfirmListener(new HoldPartyBalanceNotEnoughDialogFragment.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        showRecharge();
                                    }
                                });
                                return;
                            }
                        } else if (userData != null && userData.getUserInfo() != null && userData.getUserInfo().getSex() == 1 && userData.getUserInfo().getVip() == 0) {
                            UserHomepageActivity.this.showToast("非VIP男用户无法接受连麦");
                            return;
                        }

                        if (myUserInfo != null && myUserInfo.getIsAvi() == 0) {
                            UserHomepageActivity.this.showToast("请在设置页开启私聊连麦开关");
                            return;
                        }
                        // Skill calls put the skill id, name and price in the params map and pass
                        // type 8; plain calls pass null and type 1. Both dial "co.user." plus the
                        // target id with the launch source.
                        if (skillData != null) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("chatSkillId", skillData.getChatSkillId());
                            params.put("chatSkillName", skillData.getChatSkillName());
                            params.put("chatSkillPrice", skillData.getVoicePrice());
                            EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, String.format("%s%s", "co.user.", targetUserInfo.getUserId()), params, VoiceCallActivity.class, 8, source);
                        } else {
                            EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, String.format("%s%s", "co.user.", targetUserInfo.getUserId()), null, VoiceCallActivity.class, 1, source);
                        }
                    }
                }
            }

            private void showRecharge() {
                RechargeDialogFragment dialog = new RechargeDialogFragment();
                dialog.show(getSupportFragmentManager(), "RechargeDialogFragment");
            }
        });
        callConfirmDialog.show(getSupportFragmentManager(), "VoiceCallConfirmDialog");
    }

    /**
     * Asks for camera and microphone. Even after a grant, the call starts only when BeautyEngine
     * reports ready; otherwise a warning dialog asks the user to restart the app.
     */
    @SuppressLint("CheckResult")
    private void requestVideoPermission() {
        PermissionHelper.request(this, "视频功能需要手机的相机权限", PermissionLists.cameraAndMicPermissions(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                if (!BeautyEngine.getInstance().isReady()) {
                    new NoChooseWarningDialog(UserHomepageActivity.this, null, "抱歉美颜功能未能正常启动，请尝试关闭应用后台重新进入，开启美颜后再发起视频哦~").show();
                } else {
                    EaseCallKit.getInstance().startVideoCall(String.format("%s%s", "co.user.", targetUserInfo.getUserId()), null,
                            VideoCallActivity.class, 1, source);
                }
            }


            @Override
            public void onDenied() {

                DialogUtils.createConfirmDialog(UserHomepageActivity.this, "去申请权限", "相机权限被你禁止了，无法完成视频功能，是否要去重新设置？", (dialog, which) -> {
                    openSettings(dialog, which);
                }).show();
            }


            private void openSettings(DialogInterface dialog, int which) { // 打开设置页面
                AppUtils.openAppSettings(UserHomepageActivity.this);
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows or hides the remark label when the relation changes.
     */
    @Subscribe
    public void onEvent(RelationChangedEvent event) {
        tvUserRemark.setVisibility(event.isRelated()?View.VISIBLE:View.GONE);
    }

    /**
     * A SkillData posted on the bus runs the voice call gates for that skill.
     */
    @Subscribe
    public void onEvent(SkillData skillData) {
        checkVoiceCall(skillData);
    }

    /**
     * Shows a MessageDialog with the posted dynamic id as text.
     */
    @Subscribe
    public void onEvent(DynamicIdEvent event) {
        MessageDialog dialog = new MessageDialog(this, String.valueOf(event.getDynamicId()));
        dialog.show();
    }


    /**
     * The "null" marker shows 未设置. The chat alias is set to the remark exactly as received, marker
     * included.
     */
    @Override
    public void onRemarkSaved(String remark) {
        if ("null".equals(remark)) {
            tvUserRemark.setText("未设置");
        } else {
            tvUserRemark.setText(remark);
        }
        ChatHelper.getInstance().setUserAlias(targetId, remark);
    }


    /**
     * Keeps the local flag in step, as onBlacklistAdded does.
     */
    @Override
    public void onBlacklistRemoved() {
        showToast("移除成功");
        userData.getUserInfo().setIsInMyBlacklist(0);
    }

    /**
     * The "my" tab callbacks below are not used by this screen.
     */
    @Override
    public void onUserInfo(UserInfo userInfo) {

    }

    @Override
    public void onUserDataRefreshed(UserData userData, boolean loadSuccess) {

    }



}
