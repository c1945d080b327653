/*
 * Renders logistics tracking entries as timeline rows, each with a time and a text taken from the
 * nested logistics record.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.my.LogisticsListData;

import java.util.List;

import shengyi.chat.app.R;

public class CommodityCourierAdapter extends BaseQuickAdapter<LogisticsListData, BaseViewHolder> {


    public CommodityCourierAdapter( @Nullable List<LogisticsListData> data) {
        super(R.layout.item_commodity_courier, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsListData item) {
        helper.setText(R.id.tv_courier_time, item.getLogisticsList().getTime());
        helper.setText(R.id.tv_courier_info, item.getLogisticsList().getContext());
        // The entry flagged as last hides its dotted connector, so the timeline ends without a
        // trailing line; every other row shows it.
        helper.getView(R.id.iv_dotted_line).setVisibility(item.getLastOne() ? View.GONE : View.VISIBLE);
    }

}
