/*
 * Checks the gallery option of the chat's photo sheet. ChatActivityPhotoTest.photoSheet prepares
 * the woman and man and their photo sheet, storage permissions are granted, and tapping
 * tv_normal_pic must start the picture selector. The picked photo is then passed by hand to the
 * result listener registered in SelectorProviders. ChatActivityPhotoTest.imageSent checks that the
 * image was sent between the two.
 */
package com.norviza.clubprogram.view.club.activity;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import app.util.PermissionLists;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityGalleryPhotoTest {

    @Test
    public void atThePictureIntimacyAPhotoPickedFromTheGalleryIsUploadedAndSent() throws Exception {
        JsonObject woman = TestApp.backend().users.create("13900000393", "小美", "", 2);
        JsonObject man = TestApp.backend().users.create("13900000394", "阿强", "", 1);
        ChatActivityPhotoTest.photoSheet(woman, man);
        // Storage permissions are granted before the tap, so the picker starts without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionLists.storagePermissions());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores taps within 0.6 s
        TestApp.latestDialog().findViewById(R.id.tv_normal_pic).performClick();
        // The selector itself is not run; only the intent that starts it is checked.
        assertEquals(PictureSelectorSupporterActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        // the picker hands the picked photo to the chat's result listener, as the library does
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(
                Collections.singletonList(LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), ChatActivityPhotoTest.photo().getAbsolutePath()))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the chat uploads the pick half a second later
        ChatActivityPhotoTest.imageSent(woman, man);
    }
}
