/*
 * Walks a woman through the singer application: she names a song, records a clip and uploads it,
 * adds a song-list photo through the picker, plays the clip back and submits, after which the
 * status screen shows the review text. The activity is built with an ActivityController so the
 * test can pause and resume it around the upload and the gallery. At the end her singer record on
 * the server must hold the song name, a clip URL carrying duration=31 and an uploaded image.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import app.util.FileDirs;
import app.util.PermissionLists;
import config.AppConfig;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplySingerRecordActivityTest {

    @Test
    public void sheRecordsASongAndPicksHerSongListAndHerApplicationWaitsForReview() throws Exception {
        JsonObject woman = TestApp.backend().users.create("13900001381", "小云", "", 2);
        MainActivity main = TestApp.startMain(woman);
        // setup() brings the activity to resumed, and the controller is kept so the test can pause
        // and resume it later.
        ActivityController<ApplySingerRecordActivity> screen = Robolectric.buildActivity(ApplySingerRecordActivity.class, new Intent(main, ApplySingerRecordActivity.class)).setup();
        ApplySingerRecordActivity apply = screen.get();
        TestApp.idle();
        ((EditText) apply.findViewById(R.id.et_content)).setText("小幸运");
        apply.findViewById(R.id.view_start_record).performClick();
        TestApp.idle(); // ButterKnife takes one tap a frame
        // The first tap on the center icon starts recording, and 31 seconds of fake looper time
        // give the take the length that shows up as duration=31 at the end.
        apply.findViewById(R.id.iv_center_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // A small file is written at the recording's path in the app's storage dir, so stopping
        // the recording finds a file to use.
        Files.write(new File(FileDirs.getAppDir(apply, AppConfig.STORAGE_DIR), "Ateen_Audio.mp3").toPath(), new byte[]{1, 2, 3});
        // The second tap stops recording.
        apply.findViewById(R.id.iv_center_icon).performClick();
        TestApp.idle();
        // a take the player can't read (Robolectric's reads none it isn't told of) runs no progress
        apply.findViewById(R.id.iv_center_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // progress is read by reflection from the progress bar and must still be 0 after 3 seconds
        // of playback time.
        assertEquals(0, (int) ReflectionHelpers.getField(apply.findViewById(R.id.progress_bar_play), "progress"));
        // This tap starts the upload of the recorded clip.
        apply.findViewById(R.id.iv_send_voice).performClick();
        // she leaves the app while it uploads, and the clip keeps its length
        screen.pause();
        // The record panel hides once the upload is done, while the screen is still paused.
        TestApp.runUntil(() -> !apply.findViewById(R.id.view_record).isShown());
        screen.resume();

        File photo = new File(apply.getCacheDir(), "songs.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40 by 30 JPEG is written, so the picked photo is an image that can be
            // decoded.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionLists.storagePermissions());
        apply.findViewById(R.id.img_cover).performClick();
        TestApp.nextStarted(); // the picker hands the picked photo to the screen's listener, as the library does
        screen.pause(); // the gallery covers the screen
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(
                LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), photo.getAbsolutePath()))));
        // The photo area shows once the picked image is handled, still while the screen is paused.
        TestApp.runUntil(() -> apply.findViewById(R.id.layout_photo).isShown());
        screen.resume();
        // back from the gallery, her uploaded clip still plays
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(31_000, 0));
        apply.findViewById(R.id.layout_voice).performClick();
        // player is the activity's MediaPlayer field, read by reflection to see that playback
        // really started.
        MediaPlayer clip = ReflectionHelpers.getField(apply, "player");
        assertTrue(clip != null && clip.isPlaying());
        TestApp.idle();
        apply.findViewById(R.id.tv_confirm).performClick();
        SingerStatusActivity status = TestApp.launch(SingerStatusActivity.class, TestApp.nextStarted());
        TestApp.runUntil(() -> MyTests.laidOut(status.getWindow().getDecorView()).contains("审核中"));

        String singer = TestApp.request(woman, "GET", "singers/info").toString();
        // The whole record is the assertion message, so a failure prints it.
        assertTrue(singer, singer.contains("\"songName\":\"小幸运\"") && singer.contains("?duration=31") && singer.contains("singers_images_"));
    }
}
