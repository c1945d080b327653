/*
 * Checks the video-call showcase: a woman who accepts video calls is listed with her per-minute
 * price, and tapping her card opens her profile with her user id.
 */
package com.norviza.clubprogram.view.community.activity;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoShowActivityTest {

    @Test
    public void theWomenWhoTakeVideoCallsArePagedWithTheirPriceAndOpenTheirHomepage() throws Exception {
        JsonObject woman = TestApp.backend().users.create("13911140011", "视频小美", "", 2);
        woman.addProperty("isAcceptVideoChat", 1);
        MainActivity main = TestApp.startMain(TestApp.backend().users.create("13911140012", "阿强", "", 1));
        VideoShowActivity show = TestApp.launch(VideoShowActivity.class, new Intent(main, VideoShowActivity.class));
        // The screen's texts are joined with newlines, so this matches the price, the call label
        // and her nickname in that order; no price is set on her here, yet 50 is expected.
        TestApp.runUntil(() -> TestApp.texts(show.getWindow().getDecorView()).contains("50电量/分钟\n视频通话\n视频小美"));
        show.findViewById(R.id.view_user_info).performClick();
        // nextStarted gives the intent the tap started; its targetId must be her user id.
        assertEquals(woman.get("userId").getAsString(), TestApp.nextStarted().getStringExtra("targetId"));
    }
}
