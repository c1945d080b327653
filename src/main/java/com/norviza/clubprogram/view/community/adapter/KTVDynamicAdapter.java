/*
 * Binds song-recording feed items. convert fills the singer's avatar, level icons, recording
 * duration, play or pause visuals, comment and gift counters, and a caption built from the orderer
 * and song names. The play or pause state is read from each item's isPlaying, so redrawing an item
 * is what switches its icon and animation. Every bind also rebuilds the item's hot comments inside
 * a FlexboxLayout through initItems, inflating one comment view per entry. Several controls are
 * registered as child clicks for the host to handle.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.norviza.clubprogram.entiy.SongDynamicBean;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.community.SongOrderCommentData;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.AvatarFrameView;

import java.util.List;

import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.StringUtils;

import shengyi.chat.app.R;

public class KTVDynamicAdapter extends BaseQuickAdapter<SongDynamicBean, BaseViewHolder> {

    public KTVDynamicAdapter() {
        super(R.layout.item_ktv_dynamic);
    }

    /**
     * Inflates one comment view per entry and adds the views to the flexbox in list order. Voice,
     * gift and text entries each show only their own section.
     */
    private void initItems(FlexboxLayout flexBoxLayout, List<SongOrderCommentData> items, String currentUserId) {
        // The flexbox belongs to a recycled holder, so without this the previous item's comments
        // would stay and pile up.
        flexBoxLayout.removeAllViews();
        for (SongOrderCommentData comment : items) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment, flexBoxLayout, false);
            //头像
            AvatarFrameView view_avatar = view.findViewById(R.id.view_avatar);
            view_avatar.setAvatarFrame(comment.getUserBox().getAvatar(), null, comment.getUserBox().getSex(), comment.getUserBox().getVip());

            // The listener captures this loop's comment, so each avatar opens the homepage of its
            // own commenter.
            view_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserHomepageActivity.startFrom(mContext, comment.getUserId(),5);
                }
            });
            //用户昵称
            TextView tvUserName = view.findViewById(R.id.tv_user_name);
            TextView tvUserIcon = view.findViewById(R.id.tv_comment_user_icon);
            //评论时间
            TextView tvUserTime = view.findViewById(R.id.tv_user_time);
            //评论内容
            TextView tvDynamic = view.findViewById(R.id.tv_dynamic);
            //礼物布局
            LinearLayout layoutGift = view.findViewById(R.id.layout_gift);
            //礼物详情
            TextView tvGiftDetail = view.findViewById(R.id.tv_gift_detail);
            // voice
            FrameLayout layout_voice = view.findViewById(R.id.layout_voice);
            //语音时长
            TextView tv_duration = view.findViewById(R.id.tv_duration);

            tvUserName.setText(comment.getUserBox().getNickname());

            // convert passes the feed item's user id here, so the icon marks comments written by
            // the poster of the recording.
            tvUserIcon.setVisibility(currentUserId.equals(comment.getUserId()) ? View.VISIBLE : View.GONE);

            //评论时间
            tvUserTime.setVisibility(View.GONE);

            if (comment.getContentType() == 2) {//语音类型
                tvDynamic.setVisibility(View.GONE);
                layout_voice.setVisibility(View.VISIBLE);
                layoutGift.setVisibility(View.GONE);
            } else if (comment.getContentType() == 3) {//礼物类型
                tvDynamic.setVisibility(View.GONE);
                layout_voice.setVisibility(View.GONE);
                layoutGift.setVisibility(View.VISIBLE);
                try {
                    Gson GSON = new Gson();
                    GiftTemplateData giftTemplateData = GSON.fromJson(comment.getContent(), GiftTemplateData.class);
                    tvGiftDetail.setText(String.format("%sx%s  %s",giftTemplateData.getGiftName(),giftTemplateData.getGiftCount(), giftTemplateData.getDiamond()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {//文字类型
                layout_voice.setVisibility(View.GONE);
                tvDynamic.setVisibility(View.VISIBLE);
                layoutGift.setVisibility(View.GONE);
                tvDynamic.setText(comment.getContent());
            }
            flexBoxLayout.addView(view);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SongDynamicBean item) {
        AvatarFrameView view_avatar = helper.getView(R.id.view_avatar);
        view_avatar.setAvatarFrame(item.getAvatar(), item.getAvatarFrame(), item.getSex(), item.getVip());
        // getSongRecording() must be non-null for Uri.parse. A URL without a duration parameter
        // makes the duration text "null''".
        Uri uri = Uri.parse(item.getSongRecording());
        String duration = uri.getQueryParameter("duration");
        LottieAnimationView ivVoice = helper.getView(R.id.iv_voice);
        // Sex 1 shows the VIP badge and any other sex shows the charm-level icon in the same view.
        if (item.getSex() == 1) {
            helper.setImageResource(R.id.img_user_level, AppUtils.getVipBadgeIcon(item.getVip()));
        } else {
            helper.setImageResource(R.id.img_user_level, AppUtils.getCharmIcon(item.getCharmLevel()));
        }
        helper.setImageResource(R.id.img_singer_level, AppUtils.getSingerLevelIcon(item.getSingerLevel()));
        helper.setGone(R.id.layout_voice, true);
        helper.setText(R.id.tv_duration, String.format("%s''", duration));
        helper.setText(R.id.tv_order_num, "已接单:" + AppUtils.formatWan(item.getOrderTimes()));
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_location, AppUtils.formatIpLocation(item.getIpLocationName()));
        helper.setText(R.id.tv_dynamic, "感谢" + item.getOrderNickname() + "点唱《" + item.getSongName() + "》一首~");
        // While playing, the pause icon is shown and the animation runs. With no voiceMsgSkin the
        // default icon and voicenew.json are used; with a skin, sex 1 takes the male assets and
        // any other sex the female assets.
        if (item.isPlaying()) {
            if (StringUtils.isEmptyOrNull(item.getVoiceMsgSkin())) {
                ImageLoader.loadResourceImage((ImageView) helper.getView(R.id.iv_voice_control), R.mipmap.icon_square_voice_pause);
                ivVoice.setAnimation("voicenew.json");
                ivVoice.playAnimation();
            } else {
                if (item.getSex() == 1) {
                    ImageLoader.loadResourceImage((ImageView) helper.getView(R.id.iv_voice_control), R.mipmap.icon_voice_status_vip_pause_male);
                    ivVoice.setAnimation("voice_anim_male.json");
                    ivVoice.playAnimation();
                } else {
                    ImageLoader.loadResourceImage((ImageView) helper.getView(R.id.iv_voice_control), R.mipmap.icon_voice_status_vip_pause_female);
                    ivVoice.setAnimation("voice_anim_female.json");
                    ivVoice.playAnimation();
                }
            }
        } else {
            if (StringUtils.isEmptyOrNull(item.getVoiceMsgSkin())) {
                ImageLoader.loadResourceImage((ImageView) helper.getView(R.id.iv_voice_control), R.mipmap.icon_square_voice_play);
                ivVoice.setAnimation("voicenew.json");
                // setAnimation is still called before cancelAnimation, so a stopped row shows the
                // same animation asset as its playing state.
                ivVoice.cancelAnimation();
            } else {
                if (item.getSex() == 1) {
                    ImageLoader.loadResourceImage((ImageView) helper.getView(R.id.iv_voice_control), R.mipmap.icon_voice_status_vip_play_male);
                    ivVoice.setAnimation("voice_anim_male.json");
                    ivVoice.cancelAnimation();
                } else {
                    ImageLoader.loadResourceImage((ImageView) helper.getView(R.id.iv_voice_control), R.mipmap.icon_voice_status_vip_play_female);
                    ivVoice.setAnimation("voice_anim_female.json");
                    ivVoice.cancelAnimation();
                }
            }
        }
        if (item.getIsVoiceChampion() == 1) {
            helper.setGone(R.id.img_call_talent, true);
        } else {
            helper.setGone(R.id.img_call_talent, false);
        }
        // A count of 0 shows the plain comment label instead of a number.
        helper.setText(R.id.tv_comment, item.getCommentCount() != 0 ? String.valueOf(item.getCommentCount()) : "评论");

        TextView tv_gift_num = helper.getView(R.id.tv_gift);
        // isSendGift 1 selects the highlighted colour and icon; any other value selects the dimmed
        // pair.
        tv_gift_num.setTextColor(Color.parseColor(item.getIsSendGift() == 1 ? "#FFCC33" : "#99E6EEFF"));
        // receiveDiamond must be a numeric string, because parseDouble throws on null or text.
        // "12.5" is shown as is, while "0" shows the gift label.
        tv_gift_num.setText(Double.parseDouble(item.getReceiveDiamond()) > 0 ? item.getReceiveDiamond() : "送礼");
        tv_gift_num.setCompoundDrawablesWithIntrinsicBounds(item.getIsSendGift() == 1 ? R.mipmap.rc_icon_community_gift_s : R.mipmap.rc_icon_community_gift_n, 0, 0, 0);
        // The gift counter is hidden whenever matchesStoreVersion returns true, though its click
        // is still registered.
        helper.setGone(R.id.tv_gift, !AppUtils.matchesStoreVersion(mContext));
        helper.addOnClickListener(R.id.tv_gift);

        // The hot comment list must be non-null, since size() is called here and initItems
        // iterates it.
        helper.setGone(R.id.layout_comment, item.getHotCommentList().size() > 0);
        initItems(helper.getView(R.id.flexBoxLayout_comment), item.getHotCommentList(), item.getUserId());
        // The see-all line appears from three hot comments on. With a comment count of 20 it reads
        // "查看全部20条评论".
        helper.setGone(R.id.tv_comment_count, item.getHotCommentList().size() >= 3);
        helper.setText(R.id.tv_comment_count, "查看全部" + item.getCommentCount() + "条评论");

        helper.addOnClickListener(R.id.layout_voice);
        helper.addOnClickListener(R.id.tv_pub);
        helper.addOnClickListener(R.id.view_avatar);
    }

}
