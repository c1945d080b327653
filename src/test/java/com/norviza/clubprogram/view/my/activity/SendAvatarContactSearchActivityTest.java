/*
 * Checks that a woman asking a related user to light a gift on her wall sees him listed with 求点亮
 * and that tapping it sends the request. ProfileRoutes.relate links the two users so he appears
 * among her contacts, and startGift opens the contact screen for the gift id.
 */
package com.norviza.clubprogram.view.my.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.GiftRoutes;
import backend.ProfileRoutes;
import shengyi.chat.app.R;
import support.TestApp;

@RunWith(RobolectricTestRunner.class)
public class SendAvatarContactSearchActivityTest {

    @Test
    public void sheAsksAFriendSheChatsWithToLightAGiftOfHerWall() throws Exception {
        int car = GiftRoutes.addGift("热门", "跑车", 520);
        JsonObject woman = TestApp.backend().users.create("13900001451", "小倩", "", 2);
        JsonObject man = TestApp.backend().users.create("13900001452", "阿龙", "", 1);
        ProfileRoutes.relate(woman.get("userId").getAsString(), man.get("userId").getAsString());
        MainActivity main = TestApp.startMain(woman);

        SendAvatarContactSearchActivity.startGift(main, car);
        SendAvatarContactSearchActivity friends = TestApp.launch(SendAvatarContactSearchActivity.class, TestApp.nextStarted());
        TestApp.runUntil(() -> MyTests.laidOut(friends.getWindow().getDecorView()).contains("阿龙\n求点亮"));
        RecyclerView list = friends.findViewById(R.id.rv_invite_record_list);
        // findViewHolderForAdapterPosition needs the list to be laid out, which the wait above has
        // already done.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_send).performClick();
        TestApp.runUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
