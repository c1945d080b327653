/*
 * Two tests of the voice recording screen share the record helper. The first sends a voice check
 * from the my tab and sees it pending review. After backend approval, it expects skill check
 * status 3 and voice open 1. The second leaves the screen in the middle of a recording and checks
 * that the next full recording still ends with the send button shown. TestApp.forgetGlideTag runs
 * after each test.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.util.FileDirs;
import backend.TagRoutes;
import config.AppConfig;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecordActivityTest {

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void forgetGlideTag() {
        TestApp.forgetGlideTag();
    }

    /** Records seconds of voice on the screen: the test writes the file the recorder would. */
    static void record(VoiceRecordActivity record, int seconds) throws Exception {
        // The first tap starts recording, idleFor moves the main looper's clock forward by the
        // given seconds so time-based UI steps run, and the second tap stops it.
        record.findViewById(R.id.iv_center_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        record.findViewById(R.id.iv_center_icon).performClick();
        // No real recorder runs, so this three-byte file is written after the stop tap, at the
        // name and directory the screen reads.
        Files.write(new File(FileDirs.getAppDir(record, AppConfig.RECORD_DIR), "Ateen_Audio.mp3").toPath(), new byte[]{1, 2, 3});
        TestApp.idle();
    }

    @Test
    public void voiceCheckSentFromTheMyTabWaitsForReviewAndItsApprovalOpensVoiceTaking() throws Exception {
        JsonObject woman = TestApp.backend().users.create("13900001141", "小雅", "", 2);
        MainActivity main = TestApp.startMain(woman);
        main.findViewById(R.id.tab_my).performClick();
        TestApp.idle();
        View voiceCheck = main.findViewById(R.id.layout_voice_item);
        TestApp.runUntil(voiceCheck::isShown);
        voiceCheck.performClick();
        // The recorder is started for a result, so the intent comes from
        // getNextStartedActivityForResult.
        VoiceRecordActivity record = TestApp.launch(VoiceRecordActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        // The recording is six seconds long, and that length is what gets sent.
        record(record, 6);
        record.findViewById(R.id.iv_send_voice).performClick();
        TestApp.runUntil(() -> "提交审核成功".equals(ShadowToast.getTextOfLatestToast()));
        TextView state = main.findViewById(R.id.tv_reason);
        TestApp.runUntil(() -> "认证审核中".equals(state.getText().toString()));

        TagRoutes.approveVoiceCheck(woman.get("userId").getAsString());
        // The share layout going hidden is the sign that the approval reached the tab; the two
        // assertions then read the app's cached user data.
        TestApp.runUntil(() -> !main.findViewById(R.id.layout_girl_share).isShown());
        assertEquals(3, MyApplication.getInstance().getUserData().getSkillCheck().getSkillCheckStatus());
        assertEquals(1, MyApplication.getInstance().getUserInfo().getIsVoiceOpen());
    }

    @Test
    public void leavingTheScreenMidRecordingStopsItAndTheNextTapRecordsAfresh() throws Exception {
        TestApp.signIn("13900001143", "小雅", 2);
        ActivityController<VoiceRecordActivity> screen = Robolectric.buildActivity(VoiceRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoiceRecordActivity.class)).setup();
        VoiceRecordActivity record = screen.get();
        record.findViewById(R.id.iv_center_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Pausing and resuming acts as leaving and coming back mid-recording; the record call
        // below then needs its first tap to start a new recording.
        screen.pause().resume();

        record(record, 6);
        // The send button is expected to be shown once a recording is complete.
        assertTrue(record.findViewById(R.id.iv_send_voice).isShown());
    }
}
