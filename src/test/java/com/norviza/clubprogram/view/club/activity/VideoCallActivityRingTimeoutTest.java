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

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoCallActivityRingTimeoutTest {

    @Test
    public void anAnsweredCallTheCallerNeverConfirmsEndsAtTheTimeOut() throws Exception {
        ClubTests.signInToMain("13900000941", "小美", 2);
        JsonObject peer = TestApp.backend().users.create("13900000942", "阿强", "", 1);
        VideoCallActivity call = TestApp.launch(VideoCallActivity.class, ClubTests.ring(peer, VideoCallActivity.class));
        // while it rings the callee keeps no timer of its own: the caller's time-out cancels it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertFalse(call.isFinishing());

        // answered: the callee waits the code's 30 s for the caller's confirmation, on the main looper's clock
        call.findViewById(R.id.btn_answer_call).performClick();
        TestApp.runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return call.isFinishing();
        });
        assertNull(RtcEngine.current());
    }
}
