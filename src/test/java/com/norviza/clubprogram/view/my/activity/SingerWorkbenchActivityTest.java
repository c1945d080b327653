/*
 * Approves an applicant on the backend, then checks that the workbench deep link resolves for her
 * and that the workbench's update-song button shows the recording view. The order matters: the
 * link is only handled after the app's extended user info reports singer status 2.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.DeepLinkRouter;
import backend.SingerRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SingerWorkbenchActivityTest {

    @Test
    public void anApprovedSingerReachesHerWorkbenchByTheDeepLinkAndItsSongButtonOpensTheRecorder() throws Exception {
        JsonObject singer = TestApp.backend().users.create("13900000004", "小云", "", 2);
        TestApp.request(singer, "POST", "singers/apply", "songName", "小幸运", "songRecording", "http://127.0.0.1/a.mp3");
        SingerRoutes.review(singer.get("userId").getAsString(), true, null);
        MainActivity main = TestApp.startMain(singer);
        // Waiting here means the deep link is handled only once the user info loaded at start-up
        // has arrived. Status 2 is the value this test expects after an approving review.
        TestApp.runUntil(() -> MyApplication.getInstance().getUserExtInfo() != null && MyApplication.getInstance().getUserExtInfo().getSingerStatus() == 2);
        // handleDeepLink must return true. The activity it starts is then read from the next
        // started intent and launched from that intent, not built directly.
        assertTrue(DeepLinkRouter.handleDeepLink(main, main.getSupportFragmentManager(), "juyue://action/singerWorkbench"));
        Intent next = TestApp.nextStarted();
        assertEquals(SingerWorkbenchActivity.class.getName(), next.getComponent().getClassName());
        SingerWorkbenchActivity workbench = TestApp.launch(SingerWorkbenchActivity.class, next);
        assertTrue(TestApp.texts(workbench.getWindow().getDecorView()).contains("点唱工作台"));

        // The update-song tap should reveal the recording view on the same screen rather than
        // start another activity.
        workbench.findViewById(R.id.tv_update_song).performClick();
        assertEquals(View.VISIBLE, workbench.findViewById(R.id.view_record).getVisibility());
    }
}
