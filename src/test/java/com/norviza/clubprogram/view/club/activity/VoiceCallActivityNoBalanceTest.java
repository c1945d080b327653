/*
 * A newly created man with no recharge answers a voice call from a woman. The test waits for the
 * 余额不足 toast, then for the call screen to finish, and checks that no engine is left.
 */
package com.norviza.clubprogram.view.club.activity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.agora.rtc2.RtcEngine;
import support.TestApp;

import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class VoiceCallActivityNoBalanceTest {

    @Test
    public void aNewManAnsweringACallIsRefusedHisTokenAndTheCallEnds() throws Exception {
        ClubTests.signInToMain("13900000211", "阿明", 1);
        JsonObject peer = TestApp.backend().users.create("13900000212", "小丽", "", 2);
        VoiceCallActivity call = ClubTests.answerIncomingVoiceCall(peer);
        TestApp.runUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        TestApp.runUntil(call::isFinishing);
        assertNull(RtcEngine.current());
    }
}
