/*
 * Two skills are added to the backend, and a woman opens her own homepage at the pager's third
 * page, where the skill fragment is expected. Her two skills are listed, and she taps the switch
 * on the top row. The test then polls the backend as a man, up to a ten-second limit, until the
 * skill list for her is not empty. It expects exactly one skill there, the one switched on.
 */
package com.norviza.clubprogram.view.my.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.SkillRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SkillFragmentTest {

    @Test
    public void aSkillSheSwitchesOnHerHomepageIsWhatOthersRead() throws Exception {
        SkillRoutes.addSkill("唱歌", 20, 40);
        SkillRoutes.addSkill("哄睡", 30);
        JsonObject woman = TestApp.backend().users.create("13900001171", "小美", "", 2);
        JsonObject man = TestApp.backend().users.create("13900001172", "阿强", "", 1);
        MainActivity main = TestApp.startMain(woman);
        UserHomepageActivity.start(main, woman.get("userId").getAsString());
        UserHomepageActivity home = TestApp.launch(UserHomepageActivity.class, TestApp.nextStarted());
        // setCurrentItem needs the adapter set, so the wait covers both the pager and its adapter;
        // index 2 is where the test expects SkillFragment.
        TestApp.runUntil(() -> home.findViewById(R.id.view_pager) != null && ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter() != null);
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
        TestApp.idle();
        SkillFragment skills = (SkillFragment) home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SkillFragment).findFirst().get();
        RecyclerView list = skills.getView().findViewById(R.id.recycler_view);
        // her two skills, off at their lowest price
        TestApp.runUntil(() -> list.getAdapter().getItemCount() == 2);
        // Manual measure and layout make the RecyclerView bind rows, so their text can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(TestApp.texts(list).contains("20电量/分钟"));

        // findViewById returns the first match in the laid-out tree, which is the top row's
        // switch.
        list.findViewById(R.id.img_skill_status).performClick();
        // what a man reads on her homepage, once the switch is saved
        JsonArray seen = new JsonArray();
        // Each pass idles the main looper so the app's save can finish, then asks the backend
        // again, sleeping 50 ms between passes. The loop stops at the first non-empty result or
        // after ten seconds; on a timeout, seen stays empty and the size assertion fails.
        for (long end = System.currentTimeMillis() + 10_000; seen.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            TestApp.idle();
            seen = TestApp.request(man, "GET", "chatskills/list", "targetUserId", woman.get("userId").getAsString()).getAsJsonArray("data");
        }
        assertEquals(1, seen.size());
        // The single listed skill must be the one on the top row.
        assertEquals("唱歌", seen.get(0).getAsJsonObject().get("chatSkillName").getAsString());
    }
}
