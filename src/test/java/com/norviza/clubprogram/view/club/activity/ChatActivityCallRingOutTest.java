/*
 * Checks a voice call that nobody answers: a VIP man calls a woman, and the test waits for the RTC
 * channel join. The main looper is then advanced one second at a time until the call screen
 * finishes. The engine must be gone, and his balance must still read 1030.
 */
package com.norviza.clubprogram.view.club.activity;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import io.agora.rtc2.RtcEngine;
import support.ShadowMicrophone;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMicrophone.class)
public class ChatActivityCallRingOutTest {

    @Test
    public void aCallNobodyAnswersRingsOutAtTheTimeOutUnpaid() throws Exception {
        MainActivity main = ClubTests.vipManToMain("13900000961", "阿明");
        JsonObject me = TestApp.backend().users.byMobile("13900000961");
        JsonObject peer = TestApp.backend().users.create("13900000962", "小丽", "", 2);
        ChatActivity chat = ClubTests.openChatFromMessageTab(main, peer);
        VoiceCallActivity call = TestApp.launch(VoiceCallActivity.class, ClubTests.startCall(chat, "连麦"));
        TestApp.runUntil(() -> RtcEngine.current() != null && RtcEngine.current().channelId != null);

        // Each poll moves the main looper's clock on by one second, so delayed time-out tasks fire
        // without the test hard-coding the time-out length.
        TestApp.runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return call.isFinishing();
        });
        assertNull(RtcEngine.current());
        assertEquals("1030", me.get("assetDiamond").getAsString());
    }
}
