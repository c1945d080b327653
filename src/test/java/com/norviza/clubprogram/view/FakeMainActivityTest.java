/*
 * Checks the guest home screen. A female user with voice open and a voice intro URL is created on
 * the backend, and her name must appear in the list once it loads. Tapping her row opens a dialog,
 * and its confirm button must start LoginActivity and set the not-first-in flag.
 */
package com.norviza.clubprogram.view;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AppUtils;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FakeMainActivityTest {

    @Test
    public void guestSeesVoiceUsersAndAnyTapAsksForConsentThenLogin() throws Exception {
        JsonObject singer = TestApp.backend().users.create("13800000001", "小雨", "", 2);
        singer.addProperty("isVoiceOpen", 1);
        singer.addProperty("voiceIntroduce", TestApp.backend().baseUrl + "files/intro.mp3?duration=15");
        FakeMainActivity activity = TestApp.launch(FakeMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), FakeMainActivity.class));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestApp.runUntil(() -> list.getAdapter().getItemCount() == 1);
        // Measuring and laying out the RecyclerView creates its child views; without them, the
        // text search and getChildAt(0) would find nothing.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(TestApp.texts(list).contains("小雨"));

        list.getChildAt(0).performClick();
        TestApp.latestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        // Confirming the dialog is what records the not-first-in flag, checked here after the
        // login screen was started.
        assertTrue(AppUtils.isNotFirstIn());
    }
}
