/*
 * Opens a woman's message tab and checks three things. The notification banner stays hidden, and
 * turning on the anti-harassment switch makes the backend refuse a man's template accost with its
 * message. The service entry starts the web view with the customer service address. A second start
 * of the main screen for the same account must then show the switch still on.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.MessageRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClubMessageFragmentTest {

    @Test
    public void antiHarassmentRefusesAccostsAndIsKeptAndTheServiceEntryOpensItsPage() throws Exception {
        JsonObject me = TestApp.backend().users.create("13900000341", "小美", "", 2);
        JsonObject man = TestApp.backend().users.create("13900000342", "阿强", "", 1);
        MainActivity main = TestApp.startMain(me);
        main.findViewById(R.id.tab_message).performClick();
        TestApp.idle();
        // notifications are on, so the banner asking to turn them on stays hidden
        assertFalse(main.findViewById(R.id.tv_open_notice).isShown());
        main.findViewById(R.id.img_prevent_accost).performClick();
        // The whole window's text is searched, so the status label may sit anywhere on the screen.
        TestApp.runUntil(() -> TestApp.texts(main.getWindow().getDecorView()).contains("防骚扰已开启"));
        // accosts to her are refused from now on
        assertEquals("对方已开启防骚扰", TestApp.request(man, "POST", "pms/accostWithTemplate",
                "targetUserId", me.get("userId").getAsString()).get("msg").getAsString());

        main.findViewById(R.id.tv_service).performClick();
        // nextStarted takes the intent this click started; the component name and the url extra
        // identify the page.
        Intent page = TestApp.nextStarted();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(MessageRoutes.customerServiceUrl, page.getStringExtra("url"));

        // the switch is the account's: the next launch shows it on
        MainActivity again = TestApp.startMain(me);
        again.findViewById(R.id.tab_message).performClick();
        TestApp.idle();
        assertTrue(TestApp.texts(again.getWindow().getDecorView()).contains("防骚扰已开启"));
    }
}
