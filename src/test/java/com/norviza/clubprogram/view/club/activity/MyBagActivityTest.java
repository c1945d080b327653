/*
 * Checks that the bag lists both the card won at sign-in and the VIP daily card claimed at app
 * start. The backend is configured with a sign prize and one VIP card per day, and the man is
 * marked VIP. Starting the main screen claims the VIP card, which shows up as the pref
 * manCardVipTime becoming positive, and a sign request then wins the prize card. The bag must hold
 * exactly those two items, and the server must report the VIP card as already claimed today.
 */
package com.norviza.clubprogram.view.club.activity;

import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.ConstantPrefs;
import backend.LoginRoutes;
import backend.SignRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyBagActivityTest {

    @Test
    public void theBagListsTheCardWonAtSignInAndTheVipCardClaimedOnceADay() throws Exception {
        SignRoutes.addPrize("召唤卡", 2);
        // One VIP card per day means the claim at startup uses up today's card.
        LoginRoutes.vipDailyCard = 1;
        JsonObject man = TestApp.backend().users.create("13900001204", "阿亮", "", 1);
        // The VIP flag is set on the backend record before the app starts, so the startup claim
        // applies to him.
        man.addProperty("vip", 1);
        // the phone's clock reads today (Robolectric's starts in 1970, the day of the app's "never claimed")
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        MainActivity main = TestApp.startMain(man);
        // A positive manCardVipTime means the app has finished its VIP card claim, which must
        // happen before the bag is opened.
        TestApp.runUntil(() -> ConstantPrefs.getLong("manCardVipTime") > 0);
        assertEquals(1, TestApp.request(man, "POST", "signShop/sign").get("code").getAsInt());
        MyBagActivity bag = TestApp.launch(MyBagActivity.class, new android.content.Intent(main, MyBagActivity.class));
        RecyclerView list = bag.findViewById(R.id.rv_my_bag);
        // Exactly two entries are expected: the sign-in card and the VIP card.
        TestApp.runUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        // Unspecified measure specs (0) let the list size itself before the fixed layout call.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The full list text is the failure message, so a mismatch shows what the bag actually
        // listed.
        assertTrue(TestApp.texts(list), TestApp.texts(list).contains("召唤卡X1") && TestApp.texts(list).contains("聊天卡X1"));
        // A fresh claim request answers "今日已领取", which proves the app's startup claim was recorded
        // for today.
        assertEquals("今日已领取", TestApp.request(man, "GET", "cards/vip").get("msg").getAsString());
    }
}
