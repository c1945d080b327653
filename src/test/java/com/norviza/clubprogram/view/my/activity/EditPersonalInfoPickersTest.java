/*
 * Drives the profile editor's height and weight pickers under Robolectric and checks that each
 * choice reaches both the backend's user record and the screen. The signed-in user's JsonObject is
 * the record the test backend updates, so polling it with runUntil observes each save. Each picker
 * is opened by a row click and answered through CallSettingActivityTest.choose, one after the
 * other.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EditPersonalInfoPickersTest {

    @Test
    public void theHeightAndWeightPickedAreSavedAndShown() throws Exception {
        JsonObject me = TestApp.signIn("13900001409", "小雨", 2);
        MainActivity main = TestApp.launch(MainActivity.class, TestApp.nextStarted());
        EditPersonalInfoActivity edit = TestApp.launch(EditPersonalInfoActivity.class, new Intent(main, EditPersonalInfoActivity.class));
        TestApp.idle();
        edit.findViewById(R.id.ll_height).performClick();
        // Picking index 30 in the height picker is expected to save 170, as the assertion below
        // checks.
        CallSettingActivityTest.choose(edit, "请选择身高", 30);
        TestApp.runUntil(() -> me.has("height"));
        assertEquals("170", me.get("height").getAsString());
        // Lets the height save and its screen refresh settle before the weight row is tapped.
        TestApp.idle();
        edit.findViewById(R.id.ll_weight).performClick();
        CallSettingActivityTest.choose(edit, "请选择体重", 10);
        TestApp.runUntil(() -> me.has("weight"));
        assertEquals("50", me.get("weight").getAsString());
        // Only the leading number of the weight label is matched, while the height label is
        // compared whole, with its cm suffix.
        TestApp.runUntil(() -> ((TextView) edit.findViewById(R.id.tv_weight_info)).getText().toString().startsWith("50"));
        assertEquals("170cm", ((TextView) edit.findViewById(R.id.tv_height_info)).getText().toString());
    }
}
