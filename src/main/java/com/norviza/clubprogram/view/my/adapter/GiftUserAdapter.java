/*
 * Shows a user's gifts as small icons with a count, choosing between two logos by the lock flag.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.my.GiftListBean;

import java.util.List;

import app.util.ImageLoader;

import shengyi.chat.app.R;

public class GiftUserAdapter extends BaseQuickAdapter<GiftListBean.GiftTempListBean, BaseViewHolder> {



    public GiftUserAdapter(@Nullable List<GiftListBean.GiftTempListBean> data) {
        super(R.layout.item_user_gift,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GiftListBean.GiftTempListBean item) {
        // A count of 0 is shown as 1, so the text reads "x1"; a count of 5 reads "x5".
        int count = item.getCount() == 0 ? 1 :item.getCount() ;
        helper.setText(R.id.tv_number, String.format("x%s",count));
        ImageView ivGift = helper.getView(R.id.iv_gift);


        // isLock == 1 loads the regular logo; any other value loads the shadow logo.
        if(item.getIsLock() == 1){
            ImageLoader.loadSmallImage(ivGift,item.getLogo());
        }else {
            ImageLoader.loadSmallImage(ivGift,item.getShadowLogo());
        }
    }


}
