/*
 * Answers an incoming video call from a vip-5 peer and walks the in-call controls, checking each
 * one against the engine's recorded state or the screen. Once the engine has a channel and the
 * peer has joined, taps toggle mute, the camera (which shows the small cover), the camera
 * direction, the swap of the two video surfaces and the beauty panel. Further taps open the gift
 * dialog, the report screen with the peer as target, and the floating window once overlay
 * permission is granted.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import backend.GiftRoutes;
import floatwindow.FloatWindowManager;
import io.agora.rtc2.RtcEngine;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoCallActivityControlsTest {

    @Test
    public void theInCallControlsSetTheEngineAndTheScreen() throws Exception {
        ClubTests.signInToMain("13900000931", "小美", 2);
        JsonObject peer = TestApp.backend().users.create("13900000932", "阿强", "", 1);
        peer.addProperty("vip", 5);
        VideoCallActivity call = ClubTests.answerIncomingCall(peer, VideoCallActivity.class);
        // The engine can exist before it has joined, so both conditions are awaited; reading the
        // engine earlier could catch it with no channel.
        TestApp.runUntil(() -> RtcEngine.current() != null && RtcEngine.current().channelId != null);
        RtcEngine engine = RtcEngine.current();
        // The peer's userId string is parsed to an int for peerJoined, so a non-numeric id would
        // throw here.
        RtcEngine.peerJoined(Integer.parseInt(peer.get("userId").getAsString()));
        TestApp.idle();

        TestApp.tapThrottled(call.findViewById(R.id.ll_mute));
        assertTrue(engine.localAudioMuted);
        TestApp.tapThrottled(call.findViewById(R.id.ll_camera));
        // The camera toggle's screen change is checked after idling the main looper, while the
        // mute flag above is checked at once.
        TestApp.idle();
        assertFalse(engine.localVideoEnabled);
        assertEquals(View.VISIBLE, call.findViewById(R.id.img_small_cover).getVisibility());
        TestApp.tapThrottled(call.findViewById(R.id.ll_revert_camera));
        assertFalse(engine.frontCamera);
        TestApp.tapThrottled(call.findViewById(R.id.ll_surface_layout));
        // After the swap, the remote canvas's view must sit inside the local surface layout.
        assertSame(call.findViewById(R.id.local_surface_layout), engine.remoteCanvas.view.getParent());
        TestApp.tapThrottled(call.findViewById(R.id.btn_beauty));
        assertEquals(View.VISIBLE, call.findViewById(R.id.fu_view).getVisibility());
        // A tap on the big view hides the beauty panel opened just before.
        TestApp.tapThrottled(call.findViewById(R.id.layout_big_view));
        assertEquals(View.GONE, call.findViewById(R.id.fu_view).getVisibility());

        // A gift is seeded before the gift button is tapped, so the dialog has an entry to load.
        GiftRoutes.addGift("热门", "玫瑰", 10);
        TestApp.tapThrottled(call.findViewById(R.id.iv_voice_gift));
        TestApp.idle();
        assertNotNull(call.getSupportFragmentManager().findFragmentByTag("GiftDialogFragment"));
        TestApp.tapThrottled(call.findViewById(R.id.ll_report));
        assertEquals(peer.get("userId").getAsString(), ClubTests.started(ReportActivity.class).getStringExtra("targetUserId"));
        // Overlay permission is granted before the float button is tapped; the check expects the
        // window to be showing right after the tap.
        ShadowSettings.setCanDrawOverlays(true);
        TestApp.tapThrottled(call.findViewById(R.id.btn_call_float));
        assertTrue(FloatWindowManager.getInstance().isShowing());
    }
}
