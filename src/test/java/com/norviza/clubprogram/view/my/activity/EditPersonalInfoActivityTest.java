/*
 * A single test covers nickname changes on the personal info screen. The title first offers one
 * free change this week, and after a rename it shows a cost of 100 per change. A second rename by
 * a user with no diamonds is refused, and both the backend record and the screen keep the first
 * new name.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EditPersonalInfoActivityTest {

    /**
     * Idling before the click and again before the lookup lets the nickname dialog fragment attach
     * under its tag, so that getView can reach its field and submit button.
     */
    private static void rename(EditPersonalInfoActivity edit, String nickname) {
        TestApp.idle();
        edit.findViewById(R.id.ll_nick_name).performClick();
        TestApp.idle();
        DialogFragment input = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("EditTextInfoDialogFragment");
        ((EditText) input.getView().findViewById(R.id.et_text)).setText(nickname);
        input.getView().findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void onlyTheWeeksFreeNicknameChangeIsFreeAndANewUserCannotPayForMore() throws Exception {
        JsonObject me = TestApp.signIn("13900000009", "阿明", 1);
        MainActivity main = TestApp.launch(MainActivity.class, TestApp.nextStarted());
        EditPersonalInfoActivity edit = TestApp.launch(EditPersonalInfoActivity.class, new Intent(main, EditPersonalInfoActivity.class));
        TextView title = edit.findViewById(R.id.tv_nick_name_title);
        // The free change is offered only after the screen's data has loaded, so the test waits
        // for the title text.
        TestApp.runUntil(() -> "昵称（本周免费修改1次）".equals(title.getText().toString()));
        rename(edit, "小明");
        // Once the free change is used, the title switches to the paid price of 100 per change.
        TestApp.runUntil(() -> "昵称（100电量/次）".equals(title.getText().toString()));
        rename(edit, "明明");
        // The second rename costs 100 that a new user does not have, so it is refused with 余额不足.
        TestApp.runUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // Both the backend record and the shown name keep the first rename after the refusal.
        assertEquals("小明", me.get("nickname").getAsString());
        assertEquals("小明", ((TextView) edit.findViewById(R.id.tv_nick_name)).getText().toString());
    }
}
