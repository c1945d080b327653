/*
 * Shows a list of gift wishes. Each row gets an ordinal label from its position, the gift image,
 * the gift name with the wanted count, and a completed-over-wanted count with a matching progress
 * bar and the thanks method. The mode set at construction decides whether the send and close
 * buttons are visible. Clicks on both buttons are reported through the base adapter's child-click
 * mechanism.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.WishData;

import app.util.ImageLoader;

import shengyi.chat.app.R;

public class WishGiftAdapter extends BaseQuickAdapter<WishData, BaseViewHolder> {

    private int displayMode;

    // 显示模式为 1 时显示赠送按钮并隐藏关闭按钮
    public WishGiftAdapter(int displayMode) {
        super(R.layout.item_wish_gift);
        this.displayMode = displayMode;
    }

    /**
     * Maps 1 to 10 to a single numeral; any other number, including the eleventh row onward, gets
     * a placeholder, so labels cover only ten wishes.
     */
    private String toChineseNumeral(int num) {
        switch (num) {
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
            case 10:
                return "十";
            default:
                return "--";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, WishData item) {
        // Positions are zero-based, so the first row is labelled with the numeral for 1.
        helper.setText(R.id.tv_order, "心愿" + toChineseNumeral(helper.getAdapterPosition() + 1));
        ImageLoader.loadImageDefault((ImageView) helper.getView(R.id.img_wish), item.getGiftTemplate().getLogo());
        helper.setText(R.id.tv_wish_content, item.getGiftTemplate().getName() + "x" + item.getGiftCount() + "个");
        helper.setText(R.id.tv_wish_status, item.getCompleteCount() + "/" + item.getGiftCount());
        ((ProgressBar) helper.getView(R.id.progress_wish)).setProgress((int) (item.getCompleteCount() * 100L / item.getGiftCount()));
        helper.setText(R.id.tv_thanks_way, "感谢方式：" + item.getWaysToThank());

        // Send is offered only while the wish is incomplete; for example, it is hidden at 4/4 and
        // shown at 3/4.
        if (displayMode == 1 && item.getCompleteCount() < item.getGiftCount()) {
            helper.setVisible(R.id.tv_send, true);
        } else {
            helper.setVisible(R.id.tv_send, false);
        }

        if (displayMode == 1) {
            helper.setVisible(R.id.iv_close, false);
        } else {
            helper.setVisible(R.id.iv_close, true);
        }

        // Registered even when the view is hidden.
        helper.addOnClickListener(R.id.iv_close);
        helper.addOnClickListener(R.id.tv_send);
    }

}
