/*
 * Binds the replies inside one top-level song-order comment. The author badges match those of
 * SongOrderCommentDetailAdapter, but there is no voice body. The viewer's id arrives through the
 * constructor, so unlike in the parent adapter it is in place before any bind. Avatar and photo
 * taps are registered as child clicks, and the parent adapter handles them by setting a
 * child-click listener on each nested list.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.community.SongOrderCommentData;

import java.util.List;

import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.StringUtils;

import shengyi.chat.app.R;

public class SongOrderCommentSecondAdapter extends BaseQuickAdapter<SongOrderCommentData, BaseViewHolder> {
    /**
     * Used only to mark the viewer's own replies.
     */
    private String currentUserId;

    public SongOrderCommentSecondAdapter(@Nullable List<SongOrderCommentData> data, String userId) {
        super(R.layout.item_comment_second, data);
        currentUserId = userId;
    }

    @Override
    protected void convert(BaseViewHolder holder, SongOrderCommentData item) {

        holder.addOnClickListener(R.id.layout_avatar);
        holder.getView(R.id.layout_avatar).setBackgroundResource(
                item.getUserBox().getSex() == 1 ? R.drawable.bg_avatar_boy_comment : R.drawable.bg_avatar_girl_comment);
        holder.setText(R.id.tv_user_name, item.getUserBox().getNickname());
        ImageLoader.loadSmallImage((ImageView) holder.getView(R.id.iv_avatar), item.getUserBox().getAvatar());
        // A null userId from the constructor makes this equals call throw.
        holder.setGone(R.id.tv_comment_user_icon, currentUserId.equals(item.getUserId()));
        // Sex 2 gets a charm label, and any other value gets a VIP label plus a VIP avatar icon.
        // The VIP badge background is skipped when matchesStoreVersion is true.
        if (item.getUserBox().getSex() == 2) {
            holder.setGone(R.id.iv_vip_icon, false);
            holder.setGone(R.id.layout_user_vip, false);
            //通过美丽值，获取 美丽值标签，并展示
            if (item.getUserBox().getCharmValue() == 0) {
                holder.setGone(R.id.layout_user_charm, false);
            } else {
                holder.setGone(R.id.layout_user_charm, true);
            }
            holder.setBackgroundRes(R.id.layout_user_charm, AppUtils.getCharmIcon(item.getUserBox().getCharmValue()));
        } else {
            //通过vip，获取 vip等级标签，并展示
            holder.setGone(R.id.layout_user_charm, false);
            if (item.getUserBox().getVip() == 0) {
                holder.setGone(R.id.layout_user_vip, false);
            } else {
                holder.setGone(R.id.layout_user_vip, true);
            }
            if (!AppUtils.matchesStoreVersion(mContext)) {
                holder.setBackgroundRes(R.id.layout_user_vip, AppUtils.getVipBadgeIcon(item.getUserBox().getVip()));
            }
            holder.setGone(R.id.iv_vip_icon, true);
            AppUtils.setVipAvatar((ImageView) holder.getView(R.id.iv_vip_icon), item.getUserBox().getVip());
        }
        holder.setGone(R.id.tv_user_time, false);
        // Unlike in the parent adapter, a photo is shown whatever the content type, gift replies
        // included.
        if (!StringUtils.isEmptyOrNull(item.getPhoto())) {
            holder.setGone(R.id.iv_comment_url, true);
            holder.addOnClickListener(R.id.iv_comment_url);
            ImageLoader.loadSmallImageWithPlaceholder((ImageView) holder.getView(R.id.iv_comment_url), item.getPhoto(), R.mipmap.club_bg_picture_preload_06);
        } else {
            holder.setGone(R.id.iv_comment_url, false);
        }

        // Gift JSON is parsed as in the parent adapter. A parse failure is printed and leaves
        // tv_gift_detail with its earlier text.
        if (item.getContentType() == 3) {//礼物
            holder.setGone(R.id.layout_gift, true);
            holder.setGone(R.id.tv_dynamic, false);
            try {
                Gson gson = new Gson();
                GiftTemplateData data = gson.fromJson(item.getContent(), GiftTemplateData.class);
                holder.setText(R.id.tv_gift_detail, String.format("%sx%s  %s", data.getGiftName(), data.getGiftCount(), data.getDiamond()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.setGone(R.id.layout_gift, false);
            holder.setGone(R.id.tv_dynamic, true);
            TextView tvDynamic = holder.getView(R.id.tv_dynamic);
            // Types 1 and 2 share the plain 评论 prefix. For a 3-character nickname the offsets are
            // 0, 3, 6, 6, where the last two are equal because length+2+1 equals length+3. Type 3
            // adds a leading space and 的礼物, which gives 0, 3, 7, 11 for the same nickname. Any
            // other type sets no text.
            switch (item.getCommentType()) {
                case 1:
                case 2:
                    SpannableStringBuilder spannableString = AppUtils.buildThreeColorSpan("评论 " + item.getTargetNickname() + "：" + item.getContent(), 0, 3, item.getTargetNickname().length() + 3, item.getTargetNickname().length() + 2 + 1);
                    tvDynamic.setText(spannableString);
                    break;
                case 3:
                    SpannableStringBuilder spannableString1 = AppUtils.buildThreeColorSpan(" 评论 " + item.getTargetNickname() + " 的礼物：" + item.getContent(), 0, 3, item.getTargetNickname().length() + 4, item.getTargetNickname().length() + 3 + 5);
                    tvDynamic.setText(spannableString1);
                    break;
            }
        }
    }
}
