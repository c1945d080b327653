/*
 * Binds label entries into item_user_label rows. With type 1 the rows show selection through a
 * check view and text color; any other type shows every label plainly in white.
 */
package com.norviza.clubprogram.view.my.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.my.LabelData;

import java.util.List;

import shengyi.chat.app.R;

public class LabelUserAdapter extends BaseQuickAdapter<LabelData, BaseViewHolder> {
    int type;

    public LabelUserAdapter(@Nullable List<LabelData> data, int type) {
        super(R.layout.item_user_label, data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelData item) {
        // The check view appears only when type is 1 and the item is chosen, so other types never
        // show it.
        helper.setText(R.id.tv_label,item.getName())
                .setVisible(R.id.tv_choose,type==1&&item.isChoose());

        // Color is set on every branch because rows are recycled and would otherwise keep the
        // previous item's color.
        if(type==1){
            if(item.isChoose()){
                helper.setTextColor(R.id.tv_label,mContext.getResources().getColor(R.color.white));
            }else{
                helper.setTextColor(R.id.tv_label,mContext.getResources().getColor(R.color.white_transparency_sixty_color));
            }
        }else{
            helper.setTextColor(R.id.tv_label,mContext.getResources().getColor(R.color.white));
        }
    }
}
