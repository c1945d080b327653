/*
 * An author posts twelve times and another user posts once, and a man linked to the author opens
 * her homepage. The test checks that her posts fragment first loads the ten newest posts in
 * newest-first order. After the list is laid out tall, all twelve must be loaded, with the other
 * user's post never present. The list and posts helpers poll the fragment manager on each call.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.view.my.adapter.MyDynamicAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.ProfileRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserDynamicFragmentTest {

    @Test
    public void homePageListsThatUsersPostsNewestFirstPageByPageOnceTalkedTo() throws Exception {
        JsonObject author = TestApp.backend().users.create("13911150001", "小红", "", 2);
        author.addProperty("isCommunityCertification", 1);
        JsonObject other = TestApp.backend().users.create("13911150002", "小绿", "", 2);
        other.addProperty("isCommunityCertification", 1);
        // This post comes from another user, and the exact list comparisons below prove it never
        // shows on the author's page.
        TestApp.request(other, "POST", "dynamics/v2", "content", "别人的帖子", "contentType", "1");
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            TestApp.request(author, "POST", "dynamics/v2", "content", "帖子" + i, "contentType", "1");
            // Inserting at index 0 builds newest-first order, so after the loop the list runs from
            // post 12 down to post 1.
            expected.add(0, "帖子" + i);
        }
        JsonObject me = TestApp.backend().users.create("13911150003", "阿强", "", 1);
        // a man sees three posts of a woman he has not talked to; after talking, all of them
        ProfileRoutes.relate(me.get("userId").getAsString(), author.get("userId").getAsString());
        TestApp.signInAs(me);
        MainActivity main = TestApp.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        UserHomepageActivity.start(main, author.get("userId").getAsString());
        UserHomepageActivity page = TestApp.launch(UserHomepageActivity.class, TestApp.nextStarted());
        // The first load holds ten posts, which must be posts 12 down to 3.
        TestApp.runUntil(() -> posts(page).size() == 10);
        assertEquals(expected.subList(0, 10), posts(page));
        RecyclerView list = list(page);
        // the page scrolls as a whole: the list is as tall as its rows, so all of them are bound
        list.measure(0, 0);
        // After this layout the test waits for all twelve, so the layout is what lets the last two
        // posts load.
        list.layout(0, 0, 1080, 20000);
        TestApp.runUntil(() -> posts(page).size() == 12);
        assertEquals(expected, posts(page));
    }

    /**
     * Picks the UserDynamicFragment whose isVideo argument is 0 and which has a view, since the
     * homepage can hold more than one such fragment; returns null while none is ready.
     */
    private static RecyclerView list(UserHomepageActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserDynamicFragment && f.getArguments().getInt("isVideo") == 0 && f.getView() != null) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    /**
     * Reads the adapter's data rather than bound rows, so the count reflects loaded posts whatever
     * the layout. While the list is not ready it returns an empty list, which keeps runUntil
     * polling.
     */
    private static List<String> posts(UserHomepageActivity page) {
        List<String> contents = new ArrayList<>();
        if (list(page) != null) {
            for (DynamicData data : ((MyDynamicAdapter) list(page).getAdapter()).getData()) {
                contents.add(data.getContent());
            }
        }
        return contents;
    }
}
