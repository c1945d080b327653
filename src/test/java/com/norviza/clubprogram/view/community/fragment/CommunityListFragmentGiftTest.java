/*
 * Checks that a gift sent on a post from the community feed raises the post's gift count and
 * counts as the author's income. A VIP man who has paid a recharge opens the newest tab and taps
 * the gift button on the author's post. He then sends a gift from the dialog, and the test reads
 * the post, the author's rank value and the man's balance from the backend.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.GiftRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommunityListFragmentGiftTest {

    @Test
    public void giftToAPostCountsOnItAndIsTheAuthorsIncome() throws Exception {
        GiftRoutes.addGift("热门", "玫瑰", 10);
        JsonObject author = TestApp.backend().users.create("13911170001", "小兰", "", 2);
        author.addProperty("isCommunityCertification", 1);
        TestApp.request(author, "POST", "dynamics/v2", "content", "求礼物", "contentType", "1");
        JsonObject man = TestApp.backend().users.create("13911170002", "阿明", "", 1);
        man.addProperty("vip", 1);
        TestApp.paidRecharge(man, "30", 310);
        RecyclerView list = CommunityListFragmentTest.openTab(man, R.id.layout_new, "99");
        TestApp.runUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        TextView gift = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_gift);
        gift.performClick();
        FragmentManager fragments = null;
        // Finds the fragment under main tab 2 that owns this list, because the gift dialog is
        // shown through that fragment's child manager; fragments stays null if none matches.
        for (Fragment page : ((MainActivity) list.getContext()).getSupportFragmentManager().findFragmentByTag("main_tab_2").getChildFragmentManager().getFragments()) {
            fragments = page.getView().findViewById(R.id.recycleView) == list ? page.getChildFragmentManager() : fragments;
        }
        FragmentManager shown = fragments;
        TestApp.runUntil(() -> shown.findFragmentByTag("GiftDialogFragment") != null);
        Fragment dialog = shown.findFragmentByTag("GiftDialogFragment");
        // Waits for the dialog's view and its gift category to load before sending.
        TestApp.runUntil(() -> dialog.getView() != null && TestApp.texts(dialog.getView()).contains("热门"));
        // The only gift added is the rose priced 10, so that is what gets sent.
        dialog.getView().findViewById(R.id.tv_gift_send).performClick();
        // The count on the post's gift button becomes 10, the price of one rose.
        TestApp.runUntil(() -> "10".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_gift)).getText().toString()));

        JsonObject post = TestApp.request(author, "GET", "dynamics/friends").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("10", post.get("receiveDiamond").getAsString());
        // On rank type 3, the author's value for today is 10 as well.
        assertEquals("10", TestApp.request(author, "GET", "ranks/rankByType", "type", "3").getAsJsonObject("data").get("todayUserValue").getAsString());
        // The 310 passed to paidRecharge, less the 10 for the rose, gives 300.
        assertEquals("300", man.get("assetDiamond").getAsString());
    }
}
