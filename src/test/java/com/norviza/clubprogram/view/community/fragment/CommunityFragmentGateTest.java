/*
 * Sends three users through the community tab's publish button, each refused at a different point.
 * tapPublishAs signs a user in, opens the main screen, switches to the community tab and taps
 * publish. After each tap the test checks what was shown and that no screen started. For the VIP
 * man, it checks that the publish screen's payment step stops him.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.PublishDynamicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.dialog.RechargeNoticeDialog;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Who may not publish: men without VIP, women without certification, men without the price of a post. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentGateTest {

    private static MainActivity tapPublishAs(JsonObject user) {
        TestApp.signInAs(user);
        MainActivity main = TestApp.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.tab_dynamic).performClick();
        TestApp.idle();
        main.findViewById(R.id.iv_publish_dynamic).performClick();
        // Lets the tap's dialog, toast or started screen settle before the caller checks it.
        TestApp.idle();
        return main;
    }

    @Test
    public void publishingIsRefusedWithoutVipCertificationOrBalance() throws Exception {
        tapPublishAs(TestApp.backend().users.create("13933330001", "阿强", "", 1));
        assertTrue(TestApp.latestDialog() instanceof RechargeNoticeDialog);
        // getNextStartedActivity removes the queued intent, so each null check covers only the tap
        // just made.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A woman without isCommunityCertification gets the certification toast instead.
        tapPublishAs(TestApp.backend().users.create("13933330002", "小芳", "", 2));
        assertEquals("人脸认证和实名认证审核通过后，解锁全部功能", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        JsonObject vip = TestApp.backend().users.create("13933330003", "阿杰", "", 1);
        vip.addProperty("vip", 1);
        tapPublishAs(vip);
        PublishDynamicActivity publish = TestApp.launch(PublishDynamicActivity.class, TestApp.nextStarted());
        // The button shows the cost of a post: 6 for each publish.
        assertEquals("发布动态，6电量/次", ((android.widget.TextView) publish.findViewById(R.id.tv_summon)).getText().toString());
        ((EditText) publish.findViewById(R.id.et_dynamic_content)).setText("来聊天");
        publish.findViewById(R.id.layout_summon).performClick();
        TestApp.runUntil(() -> publish.getSupportFragmentManager().findFragmentByTag("HoldPartyBalanceNotEnoughDialogFragment") != null);
        // The balance refusal leaves the feed empty, so no post was created.
        assertEquals(0, TestApp.request(vip, "GET", "dynamics/friends").getAsJsonArray("data").size());
    }
}
