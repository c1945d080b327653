/*
 * Checks that a video post stays out of other users' video feed until it is reviewed. After the
 * author posts with contentType 3, the viewer's videos query must be empty. DynamicRoutes.review
 * is then called with the post's id. After that, the viewer's video tab (type "1") must list
 * exactly that post.
 */
package com.norviza.clubprogram.view.community.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import backend.DynamicRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommunityListFragmentVideoTest {

    @Test
    public void videoPostReachesOthersVideoTabOnceTheOperatorReviewsIt() throws Exception {
        JsonObject author = TestApp.backend().users.create("13911120001", "小红", "", 2);
        author.addProperty("isCommunityCertification", 1);
        JsonObject viewer = TestApp.backend().users.create("13911120002", "阿强", "", 1);
        TestApp.request(author, "POST", "dynamics/v2", "content", "跳舞", "contentType", "3", "photo", "http://127.0.0.1/files/a.mp4");
        assertEquals(0, TestApp.request(viewer, "GET", "dynamics/videos").getAsJsonArray("data").size());

        // The author's own videos query already returns the unreviewed post, and that is where its
        // dynamicId is taken from.
        DynamicRoutes.review(TestApp.request(author, "GET", "dynamics/videos").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("dynamicId").getAsString());
        RecyclerView list = CommunityListFragmentTest.openTab(viewer, R.id.layout_video, "1");
        // Waits for exactly one item, so an unexpected extra post would keep this wait from
        // ending.
        TestApp.runUntil(() -> CommunityListFragmentTest.contents(list).size() == 1);
        assertEquals(Collections.singletonList("跳舞"), CommunityListFragmentTest.contents(list));
    }
}
