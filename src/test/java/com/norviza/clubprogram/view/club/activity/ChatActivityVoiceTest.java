/*
 * Checks that a woman with voice enabled can record and send a voice message once ten of her
 * messages have raised the pair's intimacy. After the chat opens, microphone permission and
 * mounted storage are set and voice mode is switched on. A hand-made touch down, a clip written at
 * the recorder's path and a touch up about two seconds later stand in for a press on the talk
 * button. The IM store is then polled for a voice message to the man.
 */
package com.norviza.clubprogram.view.club.activity;

import android.Manifest;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.daltelix.chat.AdapterClient;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.easemob.widget.EaseVoiceRecorderView;
import com.norviza.clubprogram.view.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import shengyi.chat.app.R;
import support.TestApp;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityVoiceTest {

    @Test
    public void aVoiceCertifiedWomanAtVoiceIntimacyRecordsAndSendsAVoiceMessage() throws Exception {
        JsonObject woman = TestApp.backend().users.create("13900000381", "小美", "", 2);
        woman.addProperty("isVoiceOpen", 1);
        JsonObject man = TestApp.backend().users.create("13900000382", "阿强", "", 1);
        MainActivity main = TestApp.startMain(woman);
        TestApp.runUntil(() -> AdapterClient.getInstance().isLoggedIn());
        ChatActivity chat = ClubTests.openChatFromMessageTab(main, man);
        // ten messages of hers (relayed to her devices too) raise their intimacy to the voice level
        for (int i = 0; i < 10; i++) {
            TestApp.request(woman, "POST", "pms/pmAndEasemob", "targetUserId", man.get("userId").getAsString(),
                    "easemobContent", "{\"message_type\":\"text\",\"message_content\":{\"text\":\"第" + i + "条\"}}");
        }
        // 第9条 is the last of indexes 0 to 9, so all ten sends have reached the chat before
        // recording starts.
        TestApp.runUntil(() -> ClubTests.rows(chat).contains("第9条"));
        // the host: a microphone the user allowed, storage mounted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        chat.findViewById(R.id.btn_set_mode_voice).performClick();
        TestApp.idle();
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        long down = SystemClock.uptimeMillis();
        // The up event below reuses this down time, so both events belong to one gesture on the
        // talk button.
        speak.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // the host's recorder writes the clip at the path the app gave it
        String path = ((EaseVoiceRecorderView) chat.findViewById(R.id.voice_recorder)).getVoiceFilePath();
        // Eight bytes beginning with the AMR file header give the recorder's path a file to send,
        // since nothing actually records in the test.
        Files.write(Paths.get(path), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 0, 0});
        // The press is held for 2100 ms of wall-clock time before it is released.
        Thread.sleep(2100);
        speak.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        TestApp.runUntil(() -> V2TIMManager.getInstance().storedMessages("co.user." + man.get("userId").getAsString(),
                "co.user." + woman.get("userId").getAsString()).stream().anyMatch(message -> message.contains("\"voice\"")));
    }
}
