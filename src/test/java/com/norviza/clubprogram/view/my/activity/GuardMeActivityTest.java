/*
 * Follows a guard gift to both sides of the guard relation. The man sends two guard-scene gifts to
 * the woman, and she sees him under 守护我的 with guard value 198. He sees her under 我守护的, and the
 * switch he taps there is read back from her guard list as anonymous. Both users' screens run in
 * one process against one test backend.
 */
package com.norviza.clubprogram.view.my.activity;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.GiftRoutes;
import backend.GuardRoutes;
import shengyi.chat.app.R;
import support.TestApp;

@RunWith(RobolectricTestRunner.class)
public class GuardMeActivityTest {

    @Test
    public void aGuardGiftMakesTheManAGuardTheWomanSeesUnderGuardsOfMine() throws Exception {
        // Two of this gift, valued 99, give the guard value of 198 expected on both screens below.
        int heart = GiftRoutes.addGift(GuardRoutes.SCENE, "守护之心", 99);
        JsonObject man = TestApp.backend().users.create("13900001321", "阿龙", "", 1);
        JsonObject woman = TestApp.backend().users.create("13900001322", "小倩", "", 2);
        TestApp.paidRecharge(man, "98", 1030);
        TestApp.request(man, "POST", "giftTemplates/v6", "giftTemplateId", String.valueOf(heart), "count", "2",
                "targetId", woman.get("userId").getAsString(), "targetType", "1");

        MainActivity main = TestApp.startMain(woman);
        GuardMeActivity guards = TestApp.launch(GuardMeActivity.class, MyTests.openMenu(main, "守护我的"));
        TestApp.runUntil(() -> MyTests.laidOut(guards.getWindow().getDecorView()).contains("阿龙\n守护值：198"));

        // he finds her under 我守护的 and hides his name there
        MainActivity his = TestApp.startMain(man);
        GuardWhoActivity mine = TestApp.launch(GuardWhoActivity.class, MyTests.openMenu(his, "我守护的"));
        TestApp.runUntil(() -> MyTests.laidOut(mine.getWindow().getDecorView()).contains("小倩\n守护值：198"));
        mine.findViewById(R.id.switch_close_call).performClick();
        // The anonymous flag is checked through the woman's own GET of her guard list, not through
        // any screen.
        TestApp.runUntil(() -> MyTests.reads(woman, "guards/getGuardMeUserList", "\"isAnonymous\":1"));
    }
}
