/*
 * Serves the launcher PNG from the backend's file map and creates a user whose avatar URL points
 * at it. The test opens the my tab and waits until the avatar ImageView has been given a drawable.
 * The wait is the only check.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

import backend.AppRoutes;
import backend.Backend;
import shengyi.chat.app.R;
import support.TestApp;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentAvatarTest {

    @Test
    public void theMyTabShowsTheAvatarPhotoTheBackendServes() throws Exception {
        Backend backend = TestApp.backend();
        // a photo the user uploaded earlier (the app's launcher icon)
        AppRoutes.FILES.put("avatar_photo.png", Files.readAllBytes(Paths.get("src/main/res/mipmap/icon_launcher.png")));
        // The avatar URL is the backend's baseUrl joined to files/ and the key stored above, so
        // the image is loaded from that map.
        JsonObject me = backend.users.create("13900000006", "小雨", backend.baseUrl + "files/avatar_photo.png", 2);
        MainActivity main = TestApp.startMain(me);
        main.findViewById(R.id.tab_my).performClick();
        TestApp.idle();
        // The ImageView sits inside the view_avatar container, so it is looked up within that
        // container.
        ImageView avatar = main.findViewById(R.id.view_avatar).findViewById(R.id.iv_avatar);
        TestApp.runUntil(() -> avatar.getDrawable() != null);
    }
}
