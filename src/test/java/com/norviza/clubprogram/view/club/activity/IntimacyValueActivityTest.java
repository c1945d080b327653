/*
 * Checks that messages between two users raise their intimacy value. The woman sends the man three
 * text messages through the pms endpoint, and the intimacy page then shows 3°C, one degree per
 * message in this case. The same page also shows the next unlock, voice messages at 10°C.
 */
package com.norviza.clubprogram.view.club.activity;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.TestApp;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IntimacyValueActivityTest {

    @Test
    public void theirMessagesRaiseTheIntimacyTowardsWhatItUnlocks() throws Exception {
        JsonObject man = TestApp.backend().users.create("13900001381", "阿龙", "", 1);
        MainActivity main = ClubTests.signInToMain("13900001382", "小倩", 2);
        // This fetches the backend record of the signed-in woman, so the requests below run as
        // her.
        JsonObject woman = TestApp.backend().users.byMobile("13900001382");
        for (int i = 0; i < 3; i++) {
            TestApp.request(woman, "POST", "pms/pmAndEasemob", "targetUserId", man.get("userId").getAsString(),
                    "easemobContent", "{\"message_type\":\"text\",\"message_content\":{\"text\":\"你好\"}}");
        }
        IntimacyValueActivity.start(main, "", "", man.get("userId").getAsString());
        // start only records the intent; nextStarted hands it to launch.
        IntimacyValueActivity intimacy = TestApp.launch(IntimacyValueActivity.class, TestApp.nextStarted());
        // Three messages give "心动值: 3°C".
        TestApp.runUntil(() -> TestApp.texts(intimacy.getWindow().getDecorView()).contains("心动值: 3°C"));
        assertTrue(TestApp.texts(intimacy.getWindow().getDecorView()).contains("心动值10°C解锁语音消息"));
    }
}
