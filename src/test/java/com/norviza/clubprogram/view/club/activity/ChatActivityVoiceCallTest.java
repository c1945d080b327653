/*
 * Runs a VIP man's voice call (连麦) from the chat with ShadowMicrophone installed. He is charged at
 * her voice price once per minute, and handsfree switches the engine's audio route and shows
 * 扬声器已开. Mute mutes local audio, and hanging up opens CallEndActivity with her nickname.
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
import shengyi.chat.app.R;
import support.ShadowMicrophone;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMicrophone.class)
public class ChatActivityVoiceCallTest {

    @Test
    public void aVipManCallsFromTheChatPaysEachMinuteAndHangsUp() throws Exception {
        MainActivity main = ClubTests.vipManToMain("13900000901", "阿明");
        JsonObject me = TestApp.backend().users.byMobile("13900000901");
        JsonObject peer = TestApp.backend().users.create("13900000902", "小丽", "", 2);
        peer.addProperty("voicePrice", "30");
        ChatActivity chat = ClubTests.openChatFromMessageTab(main, peer);
        VoiceCallActivity call = TestApp.launch(VoiceCallActivity.class, ClubTests.startCall(chat, "连麦"));
        ClubTests.peerAnswers(peer);

        ClubTests.runCallPayService();
        // The 1030 diamonds from vipMan less the 30 voicePrice give 1000 after the first charge.
        TestApp.runUntil(() -> "1000".equals(me.get("assetDiamond").getAsString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        ClubTests.runCallPayService();
        // After the looper advances 61 seconds, the second charge of 30 brings 1000 down to 970.
        TestApp.runUntil(() -> "970".equals(me.get("assetDiamond").getAsString()));

        TestApp.tapThrottled(call.findViewById(R.id.iv_handsfree));
        // Both the engine's reported route and the on-screen text are waited for, so the state and
        // the label must agree.
        TestApp.runUntil(() -> RtcEngine.current().audioRoute == 3 && TestApp.texts(call.getWindow().getDecorView()).contains("扬声器已开"));
        TestApp.tapThrottled(call.findViewById(R.id.iv_mute));
        assertTrue(RtcEngine.current().localAudioMuted);
        TestApp.tapThrottled(call.findViewById(R.id.btn_hangup_call));
        assertEquals("小丽", ClubTests.started(CallEndActivity.class).getStringExtra("nickname"));
    }
}
