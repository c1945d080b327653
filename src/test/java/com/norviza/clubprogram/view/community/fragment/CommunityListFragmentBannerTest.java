/*
 * Checks that activities added on the backend appear in the community feed's banner: two are
 * added, a man opens the newest tab, and the banner must hold both.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.DynamicRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommunityListFragmentBannerTest {

    @Test
    public void theFeedShowsTheActivitiesTheOperatorAdded() throws Exception {
        String base = TestApp.backend().baseUrl;
        DynamicRoutes.addActivity(base + "files/share_card.png", "juyue://action/share");
        DynamicRoutes.addActivity(base + "files/share_card.png", "https://club.example/activity/2");
        RecyclerView list = CommunityListFragmentTest.openTab(TestApp.backend().users.create("13911110009", "阿亮", "", 1), R.id.layout_new, "99");
        // The banner is looked up two levels above the list, in the layout that holds both of
        // them.
        Banner<?, ?> banner = ((View) list.getParent().getParent()).findViewById(R.id.banner);
        TestApp.runUntil(() -> banner.getVisibility() == View.VISIBLE);
        // getRealCount counts the two activities, not any extra pages a looping banner adds.
        assertEquals(2, banner.getRealCount());
    }
}
