/*
 * Renders each VoiceUserData as a voice talent row on item_call_talent. It handles the avatar,
 * nickname gradient, charm icon, price, voice intro and play state the same way as the call square
 * row. It adds a calling indicator and has no badges. Taps on the call button and on the play area
 * are child clicks sent to the adapter's listener.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.VoiceUserData;
import com.norviza.clubprogram.widget.GradientTextView;

import app.util.AppUtils;
import app.util.ImageLoader;

import shengyi.chat.app.R;

public class CallTalentAdapter extends BaseQuickAdapter<VoiceUserData, BaseViewHolder> {

  public CallTalentAdapter() {
    super(R.layout.item_call_talent);
  }

  @Override
  protected void convert(BaseViewHolder helper, VoiceUserData item) {
    ImageLoader.loadSmallImage((ImageView) helper.getView(R.id.img_avatar), item.getAvatar());
    GradientTextView tvName = helper.getView(R.id.tv_name);
    if (item.getNicknameChangeColor() == 1) {
      tvName.enableGradient();
    } else {
      tvName.disableGradient();
    }
    tvName.setText(item.getNickname());
    ImageLoader.loadResourceImage((ImageView) helper.getView(R.id.img_level), AppUtils.getCharmIcon(item.getCharmLevel()));
    // The price goes through AppUtils.formatCount and is placed before the fixed per-minute unit
    // text.
    helper.setText(R.id.tv_price, String.format("%s电量/分钟", AppUtils.formatCount(item.getVoicePrice())));
    // Duration comes from the URI's query. "...?duration=15" shows 15''. A user without a voice
    // intro (no duration) has nothing to play, so the play button is hidden.
    String duration = Uri.parse(item.getVoiceIntroduce()).getQueryParameter("duration");
    helper.setGone(R.id.layout_play_voice, duration != null);
    helper.setText(R.id.tv_voice_duration, String.format("%s''", duration));
    // The calling layout is shown only when getVoiceStatus() is 1; any other status hides it.
    helper.setGone(R.id.layout_calling, item.getVoiceStatus() == 1);
    helper.addOnClickListener(R.id.layout_call);
    helper.addOnClickListener(R.id.layout_play_voice);
    LottieAnimationView voiceAnim = helper.getView(R.id.anim_voice_status);
    // When true, the pause icon shows and the Lottie animation runs. When false, the play icon
    // shows and the animation is cancelled, so a recycled row does not keep an animation from a
    // previous item.
    if (item.isPlaying()) {
      ImageLoader.loadResourceImage((ImageView) helper.getView(R.id.img_play), R.mipmap.icon_square_voice_pause);
      voiceAnim.playAnimation();
    } else {
      ImageLoader.loadResourceImage((ImageView) helper.getView(R.id.img_play), R.mipmap.icon_square_voice_play);
      voiceAnim.cancelAnimation();
    }
  }
}
