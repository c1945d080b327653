/*
 * Checks that a man with no summon card and no diamonds who submits a summon is refused with the
 * not-enough-balance dialog, and that confirming it opens the recharge dialog. It reuses the
 * summon flow from NewChatSummonFragmentTest.summon and looks both dialogs up by tag in the summon
 * fragment's child fragment manager.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.util.AppUtils;
import backend.OrderRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewChatSummonFragmentRechargeTest {

    @Test
    public void withoutCardOrDiamondsTheServerRefusesAndRechargeOpens() throws Exception {
        JsonObject man = TestApp.backend().users.create("13900000103", "阿明", "", 1);
        // No grantCard call comes before the summon here, unlike the card test, so the submitted
        // order has nothing to pay with.
        FragmentManager dialogs = NewChatSummonFragmentTest.summon(man, "在吗").getChildFragmentManager();
        TestApp.runUntil(() -> dialogs.findFragmentByTag("HoldPartyBalanceNotEnoughDialogFragment") != null);
        HoldPartyBalanceNotEnoughDialogFragment notEnough = (HoldPartyBalanceNotEnoughDialogFragment) dialogs.findFragmentByTag("HoldPartyBalanceNotEnoughDialogFragment");
        // Idling after the dialog appears lets its view be built before the confirm button is
        // looked up in it.
        TestApp.idle();
        notEnough.getView().findViewById(R.id.tv_confirm).performClick();
        // A second idle runs the work that adds the recharge dialog, so the tag lookup below can
        // find it.
        TestApp.idle();
        assertTrue(dialogs.findFragmentByTag("RechargeDialogFragment") instanceof RechargeDialogFragment);
    }
}
