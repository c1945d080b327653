/*
 * Renders image accost templates in the settings list. It loads the picture and shows either
 * review placeholders or reply-rate and send-count statistics by status. It shows a live badge
 * when the content URL's "online" parameter is "1".
 */
package com.norviza.clubprogram.view.club.adapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.club.AccostTemplateBean;

import app.util.ImageLoader;

import shengyi.chat.app.R;

public class AccostSettingPicAdapter extends BaseQuickAdapter<AccostTemplateBean, BaseViewHolder> {

    public AccostSettingPicAdapter() {
        super(R.layout.item_accost_settting_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccostTemplateBean item) {
        ImageLoader.loadImageDefault(helper.getView(R.id.img_content),item.getContent());
        // Status 1 hides the delete icon and skips its click registration, so only items out of
        // review can be deleted from this list.
        if (item.getStatus() ==1){
            //审核中
            helper.setGone(R.id.img_accost_checking,true);
            helper.setGone(R.id.img_accost_delete,false);
            helper.setText(R.id.tv_accost_reply_content,"回复率：--");
            helper.setText(R.id.tv_accost_reply_count,"发送次数：--");
        }else{
            helper.setGone(R.id.img_accost_checking,false);
            helper.setGone(R.id.img_accost_delete,true);
            // A rate string such as "0.25" shows as 25%; the int cast truncates rather than
            // rounds.
            double successRate = Double.valueOf(item.getSuccessRate());
            helper.addOnClickListener(R.id.img_accost_delete);
            helper.setText(R.id.tv_accost_reply_content,"回复率："+(int)(successRate*100)+"%");
            helper.setText(R.id.tv_accost_reply_count,"发送次数："+item.getSendTimes());
        }
        // The online flag is read from the image URL's own query string; no value, or any value
        // other than "1", hides the badge.
        Uri parse = Uri.parse(item.getContent());
        String online = parse.getQueryParameter("online");//1在线
        if (online != null && online.equals("1")){
            helper.setGone(R.id.img_live,true);
        }else {
            helper.setGone(R.id.img_live,false);
        }
    }


}
