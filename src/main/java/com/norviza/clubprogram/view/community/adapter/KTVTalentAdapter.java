/*
 * Binds one singer card in a list of singers. Each card shows the avatar, cover, badges, the
 * recorded song's duration, the order count, the price and a play/pause voice indicator. convert
 * reads everything from the SingerInfoBean and the adapter holds no fields, so the list owner
 * toggles playback by changing isPlaying on an item and rebinding that row. Taps on the cover,
 * voice area, confirm and report views are registered as child clicks. They reach whatever
 * child-click listener the owner sets on the adapter.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.net.Uri;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.SingerInfoBean;

import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.StringUtils;

import shengyi.chat.app.R;

public class KTVTalentAdapter extends BaseQuickAdapter<SingerInfoBean, BaseViewHolder> {

    public KTVTalentAdapter() {
        super(R.layout.item_ktv_talent);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingerInfoBean item) {
        // The recording URL carries its length as a query parameter, so a URL ending in
        // ?duration=15 yields "15" and the label 15''. With no such parameter getQueryParameter
        // returns null and String.format prints the label as null''.
        Uri uri = Uri.parse(item.getSongRecording());
        String duration = uri.getQueryParameter("duration");
        LottieAnimationView voiceId = helper.getView(R.id.iv_voice);
        LinearLayout layout = helper.getView(R.id.view_background);
        // Sex 1 gets the male background and a VIP badge. Any other value gets the female
        // background and a charm-level badge.
        if(item.getSex() == 1){
            layout.setBackgroundResource(R.mipmap.bg_ktv_item_male);
            helper.setImageResource(R.id.img_user_level, AppUtils.getVipBadgeIcon(item.getVip()));
        }else {
            layout.setBackgroundResource(R.mipmap.bg_ktv_item_female);
            helper.setImageResource(R.id.img_user_level, AppUtils.getCharmIcon(item.getCharmLevel()));
        }

        helper.setImageResource(R.id.img_singer_level,AppUtils.getSingerLevelIcon(item.getSingerLevel()));
        // setGone with true makes the view visible, so the voice area is shown on every bind.
        helper.setGone(R.id.layout_voice,true);
        helper.setText(R.id.tv_duration,String.format("%s''",duration));
        ImageLoader.loadImageDefault( helper.getView(R.id.img_cover), item.getSongList());
        ImageLoader.loadImageDefault( helper.getView(R.id.img_avatar), item.getAvatar());
        helper.setText(R.id.tv_order_num,"已接单:"+ AppUtils.formatWan(item.getOrderTimes()));
        helper.setText(R.id.tv_name,item.getNickname());
        helper.setText(R.id.tv_location,AppUtils.formatIpLocation(item.getIpLocationName()));
        helper.setText(R.id.tv_song_name,"Ta的作品："+item.getSongName());
        helper.setText(R.id.tv_diamond_number,String.valueOf(item.getSongOrderPrice()));
        // Both branches choose among the same three skins: the default when no voice skin is set,
        // otherwise male for sex 1 and female for any other value. setAnimation is also called in
        // the stopped branch, so the still frame left after cancelAnimation comes from this row's
        // skin.
        if(item.isPlaying()){
            if (StringUtils.isEmptyOrNull(item.getVoiceMsgSkin())) {
                ImageLoader.loadResourceImage(helper.getView(R.id.iv_voice_control), R.mipmap.icon_square_voice_pause);
                voiceId.setAnimation("voicenew.json");
                voiceId.playAnimation();
            } else if (item.getSex() == 1) {
                ImageLoader.loadResourceImage(helper.getView(R.id.iv_voice_control), R.mipmap.icon_voice_status_vip_pause_male);
                voiceId.setAnimation("voice_anim_male.json");
                voiceId.playAnimation();
            } else {
                ImageLoader.loadResourceImage(helper.getView(R.id.iv_voice_control), R.mipmap.icon_voice_status_vip_pause_female);
                voiceId.setAnimation("voice_anim_female.json");
                voiceId.playAnimation();
            }
        }else {
            if (StringUtils.isEmptyOrNull(item.getVoiceMsgSkin())) {
                ImageLoader.loadResourceImage(helper.getView(R.id.iv_voice_control), R.mipmap.icon_square_voice_play);
                voiceId.setAnimation("voicenew.json");
                voiceId.cancelAnimation();
            } else if (item.getSex() == 1) {
                ImageLoader.loadResourceImage(helper.getView(R.id.iv_voice_control), R.mipmap.icon_voice_status_vip_play_male);
                voiceId.setAnimation("voice_anim_male.json");
                voiceId.cancelAnimation();
            } else {
                ImageLoader.loadResourceImage(helper.getView(R.id.iv_voice_control), R.mipmap.icon_voice_status_vip_play_female);
                voiceId.setAnimation("voice_anim_female.json");
                voiceId.cancelAnimation();
            }
        }

        // The call-talent image is shown only when the voice-champion flag is exactly 1 and hidden
        // for any other value.
        if(item.getIsVoiceChampion()==1){
            helper.setGone(R.id.img_call_talent,true);
        }else{
            helper.setGone(R.id.img_call_talent,false);
        }
        // These registrations route taps to the owner's child-click listener, which tells the
        // views apart by id.
        helper.addOnClickListener(R.id.img_cover);
        helper.addOnClickListener(R.id.layout_voice);
        helper.addOnClickListener(R.id.tv_confirm);
        helper.addOnClickListener(R.id.tv_report);

    }
}
