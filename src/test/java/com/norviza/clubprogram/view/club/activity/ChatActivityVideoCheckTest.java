/*
 * Checks that a woman whose video check is approved while her app runs can then start a video call
 * from the chat. She submits a check, signs in and opens the chat, and the operator's review
 * through VideoCheckRoutes switches her video on. The app must reload that before startCall, whose
 * wait for the call screen fails the test if it never opens.
 */
package com.norviza.clubprogram.view.club.activity;

import android.Manifest;

import com.daltelix.chat.AdapterClient;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.VideoCheckRoutes;
import support.TestApp;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityVideoCheckTest {

    @Test
    public void herVideoCallFromAChatStartsOnceTheOperatorApprovesHerVideoCheckWhileTheAppRuns() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        JsonObject man = ClubTests.vipMan("13900001951", "阿明");
        JsonObject her = TestApp.backend().users.create("13900001952", "小雪", "", 2);
        // isAcceptVideoChat is set on her backend record before she signs in, so her app loads it
        // with her account.
        her.addProperty("isAcceptVideoChat", 1);
        TestApp.request(her, "POST", "videochecks/submit", "video", "check.mp4");
        MainActivity main = TestApp.startMain(her);
        TestApp.runUntil(() -> AdapterClient.getInstance().isLoggedIn());
        ChatActivity chat = ClubTests.openChatFromMessageTab(main, man);

        VideoCheckRoutes.review(her.get("userId").getAsString(), null);
        TestApp.runUntil(() -> MyApplication.getInstance().getUserInfo().getIsVideoOpen() == 1); // her app reloads her account
        ClubTests.startCall(chat, "视频"); // the video call screen starts, with no toast to apply first
    }
}
