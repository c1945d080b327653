/*
 * Binds interaction notifications. Each item's remark string is parsed as RemarkData JSON, and
 * that data, together with the item's numeric type, decides which views show. The type picks the
 * content text, the gift or house views and the reply button label. A non-empty deleted field
 * replaces all of that with a deletion tip. Types other than 13 also show a preview of the related
 * post as its first photo or its text. The badge section follows the same sex-based charm and VIP
 * rules as the other community adapters.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.norviza.clubprogram.entiy.community.InteractData;
import com.norviza.clubprogram.entiy.community.RemarkData;

import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.StringUtils;

import shengyi.chat.app.R;

public class InteractAdapter extends BaseQuickAdapter<InteractData, BaseViewHolder> {
    public InteractAdapter() {
        super(R.layout.item_interact);
    }

    @Override
    protected void convert(BaseViewHolder helper, InteractData item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageLoader.loadSmallImage(ivAvatar, item.getUserBox().getAvatar());
        helper.addOnClickListener(R.id.layout_avatar);
        helper.getView(R.id.layout_avatar).setBackgroundResource(item.getUserBox().getSex() == 1 ? R.drawable.bg_avatar_boy : R.drawable.bg_avatar_girl);
        helper.setText(R.id.tv_user_name, item.getUserBox().getNickname());
        helper.setGone(R.id.layout_voice, false);
        Gson gson = new Gson();

        // A new Gson is created on every bind. The remark must parse to a non-null object, because
        // remarkData is used below without a check.
        RemarkData remarkData = gson.fromJson(item.getRemark(), RemarkData.class);
        // This sets only the default reply visibility. Switch case 1 and the deleted branch
        // overwrite it later, so it has to run before them.
        if (!AppUtils.isLongUserId(item.getUserId()) && item.getType() != 13) {
            helper.setGone(R.id.tv_reply, true);
        } else {
            helper.setGone(R.id.tv_reply, false);
        }

        // A null or empty deleted value means the target still exists. Anything else takes the
        // deletion-tip branch.
        if (StringUtils.isEmptyOrNull(remarkData.getDeleted())) {
            helper.setGone(R.id.tv_deleted_tip, false);
            // Types 9 and 12 use the gift layout in place of the text line.
            if (item.getType() == 9 || item.getType() == 12) {
                helper.setGone(R.id.tv_content, false);
                helper.setGone(R.id.layout_gift, true);
            } else {
                helper.setGone(R.id.tv_content, true);
                helper.setGone(R.id.layout_gift, false);
            }
            if (item.getType() == 13) {
                helper.setGone(R.id.im_house, true);
            } else {
                helper.setGone(R.id.im_house, false);
            }
            // Each case fills the content and sets the reply label. The range 0–8 used in the
            // cases below covers their fixed eight-character prefixes, such as "打赏了你的评论：".
            switch (item.getType()) {
                case 1:
                    helper.setText(R.id.tv_content, "点赞了你的动态");
                    helper.setGone(R.id.tv_reply, false);
                    break;
                case 2:
                    helper.setText(R.id.tv_content, "打赏了你的动态");
                    helper.setText(R.id.tv_reply, "感谢");
                    break;
                case 3:
                    helper.setText(R.id.tv_content, AppUtils.createColorSpan("打赏了你的评论：" + remarkData.getCommentContent(), 0, 8,Color.parseColor("#66E6EEFF")));
                    helper.setText(R.id.tv_reply, "感谢");
                    break;
                case 9:
                case 12:
                    helper.setText(R.id.tv_gift_detail, String.format("%sx%s  %s",remarkData.getGiftName(),remarkData.getGiftCount(), remarkData.getDiamond()));
                    helper.setText(R.id.tv_reply, "感谢");
                    break;
                case 4:
                case 10:
                    // The content type is compared as the string "2" and selects the voice layout.
                    // The duration is read from the URL's duration query parameter, so
                    // "…?duration=15" shows 15''. A literal "null" content skips both the duration
                    // and the voice click.
                    if ("2".equals(remarkData.getContentType())) {
                        helper.setText(R.id.tv_content, AppUtils.createColorSpan("回复了你的动态：", 0, 8,Color.parseColor("#66E6EEFF")));
                        helper.setGone(R.id.layout_voice, true);
                        if (!"null".equals(remarkData.getCommentContent())) {
                            helper.setText(R.id.tv_duration, String.format("%s''", Uri.parse(remarkData.getCommentContent()).getQueryParameter("duration")));
                            helper.addOnClickListener(R.id.layout_voice);
                        }
                        helper.setText(R.id.tv_reply, "回复");
                    } else {
                        helper.setText(R.id.tv_content, AppUtils.createColorSpan("回复了你的动态：" + remarkData.getCommentContent(), 0, 8,Color.parseColor("#66E6EEFF")));
                        helper.setText(R.id.tv_reply, "回复");
                    }
                    break;

                case 5:
                case 11:
                    helper.setText(R.id.tv_content, AppUtils.createColorSpan("回复了你的评论：" + remarkData.getCommentContent(), 0, 8,Color.parseColor("#66E6EEFF")));
                    helper.setText(R.id.tv_reply, "回复");
                    break;
                case 7:
                    helper.setText(R.id.tv_content, AppUtils.createColorSpan("回复了你的点赞：" + remarkData.getCommentContent(), 0, 8,Color.parseColor("#66E6EEFF")));
                    helper.setText(R.id.tv_reply, "回复");
                    break;
                case 8:
                    helper.setText(R.id.tv_content, AppUtils.createColorSpan("回复了你的打赏：" + remarkData.getCommentContent(), 0, 8,Color.parseColor("#66E6EEFF")));
                    helper.setText(R.id.tv_reply, "回复");
                    break;
                case 13:
                    // With 10 hearts, name is "赠送10心心给心动小屋", 11 characters long, so the range is
                    // 2–6 and covers "10心心".
                    String name = "赠送" + remarkData.getHeartCount() + "心心给心动小屋";
                    helper.setText(R.id.tv_content, AppUtils.createColorSpan(name, 2, name.length() - 5, Color.parseColor("#FFEBC2")));
                    break;
                default:
                    break;
            }
        } else {
            // The deletion tip hides content, gift and reply, and leaves im_house and the preview
            // logic below as they are.
            helper.setGone(R.id.tv_content, false);
            helper.setGone(R.id.layout_gift, false);
            helper.setGone(R.id.tv_reply, false);
            helper.setGone(R.id.tv_deleted_tip, true);
        }
        // The reply click is registered even when the button is hidden.
        helper.addOnClickListener(R.id.tv_reply);

        // Type 13 leaves both preview views untouched.
        if (item.getType() != 13) {
            ImageView imgDynamicDetail = helper.getView(R.id.im_dynamic_detail);
            TextView tvDynamicDetail = helper.getView(R.id.tv_dynamic_detail);

            String dynamicPhoto = remarkData.getDynamicPhoto();

            // A photo counts only if it is non-null and contains none of "null", "mp3" or "mp4".
            // Only the first ";"-separated entry is loaded, so "a.jpg;b.jpg" loads "a.jpg".
            if (dynamicPhoto != null && !dynamicPhoto.contains("null") && !dynamicPhoto.contains("mp3") && !dynamicPhoto.contains("mp4")) {
                tvDynamicDetail.setVisibility(View.GONE);
                imgDynamicDetail.setVisibility(View.VISIBLE);
                // An empty string passes the check above, so the image view is shown but nothing
                // is loaded into it.
                if (!TextUtils.isEmpty(dynamicPhoto)) {
                    ImageLoader.loadSmallImage(imgDynamicDetail, dynamicPhoto.split(";")[0]);
                }
            } else {
                tvDynamicDetail.setVisibility(View.VISIBLE);
                tvDynamicDetail.setText(remarkData.getDynamicContent());
                imgDynamicDetail.setVisibility(View.GONE);
            }
        }

        // Same badge rules as in the comment adapter: sex 2 shows charm, and any other sex shows
        // the VIP badge and avatar icon.
        if (item.getUserBox().getSex() == 2) {
            helper.setGone(R.id.iv_vip_icon, false);
            helper.setGone(R.id.layout_user_vip, false);
            helper.setGone(R.id.layout_user_charm, item.getUserBox().getCharmValue() != 0);
            helper.setBackgroundRes(R.id.layout_user_charm, AppUtils.getCharmIcon(item.getUserBox().getCharmValue()));
        } else {
            helper.setGone(R.id.layout_user_charm, false);
            helper.setGone(R.id.layout_user_vip, item.getUserBox().getVip() != 0);
            if (!AppUtils.matchesStoreVersion(mContext)) {
                helper.setBackgroundRes(R.id.layout_user_vip, AppUtils.getVipBadgeIcon(item.getUserBox().getVip()));
            }
            helper.setGone(R.id.iv_vip_icon, true);
            AppUtils.setVipAvatar(((ImageView) helper.getView(R.id.iv_vip_icon)), item.getUserBox().getVip());
        }
    }

}
