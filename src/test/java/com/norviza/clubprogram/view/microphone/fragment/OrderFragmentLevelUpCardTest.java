/*
 * Checks that a woman who holds a level-up card, granted on the server before her app starts, sees
 * the card's button on her list tab. The test passes once runUntil sees that view shown.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.RewardRoutes;
import shengyi.chat.app.R;
import support.TestApp;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentLevelUpCardTest {

    /** She holds a level-up card when she starts the app again: her list tab offers it. */
    @Test
    public void herHeldCardShowsOnTheListTabAfterARestart() throws Exception {
        JsonObject woman = TestApp.backend().users.create("13900000203", "小雨", "", 2);
        // Because the card is granted before the app starts, the tab must find it in what it loads
        // on opening.
        RewardRoutes.grantLevelUpCard(woman.get("userId").getAsString());
        OrderFragment fragment = OrderFragmentTest.openOrders(woman);
        TestApp.runUntil(() -> fragment.getView().findViewById(R.id.img_to_get_level_two_no_voice).isShown());
    }
}
