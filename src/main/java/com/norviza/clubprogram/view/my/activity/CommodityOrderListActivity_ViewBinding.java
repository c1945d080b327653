/*
 * Copies four views from an inflated layout into a CommodityOrderListActivity's fields: the list,
 * the message-count container and its text, and the pull-to-refresh layout. unbind later sets each
 * of those fields back to null.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class CommodityOrderListActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind, then null; that null is how a second unbind is
     * detected.
     */
    private CommodityOrderListActivity target;

    @UiThread
    public CommodityOrderListActivity_ViewBinding(CommodityOrderListActivity target, View source) {
        this.target = target;

        // A required lookup fails with an exception that quotes this field description if the id
        // is missing or the view has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_content,
                "field 'recyclerView'", RecyclerView.class);
        target.flMessageCount = Utils.findRequiredView(source, R.id.fl_message_count, "field 'flMessageCount'");
        target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
        target.swipeLayoutCommodity = Utils.findRequiredViewAsType(source, R.id.swipeLayout_commodity, "field 'swipeLayoutCommodity'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CommodityOrderListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call hits the guard above.
        this.target = null;

        // Nulling the fields drops the activity's references to views that belong to a finished
        // layout.
        target.recyclerView = null;
        target.flMessageCount = null;
        target.tvMessageCount = null;
        target.swipeLayoutCommodity = null;
    }

}
