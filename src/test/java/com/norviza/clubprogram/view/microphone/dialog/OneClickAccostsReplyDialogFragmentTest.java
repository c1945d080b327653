/*
 * Sends one greeting through the one-click accost dialog to the candidate list, under a daily
 * limit of two. Three men exist, so only the two newest receive the greeting, which each finds
 * over IM. The server then reports the day's accosts as used up. The greeting is picked through
 * helpers shared with the start-chat tests.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.AccostRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static com.norviza.clubprogram.view.microphone.fragment.StartChatFragmentTest.openAccosts;
import static com.norviza.clubprogram.view.microphone.fragment.StartChatFragmentTest.pickGreeting;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OneClickAccostsReplyDialogFragmentTest {

    @Test
    public void oneClickGreetsEveryCandidateWithinTheDaysGreetings() throws Exception {
        // A limit of 2 against 3 candidates, so one man must get nothing.
        AccostRoutes.dailyAccosts = 2;
        JsonObject[] men = new JsonObject[3];
        for (int i = 0; i < men.length; i++) {
            // Each man gets a distinct phone number built from the loop index.
            men[i] = TestApp.backend().users.create("1390000112" + i, "男" + i, "", 1);
        }
        JsonObject woman = TestApp.backend().users.create("13900001129", "小雪", "", 2);
        TestApp.request(woman, "POST", "accosttemplates/add", "contentType", "1", "content", "一起聊聊吧");
        AccostRoutes.approveTemplates(woman.get("userId").getAsString());
        // The woman's accost list hosts the one-click button.
        Fragment accosts = openAccosts(woman);

        accosts.getView().findViewById(R.id.tv_one_click_accost).performClick();
        TestApp.idle();
        Fragment dialog = accosts.getChildFragmentManager().findFragmentByTag("OneClickAccostsReplyDialogFragment");
        // the candidates' avatars; the greeting goes to the newest, as many as the day has left
        TestApp.runUntil(() -> dialog.getView().findViewById(R.id.avatar_line1).isShown());
        dialog.getView().findViewById(R.id.tv_accost_text_content).performClick();
        pickGreeting(accosts.getActivity(), "一起聊聊吧");
        TestApp.tapThrottled(dialog.getView().findViewById(R.id.tv_reply));
        TestApp.runUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));

        // men[2] and men[1] are the two newest candidates, which matches the daily limit of 2.
        assertTrue(AccostsReplyDialogFragmentTest.received(men[2], woman).get(0).getStringAttribute("message_content", "").contains("一起聊聊吧"));
        assertTrue(AccostsReplyDialogFragmentTest.received(men[1], woman).get(0).getStringAttribute("message_content", "").contains("一起聊聊吧"));
        // After two sends the limit of 2 is reached, so the quick-accost info reports no accosts
        // left.
        assertTrue(TestApp.request(woman, "GET", "accosts/quickAccostInfo").toString().contains("今日搭讪次数已用完"));
    }
}
