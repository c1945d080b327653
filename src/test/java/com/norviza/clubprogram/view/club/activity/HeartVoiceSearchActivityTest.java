/*
 * Checks that the voice search lists only women who have set a voice introduction. Two women are
 * created, but only one sets voiceIntroduce through a PUT to users. The man's search screen must
 * then show her and leave the other woman out.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.TestApp;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class HeartVoiceSearchActivityTest {

    @Test
    public void listsTheWomenWhoRecordedAVoiceIntroduction() throws Exception {
        JsonObject man = TestApp.backend().users.create("13900001214", "阿森", "", 1);
        JsonObject voiced = TestApp.backend().users.create("13900001215", "小音", "", 2);
        TestApp.backend().users.create("13900001216", "小静", "", 2);
        // The intro URL points under the test backend's files path.
        TestApp.request(voiced, "PUT", "users", "voiceIntroduce", TestApp.backend().baseUrl + "files/intro.aac");
        MainActivity main = TestApp.startMain(man);
        HeartVoiceSearchActivity search = TestApp.launch(HeartVoiceSearchActivity.class, new Intent(main, HeartVoiceSearchActivity.class));
        View root = search.getWindow().getDecorView();
        // The root is measured and laid out again on each poll, because list rows only appear
        // after layout and the data may arrive between polls.
        TestApp.runUntil(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return TestApp.texts(root).contains("小音");
        });
        // This is checked only after the voiced woman has appeared, so the list has loaded and
        // leaves out the woman without a voice intro.
        assertFalse(TestApp.texts(root).contains("小静"));
    }
}
