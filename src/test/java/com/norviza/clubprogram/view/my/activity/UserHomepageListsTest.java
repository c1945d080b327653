/*
 * A woman with her community flag set posts text through the backend, and a man signs in and opens
 * her homepage. The test finds the posts fragment and waits until its adapter holds one item, then
 * checks that the laid-out list shows the post text.
 */
package com.norviza.clubprogram.view.my.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.my.fragment.UserDynamicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserHomepageListsTest {

    @Test
    public void herHomePageListsHerPosts() throws Exception {
        JsonObject her = TestApp.backend().users.create("13900001414", "小红", "", 2);
        // The flag is set on her JSON object before the post request that follows.
        her.addProperty("isCommunityCertification", 1);
        TestApp.request(her, "POST", "dynamics/v2", "content", "湖边散步", "contentType", "1");
        TestApp.signIn("13900001415", "阿明", 1);
        MainActivity main = TestApp.launch(MainActivity.class, TestApp.nextStarted());
        UserHomepageActivity.start(main, her.get("userId").getAsString());
        UserHomepageActivity page = TestApp.launch(UserHomepageActivity.class, TestApp.nextStarted());
        TestApp.runUntil(() -> "小红".equals(((TextView) page.findViewById(R.id.tv_nick_name)).getText().toString()));
        // The fragment can be listed before its view exists, so the wait requires a view;
        // findViewById below needs one.
        TestApp.runUntil(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UserDynamicFragment && f.getView() != null));
        // The wait above ensures the Optional is present; if several match, the first is used.
        Fragment posts = page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UserDynamicFragment).findFirst().get();
        RecyclerView list = posts.getView().findViewById(R.id.recycler_view);
        // Counts the adapter's data rather than the bound rows, so the wait passes before any
        // layout happens.
        TestApp.runUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertTrue(MyTests.laidOut(list), MyTests.laidOut(list).contains("湖边散步"));
    }
}
