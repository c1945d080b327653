/*
 * Fills each refund-rejection row with the rejection time and a labelled rejection reason, using a
 * fixed item layout.
 */
package com.norviza.clubprogram.view.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.RefuseRecordBean;

import shengyi.chat.app.R;

public class RefundRecordAdapter extends BaseQuickAdapter<RefuseRecordBean, BaseViewHolder> {

    public RefundRecordAdapter() {
        super(R.layout.item_refund_reocrd);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefuseRecordBean item) {
        helper.setText(R.id.tv_refuse_time, item.getRefuseTime());
        // The reason is appended to a fixed label, so a null reason still renders as the label
        // followed by the word null.
        helper.setText(R.id.tv_refuse_reason, "审核未通过原因：" + item.getRefuseReason());
    }

    /**
     * 是否能加载更多，此属性用于recycler View滑动到底部时，是否加载更多
     */
    @Override
    public boolean isLoadMoreEnable() {
        // Returns the base adapter's setting unchanged.
        return super.isLoadMoreEnable();
    }
}
