/*
 * Connects the song order detail screen to its layout. The refresh layout and the list are plain
 * fields, while the back button, menu, input bar and voice button each get a click listener that
 * passes the clicked view to the activity's onViewClicked. Three of those four clickables are also
 * stored as fields; unbind nulls the five fields, removes the four listeners and may run only
 * once.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

/**
 * Binds SongOrderDetailActivity's views by id and routes the back button, the menu, the input bar
 * and the voice button to onViewClicked. unbind clears the fields and the listeners.
 */
public class SongOrderDetailActivity_ViewBinding implements Unbinder {
    private SongOrderDetailActivity target;

    /**
     * Kept so unbind can detach each listener, including the input bar's, which has no field in
     * the activity.
     */
    private View rlBtnBackView;
    private View layoutRightMenuView;
    private View layoutInputView;
    private View ivVoiceView;

    @UiThread
    public SongOrderDetailActivity_ViewBinding(final SongOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if an id is missing or the view is of another class.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        // Found once, cast into the field with castView, saved here, then given a debounced
        // listener; this order lets one view serve as both field and click target.
        view = Utils.findRequiredView(source, R.id.rl_btn_back, "field 'rlBtnBack' and method 'onViewClicked'");
        target.rlBtnBack = Utils.castView(view, R.id.rl_btn_back, "field 'rlBtnBack'", LinearLayout.class);
        rlBtnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_right_menu, "field 'layoutRightMenu' and method 'onViewClicked'");
        target.layoutRightMenu = Utils.castView(view, R.id.layout_right_menu, "field 'layoutRightMenu'", LinearLayout.class);
        layoutRightMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The input bar is a click target only, so it is never cast or stored in the activity.
        view = Utils.findRequiredView(source, R.id.layout_input, "method 'onViewClicked'");
        layoutInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivVoice is the ImageView with id iv_voice, cast so the activity can change it as well as
        // receive its clicks.
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
        target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        ivVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the fields be cleared after target is nulled; calling unbind again
        // throws.
        SongOrderDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlBtnBack = null;
        target.layoutRightMenu = null;
        target.refreshLayout = null;
        target.recycleView = null;
        target.ivVoice = null;

        // Listeners are removed through the saved views, since the input bar has no activity field
        // to reach it through.
        rlBtnBackView.setOnClickListener(null);
        rlBtnBackView = null;
        layoutRightMenuView.setOnClickListener(null);
        layoutRightMenuView = null;
        layoutInputView.setOnClickListener(null);
        layoutInputView = null;
        ivVoiceView.setOnClickListener(null);
        ivVoiceView = null;
    }
}
