/*
 * On a woman's my tab, the voice card opens the recorder and the share card opens the invite page.
 * The recorder's intro text must come from the voiceIntroduce value in AppRoutes.VERSION, and the
 * share screen must show her invite code.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.my.activity.VoiceRecordActivity;
import com.norviza.clubprogram.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.AppRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentCardsTest {

    @Test
    public void voiceCardOpensTheRecorderWithAnIntroTextAndShareCardTheInvitePage() throws Exception {
        JsonObject me = TestApp.signIn("13900000002", "小红", 2);
        MainActivity main = TestApp.launch(MainActivity.class, TestApp.nextStarted());
        main.findViewById(R.id.tab_my).performClick();
        TestApp.idle();

        main.findViewById(R.id.layout_voice_item).performClick();
        VoiceRecordActivity record = TestApp.launch(VoiceRecordActivity.class, TestApp.nextStarted());
        String intro = ((TextView) record.findViewById(R.id.tv_content)).getText().toString();
        // contains allows the shown intro to be part of the configured text, and the isEmpty check
        // is needed because contains with an empty string is always true.
        assertTrue(intro, AppRoutes.VERSION.get("voiceIntroduce").getAsString().contains(intro) && !intro.isEmpty());

        main.findViewById(R.id.layout_share_item).performClick();
        WXEntryActivity share = TestApp.launch(WXEntryActivity.class, TestApp.nextStarted());
        // The invite code is read from the JSON returned by signIn, and the whole window's text
        // must contain it.
        assertTrue(TestApp.texts(share.getWindow().getDecorView()).contains(me.get("inviteCode").getAsString()));
    }
}
