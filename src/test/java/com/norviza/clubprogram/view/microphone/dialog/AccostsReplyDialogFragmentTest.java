/*
 * Tests accosting from a user's homepage under a daily limit of one, and reading what the
 * recipient receives over IM. accost drives one send: it opens the dialog, feeds in the picked
 * greeting as an activity result, and waits out the send button's tap guard. The first send
 * succeeds and the second hits the daily limit. received then signs in as the recipient and loads
 * the sender's messages from the local store, and exactly one greeting is found. The other accost
 * tests use received as well.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daltelix.AdapterCallBack;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.wrapper.AdapterValueCallback;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.chat2.ChatHelper;
import backend.AccostRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccostsReplyDialogFragmentTest {

    /** Opens the accost dialog on the homepage, picks the greeting as the template list returns it, and sends. */
    private static void accost(UserHomepageActivity home, String greeting) {
        // Opens the accost dialog, whose fragment tag is SummonReplyDialogFragment.
        home.findViewById(R.id.view_accosts).performClick();
        TestApp.idle();
        Fragment accost = home.getSupportFragmentManager().findFragmentByTag("SummonReplyDialogFragment");
        accost.getView().findViewById(R.id.tv_accost_text_content).performClick();
        // Tapping the greeting starts a picker activity for a result; its reply is simulated with
        // a type, a template id and the greeting text.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("type", 1).putExtra("templateId", 1).putExtra("content", greeting));
        TestApp.idle();
        assertEquals(greeting, ((TextView) accost.getView().findViewById(R.id.tv_accost_text_content)).getText().toString());
        // the send button ignores taps within 500 ms of the last one
        long later = System.currentTimeMillis() + 600;
        // Waits on the wall clock rather than the looper, because the send guard compares real
        // times.
        TestApp.runUntil(() -> System.currentTimeMillis() > later);
        accost.getView().findViewById(R.id.tv_reply).performClick();
    }

    @Test
    public void accostDeliversTheApprovedGreetingAsOftenAsTheDayAllows() throws Exception {
        // Allows one accost per day, so the second send below must be refused.
        AccostRoutes.dailyAccosts = 1;
        JsonObject man = TestApp.backend().users.create("13900000601", "阿东", "", 1);
        JsonObject woman = TestApp.backend().users.create("13900000602", "小雨", "", 2);
        // A voice introduction with a duration parameter, served by the test backend's file route.
        woman.addProperty("voiceIntroduce", TestApp.backend().baseUrl + "files/intro.mp3?duration=8");
        TestApp.request(man, "POST", "accosttemplates/add?contentType=1&content=%E4%BD%A0%E5%A5%BD%E5%91%80");
        // Templates must be approved before they can be picked.
        AccostRoutes.approveTemplates(man.get("userId").getAsString());
        MainActivity main = TestApp.startMain(man);
        UserHomepageActivity.startAccost(main, woman.get("userId").getAsString(), true);
        UserHomepageActivity home = TestApp.launch(UserHomepageActivity.class, TestApp.nextStarted());
        // The accost entry shows only after the homepage has loaded.
        TestApp.runUntil(() -> home.findViewById(R.id.view_accosts).isShown());

        accost(home, "你好呀");
        TestApp.runUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second identical accost exceeds the daily limit of 1.
        accost(home, "你好呀");
        TestApp.runUntil(() -> "今日搭讪次数已用完".equals(ShadowToast.getTextOfLatestToast()));

        // she finds the greeting from him when she signs in
        List<AdapterMessage> received = received(woman, man);
        // Only one message arrives even though two sends were tried.
        assertEquals(1, received.size());
        assertTrue(received.get(0).getStringAttribute("message_content", "").contains("你好呀"));
    }

    /** The IM messages from sender that receiver finds when she signs in (the signed-in user signs out first). */
    public static List<AdapterMessage> received(JsonObject receiver, JsonObject sender) {
        List<AdapterMessage> received = new ArrayList<>();
        // signing out as the app does on logout
        ChatHelper.getInstance().logout(null);
        // IM accounts are the user id with the co.user. prefix, signed in with the userSig that
        // the test backend issued.
        AdapterClient.getInstance().login("co.user." + receiver.get("userId").getAsString(), receiver.get("userSig").getAsString(), new AdapterCallBack() {
            @Override
            public void onSuccess() {
                // Loads at most 10 stored messages from the sender's conversation.
                AdapterClient.getInstance().chatManager().loadMsgFromDbByUserId("co.user." + sender.get("userId").getAsString(), 10, new AdapterValueCallback<List<AdapterMessage>>() {
                    @Override
                    public void onSuccess(List<AdapterMessage> messages) {
                        received.addAll(messages);
                    }

                    @Override
                    public void onError(int code, String error) {
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        // The callbacks finish asynchronously, so this waits until at least one message is loaded.
        TestApp.runUntil(() -> !received.isEmpty());
        return received;
    }
}
