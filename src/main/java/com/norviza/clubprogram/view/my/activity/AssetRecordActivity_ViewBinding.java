/*
 * Binds the two tab layouts and the ViewPager2 onto AssetRecordActivity's fields. No listeners are
 * attached because the activity wires the clicks itself. unbind clears the three fields and may
 * run only once.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class AssetRecordActivity_ViewBinding implements Unbinder {
    private AssetRecordActivity target;

    @UiThread
    public AssetRecordActivity_ViewBinding(AssetRecordActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent from the layout or the view
        // has a different type.
        target.llUnAuth = Utils.findRequiredViewAsType(source, R.id.ll_un_auth, "field 'llUnAuth'", LinearLayout.class);
        target.llAuth = Utils.findRequiredViewAsType(source, R.id.ll_auth, "field 'llAuth'", LinearLayout.class);
        target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, so a second call throws instead of silently
        // succeeding.
        AssetRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llUnAuth = null;
        target.llAuth = null;
        target.vPager = null;
    }
}
