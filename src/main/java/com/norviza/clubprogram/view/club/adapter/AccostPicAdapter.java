/*
 * Binds accost image templates into grid cells. It loads the picture from the item's content URL
 * and mirrors the item's selected flag onto the select marker. It also reads an "online" query
 * parameter from that same URL to decide whether the live badge shows.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.club.AccostTemplateBean;

import app.util.ImageLoader;

import shengyi.chat.app.R;

public class AccostPicAdapter extends BaseQuickAdapter<AccostTemplateBean, BaseViewHolder> {

    public AccostPicAdapter() {
        super(R.layout.item_accost_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccostTemplateBean item) {
        ImageLoader.loadImageDefault(helper.getView(R.id.img_content),item.getContent());
        helper.getView(R.id.img_accost_select).setSelected(item.isSelected());
        Uri parse = Uri.parse(item.getContent());
        String online = parse.getQueryParameter("online");//1在线
        // Only the exact value "1" shows the badge; a URL without the parameter, or with any other
        // value, hides it.
        if (online != null && online.equals("1")){
            // In this adapter library setGone(id, true) makes the view visible and false makes it
            // GONE, which is the reverse of what the name suggests.
            helper.setGone(R.id.img_live,true);
        }else {
            helper.setGone(R.id.img_live,false);
        }
    }


}
