/*
 * Checks a voice call that a VIP man places from a pub chat and pays for by the minute. The
 * woman's voicePrice is 30. She writes to his pub id, so he opens the pub chat under her pub
 * nickname and starts the call from it. After she answers, the test runs the call payment service
 * directly, once right away and again after the main looper has been advanced 61 seconds. The
 * balance goes from 1000 to 970. Hanging up starts CallEndActivity carrying her pub nickname.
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

import shengyi.chat.app.R;
import support.ShadowMicrophone;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMicrophone.class)
public class PubChatActivityVoiceCallTest {

    @Test
    public void aVipManCallsFromThePubPaysEachMinuteAndHangsUp() throws Exception {
        MainActivity main = ClubTests.vipManToMain("13900000911", "阿明");
        JsonObject me = TestApp.backend().users.byMobile("13900000911");
        JsonObject woman = TestApp.backend().users.create("13900000912", "小丽", "", 2);
        // voicePrice 30 drives both the price text "30.00电量/分钟" and the per-minute charge checked
        // below.
        woman.addProperty("voicePrice", "30");
        // his pub order, her reply opens the pub, she writes to his pub id
        String order = ClubTests.pubOrderReplied(me, woman);
        // hisPub is his identity inside the pub, the only id her pub message can target.
        String hisPub = TestApp.request(woman, "GET", "pubs/info", "targetUserId", me.get("userId").getAsString(), "chatOrderId", order)
                .getAsJsonObject("data").get("targetUserId").getAsString();
        TestApp.request(woman, "POST", "pms/pubPmAndEasemob", "targetUserId", hisPub, "content", "喝一杯吗", "chatOrderId", order,
                "easemobContent", "{\"message_type\":\"text\",\"message_content\":{\"text\":\"喝一杯吗\"}}");
        String herPubName = TestApp.request(me, "GET", "pubs/info", "targetUserId", woman.get("userId").getAsString(), "chatOrderId", order)
                .getAsJsonObject("data").get("targetUserNickname").getAsString();

        main.findViewById(R.id.tab_message).performClick();
        TestApp.runUntil(() -> TestApp.texts(main.getWindow().getDecorView()).matches("(?s).*" + herPubName + "\n1\n.*喝一杯吗.*"));
        ClubTests.click(main.getWindow().getDecorView(), herPubName);
        PubChatActivity pub = TestApp.launch(PubChatActivity.class, ClubTests.started(PubChatActivity.class));
        // Both checks must pass: her message is in the rows, and the screen shows her pub
        // nickname.
        TestApp.runUntil(() -> ClubTests.rows(pub).contains("喝一杯吗") && TestApp.texts(pub.getWindow().getDecorView()).contains(herPubName));
        VoiceCallActivity call = TestApp.launch(VoiceCallActivity.class, ClubTests.startCall(pub, "连麦"));
        TestApp.runUntil(() -> TestApp.texts(call.getWindow().getDecorView()).contains("接通语音将支出30.00电量/分钟"));
        ClubTests.peerAnswers(woman);

        // The first run of the payment service leaves his balance at 1000.
        ClubTests.runCallPayService();
        TestApp.runUntil(() -> "1000".equals(me.get("assetDiamond").getAsString()));
        // Advancing the clock 61 seconds puts the call past its first full minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        ClubTests.runCallPayService();
        // The second run charges one minute: 1000 - 30 = 970.
        TestApp.runUntil(() -> "970".equals(me.get("assetDiamond").getAsString()));

        TestApp.tapThrottled(call.findViewById(R.id.btn_hangup_call));
        // The end screen receives her pub nickname, not her real one.
        assertEquals(herPubName, ClubTests.started(CallEndActivity.class).getStringExtra("nickname"));
    }
}
