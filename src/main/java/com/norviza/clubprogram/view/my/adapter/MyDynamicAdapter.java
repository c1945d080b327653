/*
 * Binds each DynamicData post into an item_dynamic_list_my row through BaseQuickAdapter's convert
 * callback. convert fills the author header (avatar, name, age, location, sex-dependent badges and
 * voice animation), then the body chosen by type and contentType (photo strip or grid, voice
 * duration, video cover or game video), then the like, gift and comment counters. It ends with
 * either the pin marker on a user's homepage or the hot-comment block and the review switch menu
 * elsewhere. Two helpers refill FlexboxLayouts inside the row: initPhotos for one or two photos
 * and initItems for hot comments. Many taps are only registered with addOnClickListener and left
 * to the adapter's child-click listener, while photo, avatar and game-video taps start activities
 * directly.
 */
package com.norviza.clubprogram.view.my.adapter;

import adapter.PhotoGridAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.daltelix.easeui.widget.EaseExpandGridView;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.TaskTemplateData;
import com.norviza.clubprogram.entiy.club.TaskVideoData;
import com.norviza.clubprogram.entiy.community.CommentData;
import com.norviza.clubprogram.entiy.community.TopicData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;
import com.norviza.clubprogram.view.club.activity.PreviewDynamicPicActivity;
import com.norviza.clubprogram.view.community.activity.CommunityDetailActivity;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.AvatarFrameView;
import com.norviza.clubprogram.widget.GradientTextView;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoader;
import app.util.StringUtils;

import shengyi.chat.app.R;

/**
 * Rows are recycled, so most conditions below set a view's visibility in both branches; a branch
 * that only shows a view relies on another branch hiding it for the next post bound to the same
 * row.
 */
public class MyDynamicAdapter extends BaseQuickAdapter<DynamicData, BaseViewHolder> {
    /**
     * When true, the author header is hidden and the only-friends tag, reject mark and pin icon
     * can show, while hot comments, the review menu and the accost button are hidden.
     */
    private boolean isUserHomePage;
    private boolean isInTopic;
    private List<TopicData> topicDataList = new ArrayList<>();
    private ClubVideoAdapter clubVideoAdapter;
    private List<TaskVideoData> videoDataList = new ArrayList<>();
    private TaskTemplateData taskTemplateData;

    /**
     * The row layout is fixed to item_dynamic_list_my, and the list goes to BaseQuickAdapter,
     * which binds its entries one by one through convert.
     */
    public MyDynamicAdapter(List<DynamicData> data, boolean isUserHomePage, boolean isInTopic) {
        super(R.layout.item_dynamic_list_my, data);
        this.isUserHomePage = isUserHomePage;
        this.isInTopic = isInTopic;
    }

