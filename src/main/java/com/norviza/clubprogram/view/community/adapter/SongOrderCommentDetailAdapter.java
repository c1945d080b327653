/*
 * Binds top-level comments on a song order, each with its own nested list of replies rendered by
 * SongOrderCommentSecondAdapter. convert picks the author badge by sex. It then picks one of three
 * bodies by content type: a voice clip, a gift parsed from JSON, or text with an optional photo.
 * The owner must call setCurrentUserId before any row is bound and setListener before any reply is
 * tapped, because both fields are dereferenced unchecked. Reply taps go to the listener tagged
 * with the parent row's position, while avatar and photo taps inside replies open activities
 * directly.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.community.SongOrderCommentData;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import java.util.List;

import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.StringUtils;

import shengyi.chat.app.R;

public class SongOrderCommentDetailAdapter extends BaseQuickAdapter<SongOrderCommentData, BaseViewHolder> {
    /**
     * Receives taps and long taps on nested replies. It stays null until setListener runs, and a
     * reply tap at that point throws NullPointerException.
     */
    private OnCommentActionListener listener;
    /**
     * Compared with each comment's user id to mark the viewer's own comments, and passed to every
     * nested reply adapter.
     */
    private String currentUserId;

    public SongOrderCommentDetailAdapter(List<SongOrderCommentData> data) {
        super(R.layout.item_comment_detail, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, SongOrderCommentData item) {
        holder.addOnClickListener(R.id.layout_avatar);
        holder.getView(R.id.layout_avatar).setBackgroundResource(
                item.getUserBox().getSex() == 1 ? R.drawable.bg_avatar_boy_comment : R.drawable.bg_avatar_girl_comment);
        holder.setText(R.id.tv_user_name, item.getUserBox().getNickname());
        ImageLoader.loadSmallImage((ImageView) holder.getView(R.id.iv_avatar), item.getUserBox().getAvatar());
        // setGone with true shows the view, so the own-comment marker appears only when the author
        // is the current user. A null currentUserId throws here.
        holder.setGone(R.id.tv_comment_user_icon, currentUserId.equals(item.getUserId()));

        LottieAnimationView voiceId = holder.getView(R.id.iv_voice);
        ImageView imageView = holder.getView(R.id.iv_voice_control);
        // Sex 2 takes the female styling with a charm label. Every other value, including 0, takes
        // the male styling with a VIP label and a VIP avatar icon. In both cases a missing voice
        // skin falls back to the default animation.
        if (item.getUserBox().getSex() == 2) {
            if (StringUtils.isEmptyOrNull(item.getUserBox().getVoiceMsgSkin())) {
                voiceId.setAnimation("voicenew.json");
                imageView.setImageResource(R.mipmap.club_icon_main_voice_play);
            } else {
                voiceId.setAnimation("voice_anim_female.json");
                imageView.setImageResource(R.mipmap.icon_voice_status_vip_play_female);
            }
            holder.setGone(R.id.iv_vip_icon, false);
            holder.setGone(R.id.layout_user_vip, false);
            //通过美丽值，获取 美丽值标签，并展示
            if (item.getUserBox().getCharmValue() == 0) {
                holder.setGone(R.id.layout_user_charm, false);
            } else {
                holder.setGone(R.id.layout_user_charm, true);
            }
            // The background is set even when the label is hidden, so a charm value of 0 still
            // goes through getCharmIcon.
            holder.setBackgroundRes(R.id.layout_user_charm, AppUtils.getCharmIcon(item.getUserBox().getCharmValue()));
        } else {
            if (StringUtils.isEmptyOrNull(item.getUserBox().getVoiceMsgSkin())) {
                voiceId.setAnimation("voicenew.json");
                imageView.setImageResource(R.mipmap.club_icon_main_voice_play);
            } else {
                voiceId.setAnimation("voice_anim_male.json");
                imageView.setImageResource(R.mipmap.icon_voice_status_vip_play_male);
            }
            //通过vip，获取 vip等级标签，并展示
            holder.setGone(R.id.layout_user_charm, false);
            if (item.getUserBox().getVip() == 0) {
                holder.setGone(R.id.layout_user_vip, false);
            } else {
                holder.setGone(R.id.layout_user_vip, true);
            }
            // When matchesStoreVersion is true the VIP badge background is left unset, although
            // the label's visibility still follows the VIP level.
            if (!AppUtils.matchesStoreVersion(mContext)) {
                holder.setBackgroundRes(R.id.layout_user_vip, AppUtils.getVipBadgeIcon(item.getUserBox().getVip()));
            }
            holder.setGone(R.id.iv_vip_icon, true);
            AppUtils.setVipAvatar((ImageView) holder.getView(R.id.iv_vip_icon), item.getUserBox().getVip());
        }
        holder.setGone(R.id.tv_user_time, false);
        holder.setText(R.id.tv_location, AppUtils.formatIpLocation(item.getUserBox().getIpLocationName()));

        // receiveDiamond is expected to be empty or numeric. "0" or an empty value shows the 送礼
        // prompt, and "12.5" shows 12.5. A non-numeric string makes parseDouble throw
        // NumberFormatException, which nothing here catches.
        Double giftNum = 0.0;
        if (!StringUtils.isEmptyOrNull(item.getReceiveDiamond()))
            giftNum = Double.parseDouble(item.getReceiveDiamond());
        if (giftNum > 0.0) {
            holder.setText(R.id.tv_comment_gift, String.valueOf(item.getReceiveDiamond()));
        } else {
            holder.setText(R.id.tv_comment_gift, "送礼");
        }
        holder.addOnClickListener(R.id.tv_comment_gift);
        TextView textView = holder.getView(R.id.tv_comment_gift);
        // An isSendGift of 1 selects the highlighted colour and icon pair, and any other value
        // selects the dim pair.
        textView.setTextColor(Color.parseColor(item.getIsSendGift() == 1 ? "#FFCC33" : "#99E6EEFF"));
        textView.setCompoundDrawablesWithIntrinsicBounds(item.getIsSendGift() == 1 ? R.mipmap.rc_icon_community_gift_s :
                R.mipmap.rc_icon_community_gift_n, 0, 0, 0);

        // The gift button is fully configured first, then hidden whenever matchesStoreVersion is
        // true.
        holder.setGone(R.id.tv_comment_gift, !AppUtils.matchesStoreVersion(mContext));

        // Content type 2 is a voice clip whose content is a URI, so ?duration=15 gives the label
        // 15''. The literal text "null" skips both the label and the click registration, but the
        // voice layout stays visible.
        if (item.getContentType() == 2) {
            holder.setGone(R.id.tv_dynamic, false);
            holder.setGone(R.id.layout_voice, true);
            holder.setGone(R.id.layout_gift, false);
            if (!"null".equals(item.getContent())) {
                Uri uri = Uri.parse(item.getContent());
                String duration = uri.getQueryParameter("duration");
                holder.setText(R.id.tv_duration, String.format("%s''", duration));
                holder.addOnClickListener(R.id.layout_voice);
            }
            holder.setGone(R.id.iv_comment_url, false);

        } else if (item.getContentType() == 3) {//礼物
            holder.setGone(R.id.tv_dynamic, false);
            holder.setGone(R.id.layout_voice, false);
            holder.setGone(R.id.layout_gift, true);
            // Gift content is JSON for GiftTemplateData, so name Rose, count 3 and diamond 30 give
            // "Rosex3  30". Any parse error, or a null result from fromJson, is caught and
            // printed, and tv_gift_detail keeps its earlier text.
            try {
                Gson gson = new Gson();
                GiftTemplateData data = gson.fromJson(item.getContent(), GiftTemplateData.class);
                holder.setText(R.id.tv_gift_detail, String.format("%sx%s  %s", data.getGiftName(), data.getGiftCount(), data.getDiamond()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.setGone(R.id.iv_comment_url, false);
        } else {
            holder.setGone(R.id.tv_dynamic, true);
            holder.setGone(R.id.layout_voice, false);
            holder.setGone(R.id.layout_gift, false);
            TextView tvDynamic = holder.getView(R.id.tv_dynamic);
            // Types 2, 3 and 5 differ only in the two characters before the colon. Types other
            // than 1, 2, 3 and 5 set no text.
            switch (item.getCommentType()) {
                case 1:
                    tvDynamic.setText(item.getContent());
                    break;
                case 2:
                    // Span offsets depend only on nickname length. A 3-character nickname gives 0,
                    // 4, 7, 12.
                    SpannableStringBuilder spannableString = AppUtils.buildThreeColorSpan(" 评论 " + item.getTargetNickname() + " 的点赞：" + item.getContent(), 0, 4, item.getTargetNickname().length() + 4, item.getTargetNickname().length() + 4 + 5);
                    tvDynamic.setText(spannableString);
                    break;
                case 3:
                    SpannableStringBuilder spannableString1 = AppUtils.buildThreeColorSpan(" 评论 " + item.getTargetNickname() + " 的打赏：" + item.getContent(), 0, 4, item.getTargetNickname().length() + 4, item.getTargetNickname().length() + 4 + 5);
                    tvDynamic.setText(spannableString1);
                    break;
                case 5:
                    SpannableStringBuilder spannableString5 = AppUtils.buildThreeColorSpan(" 评论 " + item.getTargetNickname() + " 的礼物：" + item.getContent(), 0, 4, item.getTargetNickname().length() + 4, item.getTargetNickname().length() + 4 + 5);
                    tvDynamic.setText(spannableString5);
                    break;
                default:

                    break;
            }
            // Only text comments can show a photo, because the voice and gift branches hide it.
            if (!StringUtils.isEmptyOrNull(item.getPhoto())) {
                holder.setGone(R.id.iv_comment_url, true);
                holder.addOnClickListener(R.id.iv_comment_url);
                ImageLoader.loadSmallImageWithPlaceholder((ImageView) holder.getView(R.id.iv_comment_url), item.getPhoto(), R.mipmap.club_bg_picture_preload_06);
            } else {
                holder.setGone(R.id.iv_comment_url, false);
            }
        }

        // A fresh reply adapter is built on every bind. The listeners below capture this holder
        // and read its position when the tap happens, not when the row was bound.
        RecyclerView recyclerView = holder.getView(R.id.recycleView);
        recyclerView.removeAllViews();
        BaseQuickAdapter secondAdapter = new SongOrderCommentSecondAdapter(item.getSecondLevelComments(), currentUserId);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(secondAdapter);

        secondAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The parent row's position is passed together with the tapped reply, so the owner
                // can locate both.
                listener.onCommentClick(holder.getAdapterPosition(), (SongOrderCommentData) adapter.getItem(position));
            }
        });

        secondAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning true consumes the long-click event so no item click follows.
                listener.onCommentLongClick(holder.getAdapterPosition(), position, (SongOrderCommentData) adapter.getItem(position));
                return true;
            }
        });

        secondAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // These two child taps are handled here and never reach listener. The value 5 is
                // passed unchanged to UserHomepageActivity.
                SongOrderCommentData data = (SongOrderCommentData) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_comment_url:
                        VideoActivity.startWithVideoUrl(mContext, data.getPhoto());
                        break;
                    case R.id.layout_avatar:
                        UserHomepageActivity.startFrom(mContext, data.getUserId(), 5);
                        break;
                }
            }
        });
    }


    public void setListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * position is always the parent row's adapter position. onCommentLongClick also passes the
     * reply's index within the nested list.
     */
    public interface OnCommentActionListener {
        void onCommentClick(int position, SongOrderCommentData data);

        void onCommentLongClick(int position, int childPosition, SongOrderCommentData data);
    }
}
