/*
 * Drives the update flow against the test backend. It publishes version 2.0 with an APK served
 * from the backend's files route, signs in, opens settings from the main screen and taps the about
 * row. The update screen started from there must show the backend's update text. Tapping its
 * button must then download the exact bytes into the cache directory as update_2.0.apk.
 */
package com.norviza.clubprogram.view;

import android.content.Intent;
import android.widget.TextView;

import com.norviza.clubprogram.view.my.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import backend.AppRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CustomActivityTest {

    @Test
    public void aNewerVersionShowsItsUpdateLogAndTheButtonDownloadsTheApk() throws Exception {
        TestApp.backend();
        // These bytes are what the download must reproduce, and their count also serves below as
        // the sign that the file is complete.
        byte[] apk = {80, 75, 3, 4};
        AppRoutes.FILES.put("club-2.apk", apk);
        AppRoutes.VERSION.addProperty("androidLatestVersion", "2");
        AppRoutes.VERSION.addProperty("androidCheckVersion", "2.0");
        // The download URL points back at the same backend, so the file added to FILES above is
        // what the update button fetches.
        AppRoutes.VERSION.addProperty("androidDownloadUrl", TestApp.backend().baseUrl + "files/club-2.apk");
        TestApp.signIn("13900001410", "阿明", 1);
        MainActivity main = TestApp.launch(MainActivity.class, TestApp.nextStarted());
        SettingActivity settings = TestApp.launch(SettingActivity.class, new Intent(main, SettingActivity.class));
        settings.findViewById(R.id.layout_about).performClick();
        CustomActivity update = TestApp.launch(CustomActivity.class, TestApp.nextStarted());
        assertEquals(AppRoutes.VERSION.get("androidUpdateContent").getAsString(), ((TextView) update.findViewById(R.id.tv_info)).getText().toString());

        update.findViewById(R.id.tv_update).performClick();
        File downloaded = new File(update.getCacheDir(), "update_2.0.apk");
        // Waits for both the full length and the button text showing 立即更新 again, so the file is
        // compared only after the download has finished.
        TestApp.runUntil(() -> downloaded.length() == apk.length && "立即更新".equals(((TextView) update.findViewById(R.id.tv_update)).getText().toString()));
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
    }
}
