/*
 * Renders gift collection tabs, each showing its name and progress as unlocked over total. The
 * selected tab shows its indicator image and white text. Other tabs hide the indicator, which
 * keeps its space, and use the white_transparency_forty_color resource for both labels.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.GiftCollectionData;

import shengyi.chat.app.R;

public class GiftCollectionAdapter  extends BaseQuickAdapter<GiftCollectionData, BaseViewHolder> {
    public GiftCollectionAdapter() {
        super(R.layout.item_gift_collection);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftCollectionData item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_num = helper.getView(R.id.tv_num);
        tv_name.setText(item.getCollectionName());
        // Built by string concatenation, so an unlocked count of 3 and a total of 10 show as
        // "3/10".
        tv_num.setText(item.getUnlockedCount() +"/" + item.getTotalCount());
        if (item.isSelected()) {
            helper.setVisible(R.id.img_gift_collection_tab, true);
            // Colours are looked up through the text view's own resources, and both labels always
            // share one colour per state.
            tv_name.setTextColor(tv_name.getResources().getColor(R.color.white));
            tv_num.setTextColor(tv_name.getResources().getColor(R.color.white));
        } else {
            helper.setVisible(R.id.img_gift_collection_tab, false);
            tv_name.setTextColor(tv_name.getResources().getColor(R.color.white_transparency_forty_color));
            tv_num.setTextColor(tv_name.getResources().getColor(R.color.white_transparency_forty_color));
        }
    }
}
