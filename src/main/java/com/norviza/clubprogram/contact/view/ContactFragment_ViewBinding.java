/*
 * Fills the view fields of a ContactFragment from a root view and clears them again on unbind.
 */
package com.norviza.clubprogram.contact.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class ContactFragment_ViewBinding implements Unbinder {
    private ContactFragment target;

    /**
     * Must run on the main thread, since it looks up views.
     */
    @UiThread
    public ContactFragment_ViewBinding(ContactFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted string names the field in that error.
        target.contactRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_contact, "field 'contactRecycleView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.closeFriendTv =  Utils.findRequiredViewAsType(source, R.id.tv_close_friend, "field 'closeFriendTv'", TextView.class);
        target.normalFriendTv= Utils.findRequiredViewAsType(source, R.id.tv_normal_friend, "field 'normalFriendTv'", TextView.class);
        target.pubFriendTv = Utils.findRequiredViewAsType(source, R.id.tv_pub_friend, "field 'pubFriendTv'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ContactFragment target = this.target;
        // A second unbind throws; clearing target first makes the binding single-use, and the null
        // assignments below drop the fragment's view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contactRecycleView = null;
        target.swipeLayout = null;
        target.closeFriendTv = null;
        target.normalFriendTv=null;
        target.pubFriendTv = null;

    }
}
