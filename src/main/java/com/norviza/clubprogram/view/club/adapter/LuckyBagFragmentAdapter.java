/*
 * Binds each exchangeable lucky-bag item into a row showing its icon, an optional expiry in days,
 * its remark as the name and its price in fragments, plus an exchange button whose taps reach the
 * host as child clicks.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.LuckyBagFragmentItemBean;

import app.util.ImageLoader;

import shengyi.chat.app.R;

public class LuckyBagFragmentAdapter extends BaseQuickAdapter<LuckyBagFragmentItemBean, BaseViewHolder> {

    public LuckyBagFragmentAdapter() {
        super(R.layout.item_lucky_bag_fragment);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyBagFragmentItemBean item) {

        ImageView giftLogo = helper.getView(R.id.img_gift_logo);

        // setGone(id, true) shows the view and false hides it, so the extra label appears only for
        // goods type 4.
        if(item.getGoodsType() == 4){
            helper.setGone(R.id.tv_hi, true);
        }else {
            helper.setGone(R.id.tv_hi, false);
        }

        if (item.getGoodsType() == 1) {
            //动画礼物
            ImageLoader.loadImage(giftLogo, item.getIconUrl());
        } else {
            //静态礼物
            ImageLoader.loadImageDefault(giftLogo, item.getIconUrl());
        }
        // A positive day count is shown as text, for example 7 becomes "7天"; zero or a negative
        // count hides the label.
        if (item.getExpirationDays() > 0) {
            helper.setGone(R.id.tv_time, true);
            helper.setText(R.id.tv_time, item.getExpirationDays() + "天");
        } else {
            helper.setGone(R.id.tv_time, false);
        }
        helper.setText(R.id.tv_name, item.getRemark());

        helper.setText(R.id.tv_fragment_info, "" + item.getFragmentsCount() + "个心动碎片");
        helper.addOnClickListener(R.id.tv_exchange);
    }
}
