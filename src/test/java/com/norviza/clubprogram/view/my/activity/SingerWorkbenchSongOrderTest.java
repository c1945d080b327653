/*
 * Confirms that a newly approved singer's workbench shows her level, per-song price and the song
 * list she applied with, and that tapping the switch row turns ordering from closed to open. The
 * songList parameter in the application is what the workbench's song line reads back.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.SingerRoutes;
import shengyi.chat.app.R;
import support.TestApp;

@RunWith(RobolectricTestRunner.class)
public class SingerWorkbenchSongOrderTest {

    @Test
    public void anApprovedSingerSeesHerLevelAndPriceAndOpensSongOrders() throws Exception {
        JsonObject singer = TestApp.backend().users.create("13900001401", "小云", "", 2);
        TestApp.request(singer, "POST", "singers/apply", "songName", "小幸运", "songRecording", "http://127.0.0.1/a.mp3", "songList", "小幸运");
        SingerRoutes.review(singer.get("userId").getAsString(), true, null);
        MainActivity main = TestApp.startMain(singer);
        SingerWorkbenchActivity workbench = TestApp.launch(SingerWorkbenchActivity.class, new Intent(main, SingerWorkbenchActivity.class));
        View page = workbench.getWindow().getDecorView();
        // The four checks are combined so the wait ends only when the whole page is filled.
        // Ordering reads as closed right after an approving review in this setup.
        TestApp.runUntil(() -> TestApp.texts(page).contains("1级") && TestApp.texts(page).contains("100电量/首")
                && TestApp.texts(page).contains("·点唱作品：小幸运") && TestApp.texts(page).contains("点唱已关闭"));
        // The whole switch row takes the tap. The new state is awaited because the label changes
        // only after the toggle completes.
        workbench.findViewById(R.id.layout_singer_switch).performClick();
        TestApp.runUntil(() -> TestApp.texts(page).contains("点唱已开启"));
    }
}
