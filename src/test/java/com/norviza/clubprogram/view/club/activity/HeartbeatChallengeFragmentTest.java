/*
 * Checks that a woman can start the heartbeat challenge from a chat and that the drawn challenge
 * is sent to the man. She opens the challenge wheel dialog in the chat and waits for the single
 * registered challenge to appear. A first play shows the rules, which she dismisses, and a second
 * play posts the challenge into the chat rows and into the man's challenge list on the backend.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.RewardRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatChallengeFragmentTest {

    @Test
    public void aWomanPlaysTheChallengeFromTheChatAndItIsSentToHim() throws Exception {
        // Registering only this challenge means the wheel can only land on "唱一首歌".
        RewardRoutes.addChallenge("唱一首歌", TestApp.backend().baseUrl + "files/sing.png");
        MainActivity main = ClubTests.signInToMain("13900001212", "小柔", 2);
        JsonObject man = TestApp.backend().users.create("13900001213", "阿鹏", "", 1);
        ChatActivity chat = ClubTests.openChatFromMessageTab(main, man);
        chat.findViewById(R.id.tv_heart_beat_challenge).performClick();
        // The wheel's view is kept here, because latestDialog will point at the rules dialog after
        // the first play.
        View wheel = TestApp.latestDialog().getWindow().getDecorView();
        TestApp.runUntil(() -> TestApp.texts(wheel).contains("唱一首歌"));
        wheel.findViewById(R.id.btn_play).performClick(); // the first play shows the rules
        TestApp.latestDialog().dismiss();
        // Idling lets the dismissal finish before the wheel is played again.
        TestApp.idle();
        wheel.findViewById(R.id.btn_play).performClick();
        TestApp.runUntil(() -> ClubTests.rows(chat).contains("唱一首歌"));
        // The backend is queried as the man, which shows that the challenge reached him and did
        // not only appear in her chat.
        assertTrue(TestApp.request(man, "GET", "heartbeatChallenge/list").toString().contains("唱一首歌"));
    }
}
