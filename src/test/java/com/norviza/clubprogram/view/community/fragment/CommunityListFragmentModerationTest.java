/*
 * Checks that a moderator can hide another user's post from the newest tab. An author posts, and a
 * third user is registered through DynamicRoutes.addModerator and opens the newest list. Tapping
 * the check control on the first row reveals a hide option, and tapping that option must mark the
 * item invisible in the adapter's data. The backend's friends feed must then be empty for a
 * bystander but still hold the post for its author.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.my.adapter.MyDynamicAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.DynamicRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommunityListFragmentModerationTest {

    @Test
    public void moderatorHidesAPostFromOthers() throws Exception {
        JsonObject author = TestApp.backend().users.create("13911180001", "小兰", "", 2);
        author.addProperty("isCommunityCertification", 1);
        TestApp.request(author, "POST", "dynamics/v2", "content", "违规内容", "contentType", "1");
        JsonObject other = TestApp.backend().users.create("13911180002", "路人", "", 1);
        JsonObject moderator = TestApp.backend().users.create("13911180003", "巡查", "", 1);
        DynamicRoutes.addModerator(moderator.get("userId").getAsString());
        RecyclerView list = CommunityListFragmentTest.openTab(moderator, R.id.layout_new, "99");
        // Waits only until the first row is bound, because the check control is read off that
        // holder.
        TestApp.runUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_dynamic_check).performClick();
        // Lets the click's work on the main looper run, so the option's visibility has been
        // updated before it is read.
        TestApp.idle();
        View show = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_check_show);
        assertEquals(View.VISIBLE, show.getVisibility());
        show.performClick();
        MyDynamicAdapter adapter = (MyDynamicAdapter) list.getAdapter();
        // Polls the adapter's own data until the hide takes effect, so the feed queries below run
        // after the server has applied it.
        TestApp.runUntil(() -> adapter.getData().get(0).getDynamicStatus().getIsVisible() == 0);

        assertEquals(0, TestApp.request(other, "GET", "dynamics/friends").getAsJsonArray("data").size());
        assertEquals(1, TestApp.request(author, "GET", "dynamics/friends").getAsJsonArray("data").size());
    }
}
