/*
 * Shows the intimacy screen between the current user and one other user. start() packs both avatar
 * URLs and the target user id into an Intent. initData() reads them back, loads both avatars and
 * asks IntimacyPresenter for that user's data, and the answer arrives through showIntimacy or
 * showIntimacyError. showIntimacy fills the value text, five feature rows and the rule tips from
 * one IntimacyData, switching a row to the highlighted look only when its unlock flag is true;
 * nothing here switches a row back.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.IntimacyData;

import app.club.IntimacyPresenter;
import app.club.IntimacyView;

import app.util.ImageLoader;
import app.util.AppUtils;
import app.util.TitleBarHolder;

import shengyi.chat.app.R;

public class IntimacyValueActivity extends BaseMvpActivity<IntimacyPresenter> implements IntimacyView {


    /**
     * ButterKnife injects these fields through IntimacyValueActivity_ViewBinding, so each must
     * stay non-private and keep a matching id in activity_intimacy_value, or binding fails.
     */
    @BindView(R.id.img_avatar_other)
    ImageView otherAvatarImg;
    @BindView(R.id.img_intimacy_level)
    ImageView intimacyLevelImg;
    @BindView(R.id.tv_intimacy_value)
    TextView intimacyValueTv;
    @BindView(R.id.img_avatar_me)
    ImageView myAvatarImg;
    /**
     * The voice, picture, video, good friend and close friend rows share one pattern: a
     * FrameLayout container, an icon, a caption TextView and a status image, which showIntimacy
     * restyles together.
     */
    @BindView(R.id.view_voice)
    FrameLayout voiceView;
    @BindView(R.id.img_voice_icon)
    ImageView voiceIconImg;
    @BindView(R.id.tv_voice_word)
    TextView voiceWordTv;
    @BindView(R.id.img_voice_status)
    ImageView voiceStatusImg;

    @BindView(R.id.view_pic)
    FrameLayout picView;
    @BindView(R.id.img_pic_icon)
    ImageView picIconImg;
    @BindView(R.id.tv_pic_word)
    TextView picWordTv;
    @BindView(R.id.img_pic_status)
    ImageView picStatusImg;

    @BindView(R.id.view_video)
    FrameLayout videoView;
    @BindView(R.id.img_video_icon)
    ImageView videoIconImg;
    @BindView(R.id.tv_video_word)
    TextView videoWordTv;
    @BindView(R.id.img_video_status)
    ImageView videoStatusImg;

    @BindView(R.id.view_good_friend)
    FrameLayout goodFriendView;
    @BindView(R.id.img_good_friend_icon)
    ImageView goodFriendIconImg;
    @BindView(R.id.tv_good_friend_word)
    TextView goodFriendWordTv;
    @BindView(R.id.img_good_friend_status)
    ImageView goodFriendStatusImg;

    @BindView(R.id.view_close_friend)
    FrameLayout closeFriendView;
    @BindView(R.id.img_close_friend_icon)
    ImageView closeFriendIconImg;
    @BindView(R.id.tv_close_friend_word)
    TextView closeFriendWordTv;
    @BindView(R.id.img_close_friend_status)
    ImageView closeFriendStatusImg;

    @BindView(R.id.layout_tips)
    LinearLayout layoutTips;

    /**
     * These are copied from the launching Intent in initData; a key that start() did not put
     * leaves its field null.
     */
    private String myAvatarUrl;
    private String othersAvatarUrl;
    private String targetUserId;

    /**
     * The three extra keys here must match the ones read in initData, because a mismatched key
     * yields null rather than an error.
     */
    public static void start(Context context, String myAvatarUrl, String otherAvatarUrl, String userId) {
        Intent intent = new Intent(context, IntimacyValueActivity.class);
        intent.putExtra("myAvatar", myAvatarUrl);
        intent.putExtra("othersAvatar", otherAvatarUrl);
        intent.putExtra("targetUserId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intimacy_value;
    }

    @Override
    protected void initData() {
        myAvatarUrl = getIntent().getStringExtra("myAvatar");
        othersAvatarUrl = getIntent().getStringExtra("othersAvatar");
        targetUserId = getIntent().getStringExtra("targetUserId");
        ImageLoader.loadSmallImage(myAvatarImg, myAvatarUrl);
        ImageLoader.loadSmallImage(otherAvatarImg, othersAvatarUrl);
        // The presenter's result comes back through the IntimacyView methods below; targetUserId
        // is not used again in this class.
        presenter.loadIntimacy(targetUserId);
    }

    @Override
    protected void initView() {
        super.initView();
        // With a translucent status bar the content would draw underneath it; the top margin set
        // below moves the title bar back down.
        AppUtils.setStatusBarTranslucent(this, true);
        new TitleBarHolder(this).setTitle("心动值");
        FrameLayout mTitleFl = findViewById(R.id.include_title);
        int statusBarHeight = AppUtils.getStatusBarHeight(this);
        // -1 is MATCH_PARENT width and the height is the 44dp dimension; with a 24px status bar,
        // for example, the title bar gets a 24px top margin and sits just below it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        mTitleFl.setLayoutParams(layoutParams);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected IntimacyPresenter createPresenter() {
        return new IntimacyPresenter();
    }

    @Override
    public void showIntimacyError(String error) {
        showToast(error);
    }

    @Override
    public void showIntimacy(IntimacyData data) {
        // The intimacy number goes through AppUtils.parseFloorInt before the "°C" suffix is added;
        // captions for all five rows are set whatever their lock state.
        intimacyValueTv.setText("心动值: " + AppUtils.parseFloorInt(data.getIntimacy()) + "°C");
        voiceWordTv.setText(data.getVoiceMsgTitle());
        picWordTv.setText(data.getImageMsgTitle());
        videoWordTv.setText(data.getVideoMsgTitle());
        goodFriendWordTv.setText(data.getFriendTitle());
        closeFriendWordTv.setText(data.getCloseFriendTitle());
        // Both friend checks write intimacyLevelImg and run in this order, so when both flags are
        // true the level-three image replaces level two. When neither flag is true, the level
        // image keeps the layout's default.
        if (data.getFriendUnlock()) {
            //设置心动值等级图片
            ImageLoader.loadResourceImage(intimacyLevelImg, R.mipmap.icon_intimacy_level_two_big);
            goodFriendView.setBackgroundResource(R.drawable.bg_intimacy_activity_item_enable);
            goodFriendWordTv.setTextColor(Color.parseColor("#FF56AB"));
            ImageLoader.loadResourceImage(goodFriendIconImg, R.mipmap.icon_intimacy_activity_good_friend_enable);
            ImageLoader.loadResourceImage(goodFriendStatusImg, R.mipmap.icon_intimacy_activity_status_enable);
        }
        if (data.getCloseFriendUnlock()) {
            //设置心动值等级图片
            ImageLoader.loadResourceImage(intimacyLevelImg, R.mipmap.icon_intimacy_level_three_big);
            closeFriendView.setBackgroundResource(R.drawable.bg_intimacy_activity_item_enable);
            closeFriendWordTv.setTextColor(Color.parseColor("#FF56AB"));
            ImageLoader.loadResourceImage(closeFriendIconImg, R.mipmap.icon_intimacy_activity_close_friend_enable);
            ImageLoader.loadResourceImage(closeFriendStatusImg, R.mipmap.icon_intimacy_activity_status_enable);
        }
        if (data.getVoiceMsgUnlock()) {
            voiceView.setBackgroundResource(R.drawable.bg_intimacy_activity_item_enable);
            voiceWordTv.setTextColor(Color.parseColor("#FF56AB"));
            ImageLoader.loadResourceImage(voiceIconImg, R.mipmap.icon_intimacy_activity_voice_enable);
            ImageLoader.loadResourceImage(voiceStatusImg, R.mipmap.icon_intimacy_activity_status_enable);
        }
        if (data.getImageMsgUnlock()) {
            picView.setBackgroundResource(R.drawable.bg_intimacy_activity_item_enable);
            picWordTv.setTextColor(Color.parseColor("#FF56AB"));
            ImageLoader.loadResourceImage(picIconImg, R.mipmap.icon_intimacy_activity_pic_enable);
            ImageLoader.loadResourceImage(picStatusImg, R.mipmap.icon_intimacy_activity_status_enable);
        }
        if (data.getVideoMsgUnlock()) {
            videoView.setBackgroundResource(R.drawable.bg_intimacy_activity_item_enable);
            videoWordTv.setTextColor(Color.parseColor("#FF56AB"));
            ImageLoader.loadResourceImage(videoIconImg, R.mipmap.icon_intimacy_activity_video_enable);
            ImageLoader.loadResourceImage(videoStatusImg, R.mipmap.icon_intimacy_activity_status_enable);
        }
        // Clearing first stops repeated showIntimacy calls from stacking old tips; a null or empty
        // rule list leaves the tips area empty.
        layoutTips.removeAllViews();
        if (data.getRuleDescList() != null && data.getRuleDescList().size() > 0) {
            for (String msg : data.getRuleDescList()) {
                // With attachToRoot false, the item gets layoutTips' layout params but is attached
                // only once, by addView below; the cast needs the item layout's root to be a
                // TextView.
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_initmacy_rule, layoutTips, false);
                textView.setText(msg);
                layoutTips.addView(textView);
            }
        }
    }
}
