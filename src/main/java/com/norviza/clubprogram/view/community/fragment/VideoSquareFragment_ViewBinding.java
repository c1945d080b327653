/*
 * A ButterKnife view binding for VideoSquareFragment. The constructor looks up the three views by
 * id in the source view and assigns them to the fragment's fields; findRequiredViewAsType fails
 * when a view is missing or has the wrong type. unbind clears those fields and drops the target.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class VideoSquareFragment_ViewBinding implements Unbinder {
    private VideoSquareFragment target;

    @UiThread
    public VideoSquareFragment_ViewBinding(VideoSquareFragment target, View source) {
        this.target = target;

        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'noDataLayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_video, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VideoSquareFragment target = this.target;
        // A second unbind call throws, because the target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeLayout = null;
        target.noDataLayout = null;
        target.recyclerView = null;
    }
}
