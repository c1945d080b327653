/*
 * Checks a video call that the caller cancels: a VIP man calls a woman who has video open and
 * hangs up once the RTC channel is joined. The call screen must finish, the current RtcEngine must
 * be gone, and his balance must still read 1030.
 */
package com.norviza.clubprogram.view.club.activity;

import android.Manifest;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.agora.rtc2.RtcEngine;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityCallCancelTest {

    @Test
    public void aVideoCallTheCallerCancelsWhileItRingsEndsUnpaid() throws Exception {
        // Camera and microphone are granted before the call starts, so the video call screen opens
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = ClubTests.vipManToMain("13900000981", "阿明");
        JsonObject me = TestApp.backend().users.byMobile("13900000981");
        JsonObject peer = TestApp.backend().users.create("13900000982", "小丽", "", 2);
        peer.addProperty("isVideoOpen", 1);
        ChatActivity chat = ClubTests.openChatFromMessageTab(main, peer);
        VideoCallActivity call = TestApp.launch(VideoCallActivity.class, ClubTests.startCall(chat, "视频"));
        // Waits until the engine has joined a channel, so the hang-up cancels a call that is
        // ringing rather than one still being set up.
        TestApp.runUntil(() -> RtcEngine.current() != null && RtcEngine.current().channelId != null);

        TestApp.tapThrottled(call.findViewById(R.id.btn_hangup_call_out));
        TestApp.runUntil(call::isFinishing);
        assertNull(RtcEngine.current());
        assertEquals("1030", me.get("assetDiamond").getAsString());
    }
}
