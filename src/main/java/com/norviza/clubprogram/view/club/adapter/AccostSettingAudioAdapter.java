/*
 * Renders voice accost templates in the settings list. The content URL carries the clip length in
 * its "duration" query parameter. The item's playing flag picks the play or pause icon and starts
 * or stops the wave animation. Status 1 swaps the statistics for placeholders and hides delete.
 * Clicks on the voice area and, outside review, on the delete icon go to the adapter's child-click
 * listener.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.net.Uri;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.club.AccostTemplateBean;

import app.util.ImageLoader;

import shengyi.chat.app.R;

public class AccostSettingAudioAdapter extends BaseQuickAdapter<AccostTemplateBean, BaseViewHolder> {

    public AccostSettingAudioAdapter() {
        super(R.layout.item_accost_settting_audio);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccostTemplateBean item) {
        helper.setGone(R.id.layout_voice, true);
        String contentUrl = item.getContent();
        Uri uri = Uri.parse(contentUrl);
        String duration = uri.getQueryParameter("duration");
        // The duration is shown as raw text followed by two apostrophes, e.g. "15" becomes 15''; a
        // URL without the parameter gives null'' because format prints null.
        helper.setText(R.id.tv_duration,String.format("%s''",duration));
        LottieAnimationView animationView = helper.getView(R.id.iv_voice);
        //更新播放各态
        if (item.isPlaying()){
            ImageLoader.loadResourceImage(helper.getView(R.id.iv_voice_control),
                    R.mipmap.icon_square_voice_pause);
            // The animation asset is set on both branches, so a recycled row always has it loaded
            // before play or cancel is called.
            animationView.setAnimation("voicenew.json");
            animationView.playAnimation();
        }else{
            ImageLoader.loadResourceImage(helper.getView(R.id.iv_voice_control),
                    R.mipmap.icon_square_voice_play);
            animationView.setAnimation("voicenew.json");
            animationView.cancelAnimation();
        }

        if (item.getStatus() ==1){
            //审核中
            helper.setGone(R.id.img_accost_checking,true);
            helper.setGone(R.id.img_accost_delete,false);
            helper.setText(R.id.tv_accost_reply_content,"回复率：--");
            helper.setText(R.id.tv_accost_reply_count,"发送次数：--");
        }else{
            helper.setGone(R.id.img_accost_checking,false);
            helper.setGone(R.id.img_accost_delete,true);
            // The success rate arrives as a fractional string, and Double.valueOf throws if it is
            // not numeric. Multiplying by 100 and casting truncates, so 0.456 shows as 45%.
            double successRate = Double.valueOf(item.getSuccessRate());
            helper.setText(R.id.tv_accost_reply_content,"回复率："+(int)(successRate*100)+"%");
            // The delete click is registered only here, matching the delete icon being shown only
            // for items outside review.
            helper.addOnClickListener(R.id.img_accost_delete);
            helper.setText(R.id.tv_accost_reply_count,"发送次数："+item.getSendTimes());
        }
        // Registered for every row, so playback can be toggled even while an item is under review.
        helper.addOnClickListener(R.id.layout_voice);
    }


}
