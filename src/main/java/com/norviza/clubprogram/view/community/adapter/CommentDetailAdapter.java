/*
 * Renders top-level comments, each with its replies in a nested list. convert picks the avatar
 * frame and badges by the commenter's sex and shows or hides the gift button by store version. It
 * lays out the body as voice, gift or text by contentType, then builds a CommentSecondAdapter from
 * getSecondCommentList(). setCurrentUserId and setActionListener must be called before rows bind,
 * because convert calls currentUserId.equals and the reply listeners call actionListener directly.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.graphics.Color;
import android.net.Uri;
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
import com.norviza.clubprogram.entiy.community.CommentData;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import java.util.List;

import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.StringUtils;

import shengyi.chat.app.R;

public class CommentDetailAdapter extends BaseQuickAdapter<CommentData, BaseViewHolder> {

  /**
   * Compared with each comment's user id to decide the author marker, and passed on to every reply
   * adapter.
   */
  private String currentUserId;
  /**
   * Receives reply clicks and long presses from every nested reply list.
   */
  private CommentActionListener actionListener;

  public CommentDetailAdapter(List<CommentData> data) {
    super(R.layout.item_comment_detail, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, CommentData item) {
    // Avatar taps become child clicks for whoever listens on this adapter.
    helper.addOnClickListener(R.id.layout_avatar);
    // Sex 1 gets one avatar background and any other value gets the other.
    helper.getView(R.id.layout_avatar).setBackgroundResource(item.getUserBox().getSex() == 1 ? R.drawable.bg_avatar_boy_comment : R.drawable.bg_avatar_girl_comment);
    helper.setText(R.id.tv_user_name, item.getUserBox().getNickname());
    // When getIsHideIdentity() is 1 a fixed placeholder replaces the avatar, although the nickname
    // above is still shown.
    if (item.getIsHideIdentity() == 1) {
      ((ImageView) helper.getView(R.id.iv_avatar)).setImageResource(R.mipmap.club_icon_my_atavar_secrecy);
    } else {
      ImageLoader.loadSmallImage(((ImageView) helper.getView(R.id.iv_avatar)), item.getUserBox().getAvatar());
    }
    // The marker shows only on comments whose userId equals currentUserId.
    helper.setGone(R.id.tv_comment_user_icon, currentUserId.equals(item.getUserId()));
    LottieAnimationView commentVoiceStatus = helper.getView(R.id.iv_voice);
    ImageView commentVoicePlay = helper.getView(R.id.iv_voice_control);
    // Sex 2 shows the charm badge and hides the VIP badge, and every other value takes the male
    // branch. In both branches an empty voiceMsgSkin falls back to the default animation and play
    // icon.
    if (item.getUserBox().getSex() == 2) {//女生
      if (StringUtils.isEmptyOrNull(item.getUserBox().getVoiceMsgSkin())) {
        commentVoiceStatus.setAnimation("voicenew.json");
        commentVoicePlay.setImageResource(R.mipmap.club_icon_main_voice_play);
      } else {
        commentVoiceStatus.setAnimation("voice_anim_female.json");
        commentVoicePlay.setImageResource(R.mipmap.icon_voice_status_vip_play_female);
      }
      helper.setGone(R.id.iv_vip_icon, false);
      helper.setGone(R.id.layout_user_vip, false);
      // The charm badge appears only for a nonzero charm value, and its background is chosen by
      // that value.
      helper.setGone(R.id.layout_user_charm, item.getUserBox().getCharmValue() != 0);
      helper.setBackgroundRes(R.id.layout_user_charm, AppUtils.getCharmIcon(item.getUserBox().getCharmValue()));
    } else {//男生
      if (StringUtils.isEmptyOrNull(item.getUserBox().getVoiceMsgSkin())) {
        commentVoiceStatus.setAnimation("voicenew.json");
        commentVoicePlay.setImageResource(R.mipmap.club_icon_main_voice_play);
      } else {
        commentVoiceStatus.setAnimation("voice_anim_male.json");
        commentVoicePlay.setImageResource(R.mipmap.icon_voice_status_vip_play_male);
      }
      helper.setGone(R.id.layout_user_charm, false);
      helper.setGone(R.id.layout_user_vip, item.getUserBox().getVip() != 0);
      // The VIP background is set only when matchesStoreVersion is false; otherwise the recycled
      // layout keeps whatever background it last had.
      if (!AppUtils.matchesStoreVersion(mContext)) {
        helper.setBackgroundRes(R.id.layout_user_vip, AppUtils.getVipBadgeIcon(item.getUserBox().getVip()));
      }
      helper.setGone(R.id.iv_vip_icon, true);
      AppUtils.setVipAvatar(((ImageView) helper.getView(R.id.iv_vip_icon)), item.getUserBox().getVip());
    }
    helper.setGone(R.id.tv_user_time, false);
    helper.setText(R.id.tv_location, AppUtils.formatIpLocation(item.getUserBox().getIpLocationName()));
    // receiveDiamond is parsed as a number. Above 0 it is shown as given, otherwise the fixed gift
    // label is shown. A non-numeric value makes parseDouble throw.
    helper.setText(R.id.tv_comment_gift, Double.parseDouble(item.getReceiveDiamond()) > 0 ? String.valueOf(item.getReceiveDiamond()) : "送礼");
    helper.addOnClickListener(R.id.tv_comment_gift);
    TextView commentGift = helper.getView(R.id.tv_comment_gift);
    // With isSendGift 1 the text is gold and the selected gift icon is used; otherwise the text is
    // dimmed and the other icon is used.
    commentGift.setTextColor(Color.parseColor(item.getIsSendGift() == 1 ? "#FFCC33" : "#99E6EEFF"));
    commentGift.setCompoundDrawablesWithIntrinsicBounds(item.getIsSendGift() == 1 ? R.mipmap.rc_icon_community_gift_s : R.mipmap.rc_icon_community_gift_n, 0, 0, 0);
    // The gift button is hidden whenever matchesStoreVersion is true.
    helper.setGone(R.id.tv_comment_gift, !AppUtils.matchesStoreVersion(mContext));
    // Exactly one body view is visible: contentType 2 shows the voice layout, 3 the gift layout,
    // anything else the text.
    if (item.getContentType() == 2) {//语音类型
      helper.setGone(R.id.tv_dynamic, false);
      helper.setGone(R.id.layout_voice, true);
      helper.setGone(R.id.layout_gift, false);
      // Content holding the literal text "null" gets no duration and no click. Otherwise it is a
      // URI whose duration query is shown, so ...?duration=8 gives 8''.
      if (!"null".equals(item.getContent())) {
        helper.setText(R.id.tv_duration, String.format("%s''", Uri.parse(item.getContent()).getQueryParameter("duration")));
        helper.addOnClickListener(R.id.layout_voice);
      }
      helper.setGone(R.id.iv_comment_url, false);
    } else if (item.getContentType() == 3) {//礼物类型
      helper.setGone(R.id.tv_dynamic, false);
      helper.setGone(R.id.layout_voice, false);
      helper.setGone(R.id.layout_gift, true);
      // The content is parsed as GiftTemplateData JSON, shown as name, count and diamond; a gift
      // Rose with count 3 and diamond 10 reads Rose x3  10. Any failure is printed and leaves
      // tv_gift_detail as it was.
      try {
        Gson gson = new Gson();
        GiftTemplateData giftTemplateData = gson.fromJson(item.getContent(), GiftTemplateData.class);
        helper.setText(R.id.tv_gift_detail, String.format("%sx%s  %s", giftTemplateData.getGiftName(), giftTemplateData.getGiftCount(), giftTemplateData.getDiamond()));
      } catch (Exception e) {
        e.printStackTrace();
      }
      helper.setGone(R.id.iv_comment_url, false);
    } else {//文本类型
      helper.setGone(R.id.tv_dynamic, true);
      helper.setGone(R.id.layout_voice, false);
      helper.setGone(R.id.layout_gift, false);
      TextView tvDynamic = helper.getView(R.id.tv_dynamic);
      // Comment types other than 1, 2, 3 and 5 leave the tv_dynamic text unchanged.
      switch (item.getCommentType()) {
        case 1://评论
          tvDynamic.setText(item.getContent());
          break;
        case 2://点赞
          // The offsets mark the leading label (0 to 4: a space, two characters and a space), the
          // nickname (4 to 4 plus its length) and the five-character label after it. For a
          // nickname Amy they are 0, 4, 7 and 12, with the content following.
          tvDynamic.setText(AppUtils.buildThreeColorSpan(String.format(" 评论 %s 的点赞：%s", item.getTargetNickname(), item.getContent()),
                  0, 4,
                  4 + item.getTargetNickname().length(),
                  4 + item.getTargetNickname().length() + 5));
          break;
        case 3://打赏
          // Same offsets as the like case, since this label after the nickname is also five
          // characters.
          tvDynamic.setText(AppUtils.buildThreeColorSpan(String.format(" 评论 %s 的打赏：%s", item.getTargetNickname(), item.getContent()),
                  0, 4,
                  4 + item.getTargetNickname().length(),
                  4 + item.getTargetNickname().length() + 5));
          break;
        case 5://礼物
          // Same offsets again; only the five-character label differs.
          tvDynamic.setText(AppUtils.buildThreeColorSpan(String.format(" 评论 %s 的礼物：%s", item.getTargetNickname(), item.getContent()),
                  0, 4,
                  4 + item.getTargetNickname().length(),
                  4 + item.getTargetNickname().length() + 5));
          break;
      }
      // A non-empty photo shows a thumbnail with a placeholder and makes it a child click;
      // otherwise the thumbnail is hidden.
      if (!StringUtils.isEmptyOrNull(item.getPhoto())) {
        helper.setGone(R.id.iv_comment_url, true);
        helper.addOnClickListener(R.id.iv_comment_url);
        ImageLoader.loadSmallImageWithPlaceholder((ImageView) helper.getView(R.id.iv_comment_url), item.getPhoto(), R.mipmap.club_bg_picture_preload_06);
      } else {
        helper.setGone(R.id.iv_comment_url, false);
      }
    }
    RecyclerView replyRecyclerView = helper.getView(R.id.recycleView);
    // Old child views are cleared and a new reply adapter and layout manager are built on every
    // bind, so a recycled row does not keep a previous comment's replies.
    replyRecyclerView.removeAllViews();
    BaseQuickAdapter<CommentData, BaseViewHolder> replyAdapter = new CommentSecondAdapter(item.getSecondCommentList(), currentUserId);
    replyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    replyRecyclerView.setAdapter(replyAdapter);
    replyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getAdapterPosition is read at click time, so the parent position reflects where the row
        // is now, not where it was at bind.
        actionListener.onCommentClick(helper.getAdapterPosition(), (CommentData) adapter.getItem(position));
      }
    });
    replyAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Reports the parent comment's position, the reply's index in the nested list and the
        // reply itself.
        actionListener.onReplyLongClick(helper.getAdapterPosition(), position, (CommentData) adapter.getItem(position));
        // Returning true consumes the long press so no item click follows.
        return true;
      }
    });

    replyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reply child taps are handled here, not by actionListener. A photo opens VideoActivity
        // with the photo URL, and an avatar opens the replier's homepage with 5 as the last
        // argument.
        CommentData bean = (CommentData) adapter.getItem(position);
        switch (view.getId()) {
          case R.id.iv_comment_url://跳转到小视频
            VideoActivity.startWithVideoUrl(mContext, bean.getPhoto());
            break;
          case R.id.layout_avatar:
            UserHomepageActivity.startFrom(mContext, bean.getUserId(), 5);
            break;
        }
      }
    });
  }

  public void setActionListener(CommentActionListener actionListener) {
    this.actionListener = actionListener;
  }

  public void setCurrentUserId(String currentUserId) {
    this.currentUserId = currentUserId;
  }

  /**
   * commentPositon is the parent comment's adapter position, read when the reply is tapped.
   */
  public interface CommentActionListener {
    void onCommentClick(int commentPositon, CommentData comment);

    void onReplyLongClick(int commentPositon, int position, CommentData comment);
  }
}
