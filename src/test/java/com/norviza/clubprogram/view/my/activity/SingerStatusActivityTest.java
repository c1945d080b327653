/*
 * Checks that a singer application the backend has refused shows its refusal reason on the status
 * screen, and that the resubmit button then starts the recording application form. The backend
 * state is built first (create, apply, review) so the screen reads a refused application when it
 * launches.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.SingerRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SingerStatusActivityTest {

    @Test
    public void aRefusedApplicationShowsTheReasonAndResubmittingOpensTheForm() throws Exception {
        JsonObject woman = TestApp.backend().users.create("13900001391", "小云", "", 2);
        TestApp.request(woman, "POST", "singers/apply", "songName", "小幸运", "songRecording", "http://127.0.0.1/a.mp3");
        // The false flag refuses the application, and the reason passed here must reappear word
        // for word under the reason heading checked below.
        SingerRoutes.review(woman.get("userId").getAsString(), false, "录音不清晰");
        MainActivity main = TestApp.startMain(woman);
        SingerStatusActivity status = TestApp.launch(SingerStatusActivity.class, new Intent(main, SingerStatusActivity.class));
        TestApp.runUntil(() -> MyTests.laidOut(status.getWindow().getDecorView()).contains("很抱歉，申请未通过\n审核未通过原因:\n录音不清晰"));

        // This is a plain click, so the test reads the started activity from the next recorded
        // intent instead of launching it.
        status.findViewById(R.id.tv_re_refund).performClick();
        assertEquals(ApplySingerRecordActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }
}
