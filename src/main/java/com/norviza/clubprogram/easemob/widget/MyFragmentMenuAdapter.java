/*
 * Binds menu entries to rows of item_my_fragment_menu_item, each with a name, an icon and a red
 * badge that shows the count only when it is above zero.
 */
package com.norviza.clubprogram.easemob.widget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.MyFragmentMenuBean;

import shengyi.chat.app.R;

public class MyFragmentMenuAdapter extends BaseQuickAdapter<MyFragmentMenuBean, BaseViewHolder> {

    public MyFragmentMenuAdapter() {
        super(R.layout.item_my_fragment_menu_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFragmentMenuBean item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setImageResource(R.id.img_icon,item.getIcon());
        // Both branches set the badge visibility because rows are reused, so a row whose count is
        // zero must hide a badge left over from an earlier item.
        if(item.getRedPoints()>0){
            helper.setVisible(R.id.tv_red_point,true);
            helper.setText(R.id.tv_red_point,String.valueOf(item.getRedPoints()));
        }else{
            helper.setVisible(R.id.tv_red_point,false);
        }
    }
}