    /**
     * Rebuilds the hot-comment area with one inflated item_comment per entry; userIdA is the post
     * author's id, used to mark comments the author wrote. An empty list leaves the container
     * empty.
     */
    private void initItems(FlexboxLayout view, List<CommentData> commentList, String userIdA) {
        // The container belongs to a recycled row, so old comment views must be dropped or they
        // would pile up under the new post.
        view.removeAllViews();

        for (CommentData commentData : commentList) {

            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_comment, view, false);
            AvatarFrameView avatarView = itemView.findViewById(R.id.view_avatar);
            // Null is passed for the frame argument, unlike the post header in convert, which
            // passes the user's avatar frame.
            avatarView.setAvatarFrame(commentData.getUserBox().getAvatar(), null, commentData.getUserBox().getSex(), commentData.getUserBox().getVip());
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the commenter's homepage; the comment data is captured by the
                    // anonymous listener, so each comment view opens its own author.
                    UserHomepageActivity.startFrom(mContext,
                            commentData.getUserId(), 5);
                }
            });
            GradientTextView tvUserName = itemView.findViewById(R.id.tv_user_name);

            TextView commentUserIcon = itemView.findViewById(R.id.tv_comment_user_icon);
            TextView tvTime = itemView.findViewById(R.id.tv_user_time);
            TextView tvContent = itemView.findViewById(R.id.tv_dynamic);
            LinearLayout layoutGift = itemView.findViewById(R.id.layout_gift);
            TextView tvGiftDetail = itemView.findViewById(R.id.tv_gift_detail);

            FrameLayout layoutVoice = itemView.findViewById(R.id.layout_voice);
            TextView tvDuration = itemView.findViewById(R.id.tv_duration);
            if (commentData.getUserBox().getNicknameChangeColor() == 1) {
                tvUserName.enableGradient();
            } else {
                tvUserName.disableGradient();
            }
            tvUserName.setText(commentData.getUserBox().getNickname());
            // The author icon shows when the comment's user id equals userIdA, e.g. the post
            // author replying under their own post; equals is called on userIdA, so it must not be
            // null.
            commentUserIcon.setVisibility(userIdA.equals(commentData.getUserId()) ? View.VISIBLE : View.GONE);
            // Comment times are always hidden in this list.
            tvTime.setVisibility(View.GONE);

            // contentType 2 shows only the voice container, 3 shows only the gift line, and every
            // other value is treated as plain text.
            if (commentData.getContentType() == 2) {
                tvContent.setVisibility(View.GONE);
                layoutVoice.setVisibility(View.VISIBLE);
                layoutGift.setVisibility(View.GONE);
            } else if (commentData.getContentType() == 3) {
                tvContent.setVisibility(View.GONE);
                layoutVoice.setVisibility(View.GONE);
                layoutGift.setVisibility(View.VISIBLE);
                //礼物
                try {
                    Gson gson = new Gson();
                    // The comment content is a JSON string read into GiftTemplateData and shown as
                    // name, "x", count, two spaces, diamonds: "Rose", 3 and 30 give "Rosex3  30".
                    // A parse failure is caught and printed, so the freshly inflated gift text is
                    // left as it is.
                    GiftTemplateData giftTemplateData = gson.fromJson(commentData.getContent(), GiftTemplateData.class);
                    tvGiftDetail.setText(String.format("%sx%s  %s", giftTemplateData.getGiftName(), giftTemplateData.getGiftCount(), giftTemplateData.getDiamond()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Fallback for any other contentType: the content string is shown as text.
                layoutVoice.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                layoutGift.setVisibility(View.GONE);
                tvContent.setText(commentData.getContent());
            }

            view.addView(itemView);

        }
    }

    /**
     * Lays out one or two photos as separate image views; convert calls it only when fewer than
     * three URLs are present. Each view keeps its index as a tag so a tap opens the preview at
     * that photo.
     */
    private void initPhotos(FlexboxLayout view, ArrayList<DynamicMediaData> mediaDataList) {
        // Cleared first because the FlexboxLayout is reused across recycled rows.
        view.removeAllViews();

        for (int i = 0; i < mediaDataList.size(); i++) {
            DynamicMediaData mediaData = mediaDataList.get(i);
            ImageView imageView;
            // Two photos use the item_two_image layout and a single photo uses item_one_photo, so
            // the pair can size differently from a lone image.
            if (mediaDataList.size() == 2) {
                imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_two_image, view, false);
            } else {
                imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_one_photo, view, false);
            }
            ImageLoader.loadSmallImage(imageView, mediaData.getUrl());
            // The tag is read back in onClick to get the tapped index, e.g. tapping the second of
            // two photos sends selectPosition 1.
            imageView.setTag(i);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) (v.getTag());
                    //点击看大图
                    Intent intent = new Intent();
                    intent.setClass(mContext, PreviewDynamicPicActivity.class);
                    // The whole list goes to the preview so it can page between photos; the extra
                    // takes an ArrayList of Parcelables, which is why the parameter is an
                    // ArrayList rather than a List.
                    intent.putParcelableArrayListExtra("preMediaList", mediaDataList);
                    intent.putExtra("selectPosition", position);
                    intent.putExtra("hideDelete", true);//不用删除图片
                    mContext.startActivity(intent);
                }
            });
            view.addView(imageView);
        }
    }

    /**
     * Binds one post into a recycled row. The order matters: the header and accost button are set
     * first, and the review block at the end may hide the accost button again, so moving that
     * block earlier would let the sex branch show it back.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, DynamicData item) {
        // The detail area is made visible for every post.
        helper.setGone(R.id.layout_dynamic_detail, true);
        AvatarFrameView avatarView = helper.getView(R.id.view_avatar);
        avatarView.setAvatarFrame(item.getUserBox().getAvatar(), item.getUserBox().getAvatarFrame(), item.getUserBox().getSex(), item.getUserBox().getVip());
        if (isUserHomePage) {
            helper.setGone(R.id.layout_user_info, false);
            // Any nonzero onlyVisibleToFriend shows the friends-only tag, not just 1.
            if (item.getOnlyVisibleToFriend() != 0) {
                helper.setGone(R.id.tv_only_friends, true);
            } else {
                helper.setGone(R.id.tv_only_friends, false);
            }
            // The reject mark only appears on the viewer's own dynamics whose isCheck is 0.
            // getUserInfo must be non-null here.
            if (item.getUserBox().getUserId().equals(MyApplication.getInstance().getUserInfo().getUserId())) {
                if (item.getIsCheck() == 0) {
                    helper.setGone(R.id.img_reject, true);
                } else {
                    helper.setGone(R.id.img_reject, false);
                }
            } else {
                helper.setGone(R.id.img_reject, false);
            }
        } else {
            // Outside the homepage the author header is shown and the homepage-only marks are
            // always hidden.
            helper.setGone(R.id.layout_user_info, true);
            helper.setGone(R.id.tv_only_friends, false);
            helper.setGone(R.id.img_reject, false);
        }
        // The recommend mark shows only on the current user's own posts with isRecommend equal to
        // 1.
        if (item.getUserBox().getUserId().equals(MyApplication.getInstance().getUserInfo().getUserId())) {
            if (item.getIsRecommend() == 1) {
                helper.setGone(R.id.img_recommend, true);
            } else {
                helper.setGone(R.id.img_recommend, false);
            }
        } else {
            helper.setGone(R.id.img_recommend, false);
        }
        // The like threshold comes from the app's version data and wins over decoration: with a
        // threshold of 100, 120 likes gives bg_dynamic_show even when decoration is 1, while 50
        // likes with decoration 1 gives bg_dynamic_show_2.
        if (item.getLikeCount() >= MyApplication.getInstance().getVersionData().getDynamicHotLikeCount()) {
            helper.setGone(R.id.img_dynamic_show, true);
            helper.setImageResource(R.id.img_dynamic_show, R.mipmap.bg_dynamic_show);
        } else if (item.getDynamicDecoration() == 1) {
            helper.setGone(R.id.img_dynamic_show, true);
            helper.setImageResource(R.id.img_dynamic_show, R.mipmap.bg_dynamic_show_2);
        } else {
            helper.setGone(R.id.img_dynamic_show, false);
        }
        GradientTextView tvUserName = helper.getView(R.id.tv_user_name);
        // Only the value 1 turns on the gradient name; every other value turns it off, so a
        // recycled row doesn't keep the previous author's style.
        if (item.getUserBox().getNicknameChangeColor() == 1) {
            tvUserName.enableGradient();
        } else {
            tvUserName.disableGradient();
        }
        tvUserName.setText(item.getUserBox().getNickname());

        LottieAnimationView voice = helper.getView(R.id.iv_voice);
        ImageView voiceControl = helper.getView(R.id.iv_voice_control);

        // Authors with sex 2 take this branch and every other value takes the else branch. In
        // both, an empty or null voice skin falls back to voicenew.json with the default play
        // icon, and a skin picks the sex-specific animation and icon.
        if (item.getUserBox().getSex() == 2) {
            if (StringUtils.isEmptyOrNull(item.getUserBox().getVoiceMsgSkin())) {
                voice.setAnimation("voicenew.json");
                voiceControl.setImageResource(R.mipmap.club_icon_main_voice_play);
            } else {
                voice.setAnimation("voice_anim_female.json");
                voiceControl.setImageResource(R.mipmap.icon_voice_status_vip_play_female);
            }
            helper.setGone(R.id.layout_user_vip, false);
            // The charm badge shows only when the charm value is nonzero, and its background comes
            // from AppUtils.getCharmIcon for that value.
            helper.setGone(R.id.layout_user_charm, item.getUserBox().getCharmValue() != 0);
            helper.setBackgroundRes(R.id.layout_user_charm, AppUtils.getCharmIcon(item.getUserBox().getCharmValue()));
            // The accost button shows for authors with sex 2 only when the current user's sex is 1
            // and this isn't the homepage; its tap goes to the adapter's child-click listener.
            if (MyApplication.getInstance().getUserInfo().getSex() == 1 && !isUserHomePage) {
                helper.setGone(R.id.iv_accost, true);
                helper.addOnClickListener(R.id.iv_accost);
            } else {
                helper.setGone(R.id.iv_accost, false);
            }

            // All three label views are shown first, then the code below picks each one's image or
            // visibility from the author's flags.
            helper.setGone(R.id.iv_label_auth, true);
            helper.setGone(R.id.iv_label_voice, true);
            helper.setGone(R.id.iv_label_voice_talent, true);

            ImageView imgAuth = helper.getView(R.id.iv_label_auth);
            ImageView imgVoice = helper.getView(R.id.iv_label_voice);

            ImageView imgVoiceTalent = helper.getView(R.id.iv_label_voice_talent);

            // The authentication and voice labels always stay visible and only swap between their
            // selected and normal images.
            if (item.getUserBox().getIsIdCardCertification() == 1) {
                imgAuth.setImageResource(R.mipmap.club_icon_dynamic_authentication_s);
            } else {
                imgAuth.setImageResource(R.mipmap.club_icon_dynamic_authentication_n);
            }

            if (item.getUserBox().getIsVoiceOpen() == 1) {
                imgVoice.setImageResource(R.mipmap.club_icon_dynamic_voice_s);
            } else {
                imgVoice.setImageResource(R.mipmap.club_icon_dynamic_voice_n);
            }

            if (item.getUserBox().getIsVideoOpen() == 1) {
                // The video label shows only when isVideoOpen is 1.
                helper.setGone(R.id.iv_label_video_gril, true);
            } else {
                helper.setGone(R.id.iv_label_video_gril, false);
            }

            if (item.getUserBox().getIsVoiceChampion() == 1) {
                imgVoiceTalent.setVisibility(View.VISIBLE);
            } else {
                imgVoiceTalent.setVisibility(View.GONE);
            }

        } else {
            if (StringUtils.isEmptyOrNull(item.getUserBox().getVoiceMsgSkin())) {
                voice.setAnimation("voicenew.json");
                voiceControl.setImageResource(R.mipmap.club_icon_main_voice_play);
            } else {
                voice.setAnimation("voice_anim_male.json");
                voiceControl.setImageResource(R.mipmap.icon_voice_status_vip_play_male);
            }

            // The else branch hides every label and the charm badge and shows the VIP badge
            // instead.
            helper.setGone(R.id.iv_label_auth, false);
            helper.setGone(R.id.iv_label_voice, false);
            helper.setGone(R.id.iv_label_voice_talent, false);
            helper.setGone(R.id.iv_label_video_gril, false);

            helper.setGone(R.id.layout_user_charm, false);
            // The VIP badge shows only when matchesStoreVersion is false and the VIP level is
            // nonzero; its background comes from AppUtils.getVipBadgeIcon for that level.
            helper.setGone(R.id.layout_user_vip, !AppUtils.matchesStoreVersion(mContext) && item.getUserBox().getVip() != 0);
            helper.setBackgroundRes(R.id.layout_user_vip, AppUtils.getVipBadgeIcon(item.getUserBox().getVip()));

            // Mirror of the other branch: here the accost button needs the current user's sex to
            // be 2.
            if (MyApplication.getInstance().getUserInfo().getSex() == 2 && !isUserHomePage) {
                helper.setGone(R.id.iv_accost, true);
                helper.addOnClickListener(R.id.iv_accost);
            } else {
                helper.setGone(R.id.iv_accost, false);
            }
        }
        // The header time is always hidden; the post time is written to tv_time further down.
        helper.setGone(R.id.tv_user_time, false);

        helper.setText(R.id.tv_location, AppUtils.formatIpLocation(item.getUserBox().getIpLocationName()));

        // An age of 0 is displayed as "18".
        helper.setText(R.id.tv_age, item.getUserBox().getAge() != 0 ? String.valueOf(item.getUserBox().getAge()) : "18");
        TextView textView = helper.getView(R.id.tv_age);
        // Sex 1 gets the man icon and any other value gets the girl icon.
        textView.setCompoundDrawablesWithIntrinsicBounds(item.getUserBox().getSex() == 1 ? R.mipmap.club_icon_main_user_man : R.mipmap.club_icon_main_user_girl, 0, 0, 0);

        // Type 1 is a normal post with text and media; every other type hides that content and
        // shows the game video layout.
        if (item.getType() == 1) {
            helper.setGone(R.id.layout_game_video, false);
            helper.setGone(R.id.tv_dynamic, true);

            helper.setText(R.id.tv_dynamic, item.getContent());//动态文字
            //动态图片区域
            String photo = item.getPhoto();

            if (item.getContentType() == 1) {
                helper.setGone(R.id.layout_voice, false);
                helper.setGone(R.id.layout_video, false);
                // A photo string with the text "null" anywhere in it, or an empty one, hides both
                // photo views.
                if (!photo.contains("null")) {
                    if (!TextUtils.isEmpty(photo)) {
                        // Photos are ';'-separated URLs: "a.jpg;b.jpg" gives two entries for
                        // initPhotos, and three or more go to the grid. Java's split drops
                        // trailing empty strings, so "a.jpg;b.jpg;" still counts as two.
                        String[] ss = photo.split(";");

                        ArrayList<DynamicMediaData> mediaDataList = new ArrayList<>();
                        for (String s : ss) {
                            DynamicMediaData mediaData = new DynamicMediaData();
                            mediaData.setUrl(s);
                            mediaDataList.add(mediaData);
                        }

                        if (ss.length < 3) {

                            helper.setGone(R.id.photoLayout, true);
                            helper.setGone(R.id.gridView, false);

                            initPhotos(helper.getView(R.id.photoLayout), mediaDataList);

                        } else {
                            helper.setGone(R.id.photoLayout, false);
                            helper.setGone(R.id.gridView, true);

                            // The grid adapter takes the raw URL array, while the preview gets the
                            // DynamicMediaData list built above; both keep the same order, so grid
                            // positions match preview positions.
                            PhotoGridAdapter adapter = new PhotoGridAdapter(mContext, ss);
                            EaseExpandGridView gridView = helper.getView(R.id.gridView);
                            gridView.setAdapter(adapter);

                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, PreviewDynamicPicActivity.class);
                                    intent.putParcelableArrayListExtra("preMediaList", mediaDataList);
                                    intent.putExtra("selectPosition", position);
                                    intent.putExtra("hideDelete", true);//不用删除图片
                                    mContext.startActivity(intent);
                                }
                            });

                            // A touch on empty grid space opens the post detail instead of a
                            // photo.
                            gridView.setOnTouchInvalidPositionListener(new EaseExpandGridView.OnTouchInvalidPositionListener() {
                                @Override
                                public void onTouchInvalidPosition() {
                                    CommunityDetailActivity.start(mContext, item.getDynamicId());
                                }
                            });
                        }
                    } else {
                        helper.setGone(R.id.photoLayout, false);
                        helper.setGone(R.id.gridView, false);
                    }

                } else {
                    helper.setGone(R.id.photoLayout, false);
                    helper.setGone(R.id.gridView, false);
                }
            } else if (item.getContentType() == 2) {
                // contentType 2 is shown as a voice clip: the photo field holds a URI whose
                // duration query parameter becomes the label, e.g. "...?duration=15" shows 15''.
                helper.setGone(R.id.photoLayout, false);
                helper.setGone(R.id.gridView, false);

                helper.setGone(R.id.layout_voice, true);
                helper.setGone(R.id.layout_video, false);

                // The literal string "null" skips the duration text and the click registration.
                if (!"null".equals(item.getPhoto())) {
                    Uri uri = Uri.parse(item.getPhoto());
                    helper.setText(R.id.tv_duration, String.format("%s''", uri.getQueryParameter("duration")));

                    helper.addOnClickListener(R.id.layout_voice);
                }
            } else if (item.getContentType() == 3) {
                //视频的获取封面
                helper.setGone(R.id.photoLayout, false);
                helper.setGone(R.id.gridView, false);

                helper.setGone(R.id.layout_voice, false);
                helper.setGone(R.id.layout_video, true);

                if (!"null".equals(item.getPhoto())) {
                    ImageLoader.loadBackgroundImage(helper.getView(R.id.iv_video), item.getPhoto(), item.getVideoCover());
                    helper.addOnClickListener(R.id.layout_video);
                }
            }
        } else {
            helper.setGone(R.id.photoLayout, false);
            helper.setGone(R.id.gridView, false);
            helper.setGone(R.id.layout_voice, false);
            helper.setGone(R.id.layout_video, false);
            helper.setGone(R.id.layout_game_video, true);
            helper.setGone(R.id.tv_dynamic, false);

            // Game content is '|'-separated and its second field is the assignment id, e.g.
            // "title|12345" gives "12345"; the pipe is escaped because split takes a regex.
            // Without a '|' the id stays null and taps on the image do nothing.
            String[] content = item.getContent().split("\\|");
            String gameVideoArssgnId = null;
            if (content.length > 1) {
                gameVideoArssgnId = content[1];
            }
            // The anonymous listener can only capture an effectively final variable, hence this
            // copy.
            String finalGameVideoArssgnId = gameVideoArssgnId;
            ImageView imageView = helper.getView(R.id.iv_game_video);
            ImageLoader.loadBackgroundImage(imageView, item.getPhoto(), item.getVideoCover());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalGameVideoArssgnId == null) {
                        return;
                    }
                    VideoActivity.startWithAssign(mContext, item.getPhoto(), 1,
                            finalGameVideoArssgnId, 2, 1, item.getUserId());
                }
            });
        }


        // Zero comments or likes show a placeholder label instead of the number 0.
        helper.setText(R.id.tv_comment, item.getCommentCount() != 0 ? String.valueOf(item.getCommentCount()) : "评论");
        //点赞
        TextView tvLike = helper.getView(R.id.tv_like);
        // Liked posts use #FFCC33; the other color is ARGB with alpha 0x99, a semi-transparent
        // light tone.
        tvLike.setTextColor(Color.parseColor(item.getIsLike() == 1 ? "#FFCC33" : "#99E6EEFF"));
        tvLike.setText(item.getLikeCount() != 0 ? String.valueOf(item.getLikeCount()) : "点赞");
        tvLike.setCompoundDrawablesWithIntrinsicBounds(item.getIsLike() == 1 ? R.mipmap.rc_icon_community_topic_love_s : R.mipmap.rc_icon_community_topic_love_n, 0, 0, 0);

        helper.addOnClickListener(R.id.tv_like);
        //送礼
        TextView tvGift = helper.getView(R.id.tv_gift);
        tvGift.setTextColor(Color.parseColor(item.getIsSendGift() == 1 ? "#FFCC33" : "#99E6EEFF"));
        // receiveDiamond is a string parsed as a double only to test it; a value above 0 is shown
        // as the original string, otherwise the placeholder label. A non-numeric string makes
        // parseDouble throw.
        tvGift.setText(Double.parseDouble(item.getReceiveDiamond()) > 0 ? item.getReceiveDiamond() : "送礼");
        tvGift.setCompoundDrawablesWithIntrinsicBounds(item.getIsSendGift() == 1 ? R.mipmap.rc_icon_community_gift_s : R.mipmap.rc_icon_community_gift_n, 0, 0, 0);
        // The gift button is hidden when matchesStoreVersion is true, but its click is registered
        // either way.
        helper.setGone(R.id.tv_gift, !AppUtils.matchesStoreVersion(mContext));
        helper.addOnClickListener(R.id.tv_gift);
        helper.setText(R.id.tv_time, DateUtils.formatTimeAgo(item.getGmtCreate()));
        if (isUserHomePage) {
            // On the homepage a post is pinned when topTimestamp starts with '9'.
            if ("9".equals(item.getTopTimestamp().substring(0, 1))) {
                helper.setGone(R.id.iv_top_icon, true);
            } else {
                helper.setGone(R.id.iv_top_icon, false);
            }

            helper.setGone(R.id.layout_comment, false);
            helper.setGone(R.id.tv_dynamic_check, false);

        } else {
            // Hot comments show only when the list is non-empty, and the "see all" line only with
            // three or more; that line uses the total commentCount, e.g. 12 gives "查看全部12条评论".
            helper.setGone(R.id.layout_comment, item.getHotCommentList().size() > 0);

            // The post's user id is passed so initItems can mark comments written by the post
            // author.
            initItems(helper.getView(R.id.flexBoxLayout_comment), item.getHotCommentList(), item.getUserId());
            helper.setGone(R.id.tv_comment_count, item.getHotCommentList().size() >= 3);
            helper.setText(R.id.tv_comment_count, "查看全部" + item.getCommentCount() + "条评论");

            // A non-null dynamicStatus means the review entry is available; it hides the accost
            // button that was shown earlier and registers clicks for the entry and all four switch
            // rows.
            if (item.getDynamicStatus() != null) {
                helper.setGone(R.id.iv_accost, false);
                helper.setGone(R.id.tv_dynamic_check, true);
                helper.addOnClickListener(R.id.tv_dynamic_check);
                helper.addOnClickListener(R.id.layout_check_show);
                helper.addOnClickListener(R.id.layout_check_only_friend);
                helper.addOnClickListener(R.id.layout_check_check);
                helper.addOnClickListener(R.id.layout_check_recommend);
                // isShowCheck decides whether the switch menu is expanded for this post.
                if (item.isShowCheck()) {
                    helper.setGone(R.id.layout_check_menu, true);
                    //可见性
                    if (item.getDynamicStatus().getIsVisible() == -1) {
                        helper.setGone(R.id.layout_check_show, false);
                    } else if (item.getDynamicStatus().getIsVisible() == 1) {
                        helper.setGone(R.id.layout_check_show, true);
                        helper.setImageResource(R.id.img_check_show, R.mipmap.icon_switch_on);
                    } else if (item.getDynamicStatus().getIsVisible() == 0) {
                        helper.setGone(R.id.layout_check_show, true);
                        helper.setImageResource(R.id.img_check_show, R.mipmap.icon_switch_off);
                    }
                    //仅朋友可见
                    if (item.getDynamicStatus().getIsOnlyVisibleToFriend() == -1) {
                        helper.setGone(R.id.layout_check_only_friend, false);
                    } else if (item.getDynamicStatus().getIsOnlyVisibleToFriend() == 1) {
                        helper.setGone(R.id.layout_check_only_friend, true);
                        helper.setImageResource(R.id.img_check_only_friend, R.mipmap.icon_switch_on);
                    } else if (item.getDynamicStatus().getIsOnlyVisibleToFriend() == 0) {
                        helper.setGone(R.id.layout_check_only_friend, true);
                        helper.setImageResource(R.id.img_check_only_friend, R.mipmap.icon_switch_off);
                    }
                    //审核展示
                    if (item.getDynamicStatus().getIsVisibleToCheckAccount() == -1) {
                        helper.setGone(R.id.layout_check_check, false);
                    } else if (item.getDynamicStatus().getIsVisibleToCheckAccount() == 1) {
                        helper.setGone(R.id.layout_check_check, true);
                        helper.setImageResource(R.id.img_check_check, R.mipmap.icon_switch_on);
                    } else if (item.getDynamicStatus().getIsVisibleToCheckAccount() == 0) {
                        helper.setGone(R.id.layout_check_check, true);
                        helper.setImageResource(R.id.img_check_check, R.mipmap.icon_switch_off);
                    }
                    //推荐展示
                    if (item.getDynamicStatus().getIsRecommend() == -1) {
                        helper.setGone(R.id.layout_check_recommend, false);
                    } else if (item.getDynamicStatus().getIsRecommend() == 1) {
                        helper.setGone(R.id.layout_check_recommend, true);
                        helper.setImageResource(R.id.img_check_recommend, R.mipmap.icon_switch_on);
                    } else if (item.getDynamicStatus().getIsRecommend() == 0) {
                        helper.setGone(R.id.layout_check_recommend, true);
                        helper.setImageResource(R.id.img_check_recommend, R.mipmap.icon_switch_off);
                    }
                } else {
                    helper.setGone(R.id.layout_check_menu, false);
                }
            } else {
                helper.setGone(R.id.tv_dynamic_check, false);
                helper.setGone(R.id.layout_check_menu, false);

            }
        }


    }


}
