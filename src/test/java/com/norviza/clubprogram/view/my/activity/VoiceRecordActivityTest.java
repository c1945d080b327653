package com.norviza.clubprogram.view.my.activity;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecordActivityTest {

    /** Records seconds of voice on the screen: the test writes the file the recorder would. */
    static void record(VoiceRecordActivity record, int seconds) throws Exception {
        record.findViewById(R.id.iv_center_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        record.findViewById(R.id.iv_center_icon).performClick();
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
        VoiceRecordActivity record = TestApp.launch(VoiceRecordActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        record(record, 6);
        record.findViewById(R.id.iv_send_voice).performClick();
        TestApp.runUntil(() -> "提交审核成功".equals(ShadowToast.getTextOfLatestToast()));
        TextView state = main.findViewById(R.id.tv_reason);
        TestApp.runUntil(() -> "认证审核中".equals(state.getText().toString()));

        TagRoutes.approveVoiceCheck(woman.get("userId").getAsString());
        TestApp.runUntil(() -> !main.findViewById(R.id.layout_girl_share).isShown());
        assertEquals(3, MyApplication.getInstance().getUserData().getSkillCheck().getSkillCheckStatus());
        assertEquals(1, MyApplication.getInstance().getUserInfo().getIsVoiceOpen());
    }
}
