/*
 * Holds the helpers that the other feed tests import, plus one paging test. openTab signs a viewer
 * in, launches MainActivity, opens the dynamic tab and hands off to tab. tab clicks a list tab and
 * picks, among the children of the fragment tagged "main_tab_2", the page whose "type" argument
 * matches. contents reads post texts straight from the adapter's data rather than from bound
 * views. The paging test posts twelve items and expects ten newest-first, then all twelve after a
 * scroll to the end.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.my.adapter.MyDynamicAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommunityListFragmentTest {

    /** Opens the dynamic tab of the main screen as viewer and returns the list of the tab of that type. */
    static RecyclerView openTab(JsonObject viewer, int tab, String type) {
        TestApp.signInAs(viewer);
        MainActivity main = TestApp.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.tab_dynamic).performClick();
        // Idling here lets the dynamic tab's fragment and its child pages be created before tab
        // searches them.
        TestApp.idle();
        return tab(main, tab, type);
    }

    /** Switches the dynamic tab of main to the list tab and returns the list of that type. */
    static RecyclerView tab(MainActivity main, int tab, String type) {
        main.findViewById(tab).performClick();
        Fragment community = main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        for (Fragment page : community.getChildFragmentManager().getFragments()) {
            // Pages are matched by their "type" argument, not by position. A page with no
            // arguments would make this line throw.
            if (type.equals(page.getArguments().getString("type"))) {
                return page.getView().findViewById(R.id.recycleView);
            }
        }
        // Reached only when no child page carries the requested type.
        throw new AssertionError("no tab " + type);
    }

    static List<String> contents(RecyclerView list) {
        List<String> contents = new ArrayList<>();
        for (DynamicData data : ((MyDynamicAdapter) list.getAdapter()).getData()) {
            contents.add(data.getContent());
        }
        return contents;
    }

    @Test
    public void newestTabListsEveryonesPostsNewestFirstPageByPage() throws Exception {
        JsonObject author = TestApp.backend().users.create("13911110001", "小红", "", 2);
        author.addProperty("isCommunityCertification", 1);
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            TestApp.request(author, "POST", "dynamics/v2", "content", "帖子" + i, "contentType", "1");
            // Inserting at index 0 builds the newest-first order, so after the loop the list runs
            // 帖子12 down to 帖子1.
            expected.add(0, "帖子" + i);
        }
        RecyclerView list = openTab(TestApp.backend().users.create("13911110002", "阿强", "", 1), R.id.layout_new, "99");
        TestApp.runUntil(() -> contents(list).size() >= 10);
        // The first load is expected to stop at ten items, which here means 帖子12 down to 帖子3.
        assertEquals(expected.subList(0, 10), contents(list));
        // Scrolling to the last loaded row makes the list fetch the next page, and that page must
        // add exactly the remaining two posts.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestApp.runUntil(() -> contents(list).size() == 12);
        assertEquals(expected, contents(list));
    }
}
