/*
 * Renders text accost templates in the settings list. It shows the template text, then either
 * review placeholders for status 1 or the reply rate and send count. The delete icon is shown and
 * made clickable only outside review.
 */
package com.norviza.clubprogram.view.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.club.AccostTemplateBean;

import shengyi.chat.app.R;

public class AccostSettingTextAdapter extends BaseQuickAdapter<AccostTemplateBean, BaseViewHolder> {


    public AccostSettingTextAdapter() {
        super(R.layout.item_accost_settting_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccostTemplateBean item) {
        helper.setText(R.id.tv_accost_content,item.getContent());
        if (item.getStatus()==1){
            //审核中
            helper.setGone(R.id.img_accost_checking,true);
            helper.setGone(R.id.img_accost_delete,false);
            helper.setText(R.id.tv_accost_reply_content,"回复率：--");
            helper.setText(R.id.tv_accost_reply_count,"发送次数：--");
        }else{
            helper.setGone(R.id.img_accost_checking,false);
            helper.setGone(R.id.img_accost_delete,true);
            // The fractional rate becomes a whole percent by truncation, e.g. 0.999 shows 99%; a
            // non-numeric string makes Double.valueOf throw.
            double successRate = Double.valueOf(item.getSuccessRate());
            helper.setText(R.id.tv_accost_reply_content,"回复率："+(int)(successRate*100)+"%");
            // Delete taps reach the adapter's child-click listener, which receives the tapped view
            // and the row position.
            helper.addOnClickListener(R.id.img_accost_delete);
            helper.setText(R.id.tv_accost_reply_count,"发送次数："+item.getSendTimes());
        }
    }


}
