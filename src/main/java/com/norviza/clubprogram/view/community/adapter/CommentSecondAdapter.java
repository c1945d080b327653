/*
 * Binds second-level comment rows. Each CommentData fills in the avatar, the nickname, the charm
 * or VIP badges chosen by sex, an optional photo, and then either a gift summary or a prefixed
 * comment line. The user id given at construction is compared with each comment's user id to
 * decide whether tv_comment_user_icon is shown. Avatar and photo taps are registered as child
 * clicks, so the hosting screen's child-click listener receives them.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.community.CommentData;

import java.util.List;

import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.StringUtils;

import shengyi.chat.app.R;

public class CommentSecondAdapter extends BaseQuickAdapter<CommentData, BaseViewHolder> {
    /**
     * equals is called on this on every bind, so it must be non-null.
     */
    private String currentUserId;
    public CommentSecondAdapter(@Nullable List<CommentData> data, String currentUserId) {
        super(R.layout.item_comment_second, data);
        this.currentUserId = currentUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentData item) {
        helper.addOnClickListener(R.id.layout_avatar);
        // getUserBox() is dereferenced without a check here and below, so every item needs a user
        // box. Sex 1 picks the boy background and any other value picks the girl one.
        helper.getView(R.id.layout_avatar).setBackgroundResource(item.getUserBox().getSex() == 1 ? R.drawable.bg_avatar_boy_comment : R.drawable.bg_avatar_girl_comment);
        helper.setText(R.id.tv_user_name, item.getUserBox().getNickname());
        // A hidden identity shows a fixed placeholder avatar instead of loading the user's image.
        if (item.getIsHideIdentity() == 1) {
            ((ImageView) helper.getView(R.id.iv_avatar)).setImageResource(R.mipmap.club_icon_my_atavar_secrecy);
        } else {
            ImageLoader.loadSmallImage(((ImageView) helper.getView(R.id.iv_avatar)), item.getUserBox().getAvatar());
        }
        helper.setGone(R.id.tv_comment_user_icon, currentUserId.equals(item.getUserId()));
        // Sex 2 shows only the charm badge, hidden when charm is 0. Any other sex shows the VIP
        // badge, hidden at VIP 0, plus the VIP avatar icon. Both branches set every badge view, so
        // a recycled row never keeps the other branch's badges.
        if (item.getUserBox().getSex() == 2) {
            helper.setGone(R.id.iv_vip_icon, false);
            helper.setGone(R.id.layout_user_vip, false);
            helper.setGone(R.id.layout_user_charm, item.getUserBox().getCharmValue() != 0);
            helper.setBackgroundRes(R.id.layout_user_charm, AppUtils.getCharmIcon(item.getUserBox().getCharmValue()));
        } else {
            helper.setGone(R.id.layout_user_charm, false);
            helper.setGone(R.id.layout_user_vip, item.getUserBox().getVip() != 0);
            // The VIP badge background is replaced only when matchesStoreVersion returns false;
            // otherwise the layout's existing background stays.
            if (!AppUtils.matchesStoreVersion(mContext)) {
                helper.setBackgroundRes(R.id.layout_user_vip, AppUtils.getVipBadgeIcon(item.getUserBox().getVip()));
            }
            helper.setGone(R.id.iv_vip_icon, true);
            AppUtils.setVipAvatar(((ImageView) helper.getView(R.id.iv_vip_icon)), item.getUserBox().getVip());
        }
        helper.setGone(R.id.tv_user_time, false);

        // Both branches set the photo view's visibility explicitly because rows are recycled.
        if (!StringUtils.isEmptyOrNull(item.getPhoto())) {
            helper.setGone(R.id.iv_comment_url, true);
            helper.addOnClickListener(R.id.iv_comment_url);
            ImageLoader.loadSmallImageWithPlaceholder((ImageView) helper.getView(R.id.iv_comment_url), item.getPhoto(), R.mipmap.club_bg_picture_preload_06);
        } else {
            helper.setGone(R.id.iv_comment_url, false);
        }
        // Content type 3 holds GiftTemplateData JSON. The summary joins name, count and diamonds,
        // so Rose, 2 and 10 give "Rosex2  10".
        if (item.getContentType() == 3) {
            helper.setGone(R.id.layout_gift, true);
            helper.setGone(R.id.tv_dynamic, false);
            Gson GSON = new Gson();
            try {
                GiftTemplateData giftTemplateData = GSON.fromJson(item.getContent(), GiftTemplateData.class);
                helper.setText(R.id.tv_gift_detail, String.format("%sx%s  %s",giftTemplateData.getGiftName(),giftTemplateData.getGiftCount(), giftTemplateData.getDiamond()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            helper.setGone(R.id.layout_gift, false);
            helper.setGone(R.id.tv_dynamic, true);
            TextView tvDynamic = (TextView) helper.getView(R.id.tv_dynamic);
            // The offsets follow the built text. "评论 " is three characters, so with nickname "Amy"
            // case 1 passes 0–3 for the prefix and 6–7 for the colon after the name. Cases 2 and 3
            // pass a range of five characters after the name: the space, the three-character label
            // and the colon.
            switch (item.getCommentType()) {
                case 1:
                    tvDynamic.setText(AppUtils.buildThreeColorSpan("评论 " + item.getTargetNickname() + "：" + item.getContent(), 0, 3, item.getTargetNickname().length() + 3, item.getTargetNickname().length() + 3 + 1));
                    break;
                case 2:
                    tvDynamic.setText(AppUtils.buildThreeColorSpan("评论 " + item.getTargetNickname() + " 的点赞：" + item.getContent(), 0, 3, item.getTargetNickname().length() + 3, item.getTargetNickname().length() + 3 + 5));
                    break;
                case 3:
                    tvDynamic.setText(AppUtils.buildThreeColorSpan("评论 " + item.getTargetNickname() + " 的打赏：" + item.getContent(), 0, 3, item.getTargetNickname().length() + 3, item.getTargetNickname().length() + 3 + 5));
                    break;
                case 5:
                    // The leading space shifts the nickname right by one, so its end becomes
                    // length + 4, while the first range stays 0–3.
                    tvDynamic.setText(AppUtils.buildThreeColorSpan(" 评论 " + item.getTargetNickname() + " 的礼物：" + item.getContent(), 0, 3, item.getTargetNickname().length() + 4, item.getTargetNickname().length() + 4 + 5));
                    break;
                // Any other comment type leaves tv_dynamic with whatever text it already held.
                default:
                    break;
            }

        }
    }

}
