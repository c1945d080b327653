/*
 * Replies by voice to a voice summon. An order of type 2 is created for the woman, and she records
 * about four seconds in the reply dialog. The first send fails, because no recording file exists
 * yet, and shows 发送失败. After bytes are written at the path the dialog holds, the send shows a 4''
 * duration, and replying closes the dialog and counts one reply on the order.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.os.Looper;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.microphone.fragment.OrderFragment;
import com.norviza.clubprogram.view.microphone.fragment.OrderFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import backend.OrderRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoiceOrderReplyDialogFragmentTest {

    @Test
    public void aFailedVoiceUploadIsToldAndTheRecordingThenRepliesToTheVoiceSummon() throws Exception {
        JsonObject man = TestApp.backend().users.create("13900001151", "阿杰", "", 1);
        JsonObject woman = TestApp.backend().users.create("13900001152", "小雪", "", 2);
        String card = OrderRoutes.grantCard(man.get("userId").getAsString(), 5);
        // Type 2 is the voice order shown in her order list with this topic, paid with the card
        // granted above.
        TestApp.request(man, "POST", "chatOrders", "type", "2", "chatTypeId", "1", "cardId", card, "chatTopicName", "听听你的声音");
        OrderFragment orders = OrderFragmentTest.openOrders(woman);
        TestApp.runUntil(() -> TestApp.texts(orders.getView()).contains("听听你的声音"));
        orders.getView().findViewById(R.id.tv_reply_right).performClick();
        TestApp.runUntil(() -> orders.getChildFragmentManager().findFragmentByTag("SummonReplyDialogFragment") != null);
        Fragment reply = orders.getChildFragmentManager().findFragmentByTag("SummonReplyDialogFragment");
        TestApp.idle();
        reply.getView().findViewById(R.id.view_start_record).performClick();
        TestApp.idle();
        // The first tap on the centre icon starts recording and the second stops it; the looper is
        // moved 4 seconds in between.
        reply.getView().findViewById(R.id.iv_center_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        reply.getView().findViewById(R.id.iv_center_icon).performClick();
        TestApp.idle();

        // the recorder wrote nothing yet: the upload fails
        reply.getView().findViewById(R.id.iv_send_voice).performClick();
        TestApp.runUntil(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));
        // then the recording, at the path the app gave the recorder
        Files.write(new File((String) ReflectionHelpers.getField(reply, "recordingPath")).toPath(), new byte[]{1, 2, 3});
        reply.getView().findViewById(R.id.iv_send_voice).performClick();
        TextView uploaded = reply.getView().findViewById(R.id.tv_duration);
        // The recorded 4 seconds show as 4''.
        TestApp.runUntil(() -> "4''".equals(uploaded.getText().toString()));
        TestApp.tapThrottled(reply.getView().findViewById(R.id.tv_reply));
        // A successful reply removes the dialog from its fragment manager.
        TestApp.runUntil(() -> !reply.isAdded());
        // The man's ongoing voice order counts the one reply.
        assertTrue(TestApp.request(man, "GET", "chatOrders/ongoing", "type", "2").toString().contains("\"replyCount\":1"));
    }
}
