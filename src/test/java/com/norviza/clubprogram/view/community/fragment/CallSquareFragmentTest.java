/*
 * Checks that the call button on a woman's row in the call square starts a voice call to her. The
 * started intent must target VoiceCallActivity with her chat user name, and launching it must
 * store an invite message between the two users. The project's microphone shadow is installed for
 * the whole class.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.ClubTests;
import com.norviza.clubprogram.view.club.activity.VoiceCallActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shengyi.chat.app.R;
import support.ShadowMicrophone;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMicrophone.class)
public class CallSquareFragmentTest {

    @Test
    public void theCallButtonCallsThatWoman() throws Exception {
        JsonObject woman = TestApp.backend().users.create("13911130011", "小丽", "", 2);
        woman.addProperty("isVoiceOpen", 1);
        woman.addProperty("voicePrice", "30");
        MainActivity main = ClubTests.vipManToMain("13911130012", "阿明");
        String me = TestApp.backend().users.byMobile("13911130012").get("userId").getAsString();
        // A one-slot array, because the lambda below may capture only effectively final locals but
        // must keep the list it finds.
        RecyclerView[] list = new RecyclerView[1];
        // Searches again on each poll, because the home and square fragments and their views may
        // not exist yet; a list found once is kept across polls.
        TestApp.runUntil(() -> {
            for (Fragment page : main.getSupportFragmentManager().findFragmentByTag("main_tab_0").getChildFragmentManager().getFragments()) {
                Fragment square = page instanceof CallHomeFragment ? page.getChildFragmentManager().findFragmentByTag("CallSquareFragment") : null;
                list[0] = square != null && square.getView() != null ? square.getView().findViewById(R.id.recycler_view) : list[0];
            }
            // She is the only voice-open woman, so exactly one row is expected.
            return list[0] != null && ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData().size() == 1 && list[0].findViewHolderForAdapterPosition(0) != null;
        });
        list[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_call).performClick();

        Intent call = TestApp.nextStarted();
        assertEquals(VoiceCallActivity.class.getName(), call.getComponent().getClassName());
        // The chat user name is her user id prefixed with "co.user.".
        assertEquals("co.user." + woman.get("userId").getAsString(), call.getStringExtra("username"));
        TestApp.launch(VoiceCallActivity.class, call);
        // The message store is read by her name, then his; some stored message between them must
        // contain "invite".
        TestApp.runUntil(() -> V2TIMManager.getInstance().storedMessages("co.user." + woman.get("userId").getAsString(), "co.user." + me)
                .stream().anyMatch(message -> message.contains("invite")));
    }
}
