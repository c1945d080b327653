/*
 * Runs a VIP man's video call from the chat. He is charged at her video price once per minute, the
 * call screen offers a recharge, and hanging up opens CallEndActivity with her nickname. The
 * peer's answer is faked over IM and RTC, and CallPayService is run by hand because Robolectric
 * only records service starts.
 */
package com.norviza.clubprogram.view.club.activity;

import android.Manifest;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityVideoCallTest {

    @Test
    public void aVipManVideoCallsFromTheChatPaysEachMinuteAndHangsUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = ClubTests.vipManToMain("13900000911", "阿明");
        JsonObject me = TestApp.backend().users.byMobile("13900000911");
        JsonObject peer = TestApp.backend().users.create("13900000912", "小丽", "", 2);
        peer.addProperty("videoPrice", "60");
        peer.addProperty("isVideoOpen", 1);
        ChatActivity chat = ClubTests.openChatFromMessageTab(main, peer);
        VideoCallActivity call = TestApp.launch(VideoCallActivity.class, ClubTests.startCall(chat, "视频"));
        ClubTests.peerAnswers(peer);

        ClubTests.runCallPayService();
        // vipMan starts him at 1030 diamonds, so the first charge at the 60 videoPrice leaves 970.
        TestApp.runUntil(() -> "970".equals(me.get("assetDiamond").getAsString()));
        // Advancing the main looper by 61 seconds moves past the first minute before the service
        // runs again, and 970 less 60 gives the expected 910.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        ClubTests.runCallPayService();
        TestApp.runUntil(() -> "910".equals(me.get("assetDiamond").getAsString()));

        TestApp.tapThrottled(call.findViewById(R.id.btn_recharge)); // the man's recharge, from the call
        // The recharge tap must add a fragment tagged RechargeDialogFragment to the call screen.
        TestApp.runUntil(() -> call.getSupportFragmentManager().findFragmentByTag("RechargeDialogFragment") != null);
        TestApp.tapThrottled(call.findViewById(R.id.btn_hangup_call));
        assertEquals("小丽", ClubTests.started(CallEndActivity.class).getStringExtra("nickname"));
    }
}
