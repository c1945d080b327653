/*
 * Shows the gifts of a collection in one of two modes chosen by setShowCount. Counting mode shows
 * the gift's logo and an "x" count. The other mode shows the shadow logo and a light-up button
 * whose label depends on the constructor flag. Changing showCount affects already bound rows only
 * after the adapter is refreshed.
 */
package com.norviza.clubprogram.view.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.GiftDetailInfoData;

import app.util.ImageLoader;

import shengyi.chat.app.R;

public class GiftDetailAdapter extends BaseQuickAdapter<GiftDetailInfoData, BaseViewHolder> {

    /**
     * Defaults to false, so a new adapter starts in light-up mode until setShowCount(true) is
     * called.
     */
    private boolean showCount = false;
    /**
     * Fixed at construction; it only chooses which of the two button labels is shown.
     */
    private boolean askForLight;

    public GiftDetailAdapter(boolean askForLight) {
        super(R.layout.item_gift_detail);
        this.askForLight = askForLight;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftDetailInfoData item) {
        if (showCount) {
            ImageLoader.loadSmallImage(helper.getView(R.id.img_logo), item.getLogo());
            helper.setGone(R.id.tv_light,false);
            helper.setGone(R.id.tv_num,true);
            helper.setText(R.id.tv_num, "x" + item.getCount());
        } else {
            ImageLoader.loadSmallImage(helper.getView(R.id.img_logo), item.getShadowLogo());
            helper.setGone(R.id.tv_light,true);
            // A value of 0 dims the button to 0.4 alpha but leaves it clickable, since the click
            // registration below does not check this value.
            if (item.getCanAskForCollection() == 0){
                helper.setAlpha(R.id.tv_light,0.4f);
            }else {
                helper.setAlpha(R.id.tv_light,1f);
            }
            helper.setGone(R.id.tv_num,false);
            if (askForLight){
                helper.setText(R.id.tv_light,"求点亮");
            }else {
                helper.setText(R.id.tv_light,"点亮TA");
            }
        }
        helper.setText(R.id.tv_diamond_number, item.getDiamond());
        // Registered in both modes; in counting mode the button is GONE, so no tap on it can
        // arrive.
        helper.addOnClickListener(R.id.tv_light);
        helper.setText(R.id.tv_name, item.getName());
    }

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }
}
