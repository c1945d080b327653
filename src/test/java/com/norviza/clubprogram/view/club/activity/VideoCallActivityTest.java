/*
 * Follows a woman's answered video call with a vip man through to the hang-up. After the engine
 * joins ch_call1, the man's side opens the video order through the backend and joins the channel,
 * and five seconds pass on the main looper's clock. Hanging up must start the end screen with his
 * nickname, release the engine and leave no order in process. A new ring is placed last, to show a
 * fresh call can start afterwards.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoCallActivityTest {

    @Test
    public void aWomanHangsUpAnAnsweredVideoCallItsOrderEndsAndTheNextCallRings() throws Exception {
        ClubTests.signInToMain("13900000921", "小美", 2);
        JsonObject me = TestApp.backend().users.byMobile("13900000921");
        JsonObject peer = ClubTests.vipMan("13900000922", "阿强");
        VideoCallActivity call = ClubTests.answerIncomingCall(peer, VideoCallActivity.class);
        // ch_call1 is also the channel named in the order update below, so the two must match.
        TestApp.runUntil(() -> RtcEngine.current() != null && "ch_call1".equals(RtcEngine.current().channelId));
        // the man's app opens the order with its first minute, and he joins the channel
        TestApp.request(peer, "PUT", "videoorders/update", "targetUserId", me.get("userId").getAsString(), "channelName", "ch_call1");
        RtcEngine.peerJoined(Integer.parseInt(peer.get("userId").getAsString()));
        TestApp.idle();
        // These five seconds let the call run on the main looper's clock before the hang-up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        TestApp.tapThrottled(call.findViewById(R.id.btn_hangup_call));
        assertEquals("阿强", ClubTests.started(CallEndActivity.class).getStringExtra("nickname"));
        assertNull(RtcEngine.current());
        String userId = me.get("userId").getAsString();
        // Her id is sent in the man's query for the order in process; a reply with no videoOrder
        // shows that the hang-up closed the order.
        assertFalse(TestApp.request(peer, "GET", "videoorders/inProcess", "targetUserId", userId).getAsJsonObject("data").has("videoOrder"));
        ClubTests.ring(peer, VideoCallActivity.class);
    }
}
