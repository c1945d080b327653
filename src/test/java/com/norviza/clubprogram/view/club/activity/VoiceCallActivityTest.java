/*
 * Answers a voice call and checks the call from join to hang-up. The engine must join the invite's
 * channel, and after the peer joins and five seconds pass on the main looper, the timer must show
 * 00:04 or 00:05. Hanging up then opens the end screen with the peer's nickname and finishes the
 * call screen.
 */
package com.norviza.clubprogram.view.club.activity;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import io.agora.rtc2.RtcEngine;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoiceCallActivityTest {

    @Test
    public void anAnsweredCallJoinsTheChannelRunsTheTimerAndEndsWithTheSummary() throws Exception {
        ClubTests.signInToMain("13900000201", "小美", 2);
        JsonObject peer = TestApp.backend().users.create("13900000202", "阿强", "", 1);
        VoiceCallActivity call = ClubTests.answerIncomingVoiceCall(peer);
        // the backend's token joins the channel of the invite
        TestApp.runUntil(() -> RtcEngine.current() != null && "ch_call1".equals(RtcEngine.current().channelId));

        RtcEngine.peerJoined(Integer.parseInt(peer.get("userId").getAsString()));
        TestApp.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The regex, with word bounds, accepts 00:04 or 00:05, so the timer may be one tick behind
        // the five idled seconds.
        assertTrue(TestApp.texts(call.getWindow().getDecorView()).matches("(?s).*\\b00:0[45]\\b.*"));

        Thread.sleep(500); // a tap within 500 ms of the answer is taken for a double tap
        call.findViewById(R.id.btn_hangup_call).performClick();
        assertEquals("阿强", ClubTests.started(CallEndActivity.class).getStringExtra("nickname"));
        assertTrue(call.isFinishing());
    }
}
