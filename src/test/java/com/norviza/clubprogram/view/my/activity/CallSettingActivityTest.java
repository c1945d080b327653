/*
 * Robolectric tests open the call price settings screen against the backend that TestApp runs in
 * the same process, and then check what a caller is charged. Each test signs in a woman, launches
 * MainActivity, and opens CallSettingActivity from it. A man is then created straight in the
 * backend, recharged, and places calls through TestApp.request, so his falling diamond balance
 * shows the price billed. The helper choose is shared by both tests, and the After hook calls
 * TestApp.forgetGlideTag once each test ends.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CallSettingActivityTest {

    @After
    public void forgetGlideTag() {
        TestApp.forgetGlideTag();
    }

    /** Turns the price wheel of the dialog titled title to row index and confirms, as the user does. */
    static void choose(androidx.fragment.app.FragmentActivity screen, String title, int index) throws Exception {
        // A dialog is looked up by the tag equal to its title, and it may not be attached right
        // after the opening click, so the helper waits for the tag to resolve.
        TestApp.runUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(title) != null);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(title);
        // Pending main-looper work runs here so the dialog's view exists before its wheel is
        // looked up.
        TestApp.idle();
        NumberPicker wheel = dialog.getView().findViewById(R.id.wheel_list);
        // The public setValue does not notify value-change listeners. Calling setValueInternal
        // with true through reflection makes the picker report the new row, as a user's scroll
        // would.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(wheel, index, true);
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void aWomansChosenPricesAreKeptAndACallIsChargedAtThem() throws Exception {
        JsonObject her = TestApp.signIn("13900001403", "小雨", 2);
        MainActivity main = TestApp.launch(MainActivity.class, TestApp.nextStarted());
        ActivityController<CallSettingActivity> screen = Robolectric.buildActivity(CallSettingActivity.class, new Intent(main, CallSettingActivity.class)).setup();
        // The price options arrive from a backend reply, so the test waits until the voice list is
        // non-empty before opening its wheel.
        TestApp.runUntil(() -> !screen.get().voicePriceOptions.isEmpty());
        // the system may recreate the screen while her price wheel is open: the wheel closes
        screen.get().findViewById(R.id.layout_voice_price).performClick();
        TestApp.idle();
        // Recreating the activity gives a new instance that must load both option lists again, and
        // the wait below also requires that no voice price dialog survives under its tag.
        CallSettingActivity settings = screen.recreate().get();
        TestApp.runUntil(() -> !settings.voicePriceOptions.isEmpty() && !settings.videoPriceOptions.isEmpty()
                && settings.getSupportFragmentManager().findFragmentByTag("设置连麦价格") == null);
        settings.findViewById(R.id.layout_voice_price).performClick();
        // Row 2 of the voice wheel is expected to store a voicePrice of 30 on her backend record.
        choose(settings, "设置连麦价格", 2);
        // Her JsonObject is the backend's own record, so the wait ends when the settings request
        // has changed it.
        TestApp.runUntil(() -> "30".equals(her.get("voicePrice").getAsString()));
        TestApp.idle();
        settings.findViewById(R.id.layout_video_price).performClick();
        choose(settings, "设置视频价格", 1);
        TestApp.runUntil(() -> "40".equals(her.get("videoPrice").getAsString()));
        // Each switch is clicked once, and both acceptance flags are then expected to read 1.
        settings.findViewById(R.id.switch_video_chat).performClick();
        settings.findViewById(R.id.switch_game_chat).performClick();
        TestApp.runUntil(() -> her.has("isAcceptVideoChat") && her.has("isAcceptGameChat"));
        assertEquals("1 1", her.get("isAcceptVideoChat").getAsInt() + " " + her.get("isAcceptGameChat").getAsInt());

        JsonObject man = TestApp.backend().users.create("13900001404", "阿明", "", 1);
        // He holds 300 diamonds before any call.
        TestApp.paidRecharge(man, "30", 300);
        long balance = 300;
        String herId = her.get("userId").getAsString();
        // A voice call to her takes her price of 30, leaving 270. The video call then takes 40
        // more, leaving 300 - 70 = 230.
        assertEquals(1, TestApp.request(man, "PUT", "voices", "targetUserId", herId).get("code").getAsInt());
        assertEquals(String.valueOf(balance - 30), man.get("assetDiamond").getAsString());
        assertEquals(1, TestApp.request(man, "PUT", "videoorders/update", "targetUserId", herId).get("code").getAsInt());
        assertEquals(String.valueOf(balance - 70), man.get("assetDiamond").getAsString());
    }

    @Test
    public void aNewWomansShownPriceIsWhatHerCallerIsBilled() throws Exception {
        JsonObject her = TestApp.signIn("13900001405", "小雪", 2);
        MainActivity main = TestApp.launch(MainActivity.class, TestApp.nextStarted());
        CallSettingActivity settings = TestApp.launch(CallSettingActivity.class, new Intent(main, CallSettingActivity.class));
        JsonObject man = TestApp.backend().users.create("13900001406", "阿杰", "", 1);
        TestApp.paidRecharge(man, "30", 300);
        TestApp.request(man, "PUT", "voices", "targetUserId", her.get("userId").getAsString());
        // The diamonds the first voice call took, such as 300 - 270 = 30, must equal the price she
        // is shown with "电量/分钟" appended. This holds even though she never picked a price.
        assertEquals(((TextView) settings.findViewById(R.id.tv_voice_price)).getText().toString(),
                (300 - Long.parseLong(man.get("assetDiamond").getAsString())) + "电量/分钟");
    }
}
