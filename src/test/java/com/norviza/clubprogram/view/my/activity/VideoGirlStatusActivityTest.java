/*
 * Reuses ApplyVideoGirlActivityTest's helpers to set up a woman who has passed the voice check and
 * to send a video application. The backend then refuses the application with a reason. The status
 * screen, opened from the my-tab menu entry, must show the refusal heading, the reason label and
 * the reason on separate lines.
 */
package com.norviza.clubprogram.view.my.activity;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.VideoCheckRoutes;
import support.TestApp;

@RunWith(RobolectricTestRunner.class)
public class VideoGirlStatusActivityTest {

    @Test
    public void aRefusedVideoCheckShowsItsReason() throws Exception {
        JsonObject her = ApplyVideoGirlActivityTest.voiceChecked("13900001903");
        MainActivity main = TestApp.startMain(her);
        ApplyVideoGirlActivityTest.apply(main);
        // Passing a reason string makes this review a refusal, and that string must then appear on
        // the status screen.
        VideoCheckRoutes.review(her.get("userId").getAsString(), "视频不清晰");

        VideoGirlStatusActivity status = TestApp.launch(VideoGirlStatusActivity.class, MyTests.openMenu(main, "申请视频女神"));
        TestApp.runUntil(() -> TestApp.texts(status.getWindow().getDecorView()).contains("很抱歉，申请未通过\n审核未通过原因:\n视频不清晰"));
    }
}
