/*
 * Checks under Robolectric that the like control on the first feed item toggles a like on the
 * backend. One user posts, and another opens the recommend tab and taps the control twice, once to
 * like and once to unlike. After each tap the test waits for the on-screen label to change. It
 * then reads the author's friends feed from the backend to confirm the stored like count.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shengyi.chat.app.R;
import support.TestApp;

import static com.norviza.clubprogram.view.community.fragment.CommunityListFragmentTest.contents;
import static com.norviza.clubprogram.view.community.fragment.CommunityListFragmentTest.openTab;
import static org.junit.Assert.assertEquals;

/** Liking a post in the feed (a test class of its own: each needs a fresh app process). */
@RunWith(RobolectricTestRunner.class)
public class CommunityListFragmentLikeTest {

    /**
     * Reads the like label of the row at adapter position 0. If that position has no bound view
     * holder yet this throws NullPointerException, so callers must first wait for the feed
     * content.
     */
    private static TextView likeView(RecyclerView list) {
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_like);
    }

    @Test
    public void likeAndUnlikeChangeTheCountOnTheServer() throws Exception {
        JsonObject author = TestApp.backend().users.create("13911110003", "小兰", "", 2);
        author.addProperty("isCommunityCertification", 1);
        TestApp.request(author, "POST", "dynamics/v2", "content", "第一条", "contentType", "1");
        RecyclerView list = openTab(TestApp.backend().users.create("13911110004", "阿明", "", 1), R.id.layout_recommend, "0");
        TestApp.runUntil(() -> contents(list).contains("第一条"));
        // Two passes over one control: the first tap should show "1" and store likeCount 1, and
        // the second should put the label back to "点赞" and store 0.
        for (String expected : new String[]{"1", "点赞"}) {
            likeView(list).performClick();
            TestApp.runUntil(() -> expected.equals(likeView(list).getText().toString()));
            JsonObject top = TestApp.request(author, "GET", "dynamics/friends").getAsJsonArray("data").get(0).getAsJsonObject();
            assertEquals(expected.equals("1") ? 1 : 0, top.get("likeCount").getAsInt());
        }
    }
}
