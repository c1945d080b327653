/*
 * A vip man gives a gift on the woman's own comment under her post. She posts and comments, one
 * gift is seeded, and the man is made vip 5 and recharged before he opens the detail and taps the
 * comment row's gift button. Once the gift dialog has a selected template he sends. The comment
 * must gain one reply from him naming the gift, addressed to her, while her income rises by 10 and
 * the comments list reports 10 received.
 */
package com.norviza.clubprogram.view.community.activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import backend.GiftRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static com.norviza.clubprogram.view.community.activity.CommunityDetailActivityTest.certifiedWoman;
import static com.norviza.clubprogram.view.community.activity.CommunityDetailActivityTest.comments;
import static com.norviza.clubprogram.view.community.activity.CommunityDetailActivityTest.open;
import static com.norviza.clubprogram.view.community.activity.CommunityDetailActivityTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommunityDetailActivityGiftTest {

    @Test
    public void aVipMansGiftToHerCommentIsHerIncomeAndShowsUnderIt() throws Exception {
        JsonObject her = certifiedWoman("13944440003", "小红");
        String dynamicId = post(her, "湖边散步");
        TestApp.request(her, "POST", "comments/v2", "type", "1", "targetId", dynamicId, "content", "来玩");
        GiftRoutes.addGift("热门", "玫瑰", 10);
        JsonObject man = TestApp.backend().users.create("13944440004", "阿强", "", 1);
        man.addProperty("vip", 5);
        TestApp.paidRecharge(man, "6", 60);
        CommunityDetailActivity detail = open(man, dynamicId);
        RecyclerView list = detail.findViewById(R.id.recycleView);
        TestApp.runUntil(() -> comments(detail).getData().size() == 1);
        // Measuring and laying out give the list its view holders; adapter position 1 is used for
        // the first comment, one past the row before it.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_comment_gift).performClick();
        TestApp.idle();
        Fragment gift = detail.getSupportFragmentManager().findFragmentByTag("GiftDialogFragment");
        // Sending waits until the dialog's private selectedTemplate field, read by reflection, is
        // set.
        TestApp.runUntil(() -> ReflectionHelpers.getField(gift, "selectedTemplate") != null);
        gift.getView().findViewById(R.id.tv_gift_send).performClick();
        // the sender's reply telling of the gift is added under her comment, whose gifts count 10
        TestApp.runUntil(() -> comments(detail).getItem(0).getSecondCommentList().size() == 1);
        assertEquals("送出玫瑰x1", comments(detail).getItem(0).getSecondCommentList().get(0).getContent());
        // shown as a reply to her
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("小红", comments(detail).getItem(0).getSecondCommentList().get(0).getTargetNickname());
        // The 10 matches the price given to the seeded gift. The check reads the user object the
        // backend holds, not a fresh request.
        assertEquals("10", her.getAsJsonObject("joinOpenClub").get("incomeDiamond").getAsString());
        assertTrue(TestApp.request(man, "GET", "comments", "dynamicId", dynamicId).toString().contains("\"receiveDiamond\":\"10\""));
    }
}
