/*
 * Edits a man's profile and checks that the edits are saved and read back. The my tab first shows
 * his name, ID and a wallet of 0. He then edits his nickname, confirms his age and changes his
 * avatar through the picture selector's result listener. A fresh my tab must show the new
 * nickname, age 18 and the backend's avatar value. openMyTab, dialog and editNickname each return
 * only after the needed screen or dialog exists, apart from the submit, which the caller waits on.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.my.activity.EditAvatarActivity;
import com.norviza.clubprogram.view.my.activity.EditPersonalInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /**
     * Launches a new MainActivity on each call, so the later call shows whatever user info the app
     * holds at that point.
     */
    private static MainActivity openMyTab() {
        MainActivity main = TestApp.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.tab_my).performClick();
        TestApp.idle();
        return main;
    }

    /**
     * Waits for a fragment with the tag to appear, then casts it to DialogFragment.
     */
    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        TestApp.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Opens the nickname dialog, types the name and submits without waiting; the caller waits for
     * tv_nick_name to change.
     */
    private static void editNickname(EditPersonalInfoActivity edit, String nickname) {
        edit.findViewById(R.id.ll_nick_name).performClick();
        DialogFragment input = dialog(edit, "EditTextInfoDialogFragment");
        ((EditText) input.getView().findViewById(R.id.et_text)).setText(nickname);
        input.getView().findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void myTabShowsTheUserWhoseProfileEditsAreSavedAndReadBack() throws Exception {
        JsonObject me = TestApp.signIn("13900000001", "阿明", 1);
        // Discards the intent signIn started, so the later nextStarted call returns the edit
        // screen's intent.
        TestApp.nextStarted();
        MainActivity main = openMyTab();
        String texts = TestApp.texts(main.getWindow().getDecorView());
        // The window texts are joined by newlines, so the nickname, ID: plus uniqueCode, and the
        // wallet label with 0 each appear as consecutive lines.
        assertTrue(texts, texts.contains("阿明\nID:" + me.get("uniqueCode").getAsString() + "\n") && texts.contains("钱包充值\n0\n"));

        main.findViewById(R.id.tv_edit_data).performClick();
        EditPersonalInfoActivity edit = TestApp.launch(EditPersonalInfoActivity.class, TestApp.nextStarted());
        editNickname(edit, "小明");
        TestApp.runUntil(() -> "小明".equals(((TextView) edit.findViewById(R.id.tv_nick_name)).getText().toString()));
        edit.findViewById(R.id.ll_user_age).performClick();
        // The date dialog is confirmed as it opens, without choosing a date; the final check
        // expects the age that results to be 18.
        dialog(edit, "EditChooseDateDialogFragment").getView().findViewById(R.id.tv_confirm).performClick();
        // The wait reads the same JsonObject signIn returned, so it relies on the backend writing
        // the age into that object.
        TestApp.runUntil(() -> me.has("age"));

        edit.findViewById(R.id.ll_user_avatar).performClick();
        // The avatar screen is started for a result, so its intent comes from
        // getNextStartedActivityForResult.
        Intent toAvatar = shadowOf(edit).getNextStartedActivityForResult().intent;
        EditAvatarActivity avatar = TestApp.launch(EditAvatarActivity.class, toAvatar);
        // Storage permissions are granted before the change tap, so the selector can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.util.PermissionLists.storagePermissions());
        // the gallery ignores taps within 600 ms of the device's start (a Robolectric clock starts at 0)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        avatar.findViewById(R.id.tv_change_avatar).performClick();
        File picked = File.createTempFile("avatar", ".jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        // The file is given as the cut path of the LocalMedia.
        media.setCutPath(picked.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
        // The avatar screen finishes itself once the upload completes, and only then are its
        // result code and result intent read.
        TestApp.runUntil(avatar::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(avatar).getResultCode());
        // The returned avatar extra must equal the avatar value the backend now holds for the
        // user.
        assertEquals(me.get("avatar").getAsString(), shadowOf(avatar).getResultIntent().getStringExtra("avatar"));

        MainActivity later = openMyTab();
        // Waits for the app's cached user info to reach age 18 before reading the new tab's text.
        TestApp.runUntil(() -> MyApplication.getInstance().getUserInfo().getAge() == 18);
        assertTrue(TestApp.texts(later.getWindow().getDecorView()).contains("小明"));
        assertEquals(me.get("avatar").getAsString(), MyApplication.getInstance().getUserInfo().getAvatar());
    }
}
