/*
 * Buys a chat bubble in the dress-up mall, then wears it from the owned list, and checks that the
 * backend user record holds the bubble's image URL as messageDecoration. Fragments are found
 * through MyDressUpActivityTest.page, and each step's success is read from the latest toast.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.my.fragment.DressUpMallBubbleFragment;
import com.norviza.clubprogram.view.my.fragment.MyDressUpBubbleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.DecorationRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyDressUpActivityBubbleTest {

    @Test
    public void aBubbleBoughtInTheMallIsWornAmongTheOwnedOnes() throws Exception {
        // The price of 100 is covered by the 1030 diamonds that openMall recharges.
        DecorationRoutes.addBubble("星河", "http://127.0.0.1/bubble.png", 100, 7);
        JsonObject me = TestApp.backend().users.create("13900001352", "阿明", "", 1);
        DressUpMallActivity mall = MyTests.openMall(me);
        mall.findViewById(R.id.tv_chat_bubble).performClick();
        TestApp.runUntil(() -> MyTests.laidOut(mall.getWindow().getDecorView()).contains("星河"));
        // page returns null until the bubble fragment has a view, so this lookup depends on the
        // wait above.
        View page = MyDressUpActivityTest.page(mall, DressUpMallBubbleFragment.class).getView();
        ((RecyclerView) page.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // With the first bubble selected, tv_go_and_get starts the purchase and the dialog
        // confirms it.
        page.findViewById(R.id.tv_go_and_get).performClick();
        TestApp.latestDialog().findViewById(R.id.tv_confirm).performClick();
        TestApp.runUntil(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));

        // tv_right on the mall opens the owned dress-up screen.
        mall.findViewById(R.id.tv_right).performClick();
        MyDressUpActivity mine = TestApp.launch(MyDressUpActivity.class, TestApp.nextStarted());
        mine.findViewById(R.id.tv_chat_bubble).performClick();
        View owned = MyDressUpActivityTest.page(mine, MyDressUpBubbleFragment.class).getView();
        // Waiting for the bubble's name makes sure the owned list is filled before row 1 is looked
        // up and its use button tapped.
        TestApp.runUntil(() -> MyTests.laidOut(owned).contains("星河"));
        ((RecyclerView) owned.findViewById(R.id.recycler_view)).getChildAt(1).findViewById(R.id.tv_use).performClick();
        TestApp.runUntil(() -> "使用成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("http://127.0.0.1/bubble.png", me.get("messageDecoration").getAsString());
    }
}
