/*
 * Tests MainActivity after a real login through LoginActivityTest. It covers the fragment each
 * bottom tab shows for male and female accounts, a saved user reopening the app from the splash
 * screen and logging back into IM, and the unread badge on the message tab. logIn creates the
 * account on the test backend, goes through the login screen and launches the MainActivity intent
 * this produces. assertTab clicks a tab, lets the main looper run, then requires exactly one
 * visible fragment in the frame container, of the expected type and with its view created.
 */
package com.norviza.clubprogram.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.view.club.fragment.ClubMessageFragment;
import com.norviza.clubprogram.view.community.activity.VoiceMeetFragment;
import com.norviza.clubprogram.view.community.fragment.CommunityFragment;
import com.norviza.clubprogram.view.login.activity.LoginActivityTest;
import com.norviza.clubprogram.view.microphone.fragment.NewChatSummonFragment;
import com.norviza.clubprogram.view.microphone.fragment.OrderFragment;
import com.norviza.clubprogram.view.my.fragment.MyFragment;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void forgetGlideTag() {
        // Runs after every test, so a tag that TestApp keeps for Glide is cleared before the next
        // test starts.
        TestApp.forgetGlideTag();
    }

    /** An account with this number logs in, which opens the main screen. */
    static MainActivity logIn(String mobile, int sex) throws Exception {
        // The nickname is built from the sex, for example 主页1 for a man, and the third argument is
        // null here.
        TestApp.backend().users.create(mobile, "主页" + sex, null, sex);
        Intent next = LoginActivityTest.logIn(LoginActivityTest.openLogin(), mobile);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return TestApp.launch(MainActivity.class, next);
    }

    private static void assertTab(MainActivity main, int tab, Class<? extends Fragment> type) {
        main.findViewById(tab).performClick();
        TestApp.idle();
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only fragments hosted in R.id.frame count; finding a second visible one fails with
            // the message "two tabs shown".
            if (fragment.isVisible() && fragment.getId() == R.id.frame) {
                assertTrue("two tabs shown", shown == null);
                shown = fragment;
            }
        }
        assertTrue(type.getSimpleName() + " not shown", type.isInstance(shown) && shown.getView() != null);
    }

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        // tab_list depends on sex: sex 1 gets NewChatSummonFragment and sex 2 gets OrderFragment.
        // tab_call shows VoiceMeetFragment for both accounts.
        MainActivity man = logIn("13900000301", 1);
        assertTab(man, R.id.tab_list, NewChatSummonFragment.class);
        assertTab(man, R.id.tab_dynamic, CommunityFragment.class);
        assertTab(man, R.id.tab_message, ClubMessageFragment.class);
        assertTab(man, R.id.tab_my, MyFragment.class);
        assertTab(man, R.id.tab_call, VoiceMeetFragment.class);

        MainActivity woman = logIn("13900000302", 2);
        assertTab(woman, R.id.tab_list, OrderFragment.class);
        assertTab(woman, R.id.tab_call, VoiceMeetFragment.class);
    }

    @Test
    public void savedUserGoesFromTheSplashToMainAndLogsInToImAgain() throws Exception {
        logIn("13900000303", 2).finish();
        // The account is read before logout, so the final wait can require the same account to
        // come back.
        String account = V2TIMManager.getInstance().getLoginUser();
        // the app's process ends, and the IM session with it
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // Idling lets the logout finish before the app is launched again.
        TestApp.idle();

        // For a saved user, the splash screen's next intent must go straight to MainActivity
        // without the login screen.
        Intent next = TestApp.launchApp();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        TestApp.launch(MainActivity.class, next);
        // Passes only when the IM SDK again reports the captured account, which means MainActivity
        // logged in to IM by itself.
        TestApp.runUntil(() -> account.equals(V2TIMManager.getInstance().getLoginUser()));
    }

    @Test
    public void unreadMessageShowsOnTheMessageTab() throws Exception {
        MainActivity main = logIn("13900000304", 1);
        String peer = TestApp.backend().users.create("13900000305", "来信人", null, 2).get("userId").getAsString();
        TextView badge = main.findViewById(R.id.unread_msg_number);
        // The badge starts hidden while there are no unread messages.
        assertEquals(View.GONE, badge.getVisibility());

        // The payload carries the fields the chat parses: a text message_type, the send time in
        // milliseconds as a string, nested message_content, intimacy, and the sender's EaseUser
        // serialized to a JSON string.
        JsonObject text = new JsonObject();
        text.addProperty("text", "你好");
        JsonObject message = new JsonObject();
        message.addProperty("message_type", "text");
        message.addProperty("send_time", String.valueOf(System.currentTimeMillis()));
        message.add("message_content", text);
        message.addProperty("intimacy", "0");
        message.addProperty("message_userinfo", new Gson().toJson(new EaseUser(peer, "来信人", "2", "", "0", "0", "0")));
        // The message is delivered as if sent from the IM account co.user plus the peer's id; the
        // badge must then become visible and read 1.
        V2TIMManager.getInstance().deliverFromPeer("co.user." + peer, message.toString().getBytes(StandardCharsets.UTF_8));
        TestApp.runUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
    }
}
