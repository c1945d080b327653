/*
 * Checks that replies to a man's pub order are folded under one "召唤回复" row on the message tab
 * instead of appearing as separate conversations. The man signs in, and a woman replies to his pub
 * order through the shared helper. The message tab must then show the folded row with count 1 and
 * the preview "来啦", but not her nickname. Opening the row lists her with her own count.
 */
package com.norviza.clubprogram.view.club.activity;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class OrderReplyListActivityTest {

    @Test
    public void aReplyToTheMansPubOrderIsFoldedUnderOrderRepliesAndListedThere() throws Exception {
        MainActivity main = ClubTests.signInToMain("13900000301", "阿强", 1);
        // This looks up the backend record of the signed-in man by his user id, so the helper can
        // act on his behalf.
        JsonObject man = TestApp.backend().users.get(MyApplication.getInstance().getUserInfo().getUserId());
        JsonObject woman = TestApp.backend().users.create("13900000302", "小美", "", 2);
        ClubTests.pubOrderReplied(man, woman);
        main.findViewById(R.id.tab_message).performClick();
        TestApp.runUntil(() -> TestApp.texts(main.getWindow().getDecorView()).matches("(?s).*召唤回复\n1\n来啦.*"));
        // This runs after the folded row has appeared, so it shows that her name is kept off the
        // top-level list.
        assertFalse(TestApp.texts(main.getWindow().getDecorView()).contains("小美"));
        ClubTests.click(main.getWindow().getDecorView(), "召唤回复");
        // The click only records the intent; started finds it for launch.
        OrderReplyListActivity list = TestApp.launch(OrderReplyListActivity.class, ClubTests.started(OrderReplyListActivity.class));
        TestApp.runUntil(() -> TestApp.texts(list.getWindow().getDecorView()).contains("小美\n1\n"));
    }
}
