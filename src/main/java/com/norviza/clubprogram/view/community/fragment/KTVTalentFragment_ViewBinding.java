/*
 * Binds the fragment's three view fields to the views with matching ids under the given root, and
 * clears them again on unbind.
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

public class KTVTalentFragment_ViewBinding implements Unbinder {

    private KTVTalentFragment target;

    @UiThread
    public KTVTalentFragment_ViewBinding(KTVTalentFragment target, View source) {
        this.target = target;

        // A missing view or one of the wrong type fails, with the quoted field name in the
        // message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'noDataLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KTVTalentFragment target = this.target;
        // The target is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no references to the views.
        target.recyclerView = null;
        target.swipeLayout = null;
        target.noDataLayout = null;
    }
}
