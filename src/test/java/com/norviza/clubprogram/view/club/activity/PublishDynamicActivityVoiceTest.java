/*
 * Checks that a woman can record a voice clip, attach it to a post and publish it. She is set up
 * as community-certified with voice enabled and a certification record, then goes from the dynamic
 * tab to the publish screen and types the text. Recording starts and stops with taps on the
 * dialog's center icon. The main looper is advanced 16 seconds between the two taps, and the test
 * writes the clip file itself. After the post is sent and published, the first feed item must be a
 * voice post whose URL carries the 16-second duration and whose stored file bytes equal the
 * written clip.
 */
package com.norviza.clubprogram.view.club.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

import app.util.FileDirs;
import backend.AppRoutes;
import config.AppConfig;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishDynamicActivityVoiceTest {

    @Test
    public void womanPublishesAVoiceClipSheRecorded() throws Exception {
        JsonObject me = TestApp.backend().users.create("13911190001", "小美", "", 2);
        // These flags and the certification object go on her backend record before sign-in, so the
        // app starts with them.
        me.addProperty("isCommunityCertification", 1);
        me.addProperty("isVoiceOpen", 1);
        JsonObject certification = new JsonObject();
        certification.addProperty("cardNo", "110101199001011234");
        me.add("certification", certification);
        TestApp.signInAs(me);
        MainActivity main = TestApp.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.tab_dynamic).performClick();
        // Idling lets the dynamic tab's content attach before its publish button is clicked.
        TestApp.idle();
        main.findViewById(R.id.iv_publish_dynamic).performClick();
        PublishDynamicActivity publish = TestApp.launch(PublishDynamicActivity.class, TestApp.nextStarted());
        ((EditText) publish.findViewById(R.id.et_dynamic_content)).setText("听听我的声音");

        // The record-audio permission is granted before the tap, so the voice dialog opens without
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        publish.findViewById(R.id.image_add_voice).performClick();
        // Idling commits the dialog fragment, so it can be found by its tag.
        TestApp.idle();
        DialogFragment voice = (DialogFragment) publish.getSupportFragmentManager().findFragmentByTag("DynamicVoiceDialogFragment");
        // The first tap on the center icon starts recording.
        voice.getView().findViewById(R.id.iv_center_icon).performClick();
        // 16 seconds pass while she speaks; the recorder would have written the clip
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // These bytes are compared byte for byte with the upload at the end, so any content works.
        byte[] clip = "ADTS clip".getBytes();
        // The clip is written to the app's audio directory as "/Ateen_Audio.mp3", the path the
        // stop-and-send steps read from.
        try (FileOutputStream out = new FileOutputStream(FileDirs.getAppDir(publish, AppConfig.AUDIO_DIR) + "/Ateen_Audio.mp3")) {
            out.write(clip);
        }
        // The second tap stops recording after the 16 simulated seconds.
        voice.getView().findViewById(R.id.iv_center_icon).performClick();
        TestApp.idle(); // ButterKnife takes one tap a frame
        voice.getView().findViewById(R.id.iv_send_voice).performClick();
        TestApp.runUntil(() -> publish.findViewById(R.id.layout_voice).isShown());
        // Tapping layout_summon submits the post, and the activity finishes once publishing
        // succeeds.
        publish.findViewById(R.id.layout_summon).performClick();
        TestApp.runUntil(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        JsonObject post = TestApp.request(me, "GET", "dynamics/friends").getAsJsonArray("data").get(0).getAsJsonObject();
        // contentType 2 marks the post as a voice post.
        assertEquals(2, post.get("contentType").getAsInt());
        String url = post.get("photo").getAsString();
        // The duration query comes from the 16 seconds advanced while recording.
        assertTrue(url, url.endsWith("?duration=16"));
        // The storage key is the part between "files/" and "?": for ".../files/x.mp3?duration=16"
        // the +6 skips "files/" and gives "x.mp3".
        assertArrayEquals(clip, AppRoutes.FILES.get(url.substring(url.indexOf("files/") + 6, url.indexOf('?'))));
    }
}
