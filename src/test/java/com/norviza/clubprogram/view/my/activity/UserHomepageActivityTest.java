/*
 * On another user's homepage, the test sets a remark through the edit dialog, then blacklists her
 * through the more dialog and its confirm step. It checks that the blacklist screen lists her,
 * removes her there, and confirms on a freshly opened homepage that the remark was kept. Both
 * helpers wait on asynchronous state before returning, so later steps never act on a page or
 * dialog that is not ready.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.ProfileRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserHomepageActivityTest {

    /**
     * Starts the page through UserHomepageActivity.start and launches the intent that produced. It
     * returns only once the remark TextView has text, which is taken as the profile having loaded.
     */
    private static UserHomepageActivity open(Context from, String userId) {
        UserHomepageActivity.start(from, userId);
        UserHomepageActivity page = TestApp.launch(UserHomepageActivity.class, TestApp.nextStarted());
        TestApp.runUntil(() -> ((TextView) page.findViewById(R.id.tv_user_remark)).getText().length() > 0);
        return page;
    }

    /**
     * Waits for a fragment with the given tag, then casts it; a tagged fragment that is not a
     * DialogFragment fails here with ClassCastException.
     */
    private static DialogFragment dialog(UserHomepageActivity page, String tag) {
        TestApp.runUntil(() -> page.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) page.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void remarkAndBlacklistOfAnotherUserAreSavedListedAndRemoved() throws Exception {
        JsonObject me = TestApp.signIn("13900000002", "阿明", 1);
        JsonObject her = TestApp.backend().users.create("13900000003", "小雨", "", 2);
        // Links the two users in the backend before her page is opened.
        ProfileRoutes.relate(me.get("userId").getAsString(), her.get("userId").getAsString());
        MainActivity main = TestApp.launch(MainActivity.class, TestApp.nextStarted());
        UserHomepageActivity page = open(main, her.get("userId").getAsString());
        TextView remark = page.findViewById(R.id.tv_user_remark);
        // With no remark saved yet, the view shows this placeholder label.
        assertEquals("备注名", remark.getText().toString());

        remark.performClick();
        DialogFragment input = dialog(page, "EditTextInfoDialogFragment");
        ((EditText) input.getView().findViewById(R.id.et_text)).setText("雨雨");
        input.getView().findViewById(R.id.tv_submit).performClick();
        TestApp.runUntil(() -> "雨雨".equals(remark.getText().toString()));

        page.findViewById(R.id.iv_more).performClick();
        dialog(page, "UserMoreDialogFragment").getView().findViewById(R.id.tv_button_blacklist).performClick();
        // The blacklist button leads to a confirm dialog, and the toast that follows the confirm
        // tap marks the add as done.
        TestApp.latestDialog().findViewById(R.id.tv_confirm).performClick();
        TestApp.runUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));

        MyBlackListActivity blacklist = TestApp.launch(MyBlackListActivity.class, new Intent(page, MyBlackListActivity.class));
        RecyclerView list = blacklist.findViewById(R.id.recycleView);
        BaseQuickAdapter<?, ?> blacklisted = (BaseQuickAdapter<?, ?>) list.getAdapter();
        TestApp.runUntil(() -> blacklisted.getData().size() == 1);
        // Measuring and laying out by hand at 1080 by 1920 makes the RecyclerView bind rows;
        // without it getChildAt(0) would find no row to tap.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(TestApp.texts(list).contains("小雨"));
        list.getChildAt(0).findViewById(R.id.tv_remove_blacklist).performClick();
        TestApp.runUntil(() -> blacklisted.getData().isEmpty());

        // Opening the page again reads the remark back from the backend, after both the blacklist
        // add and the removal.
        assertEquals("雨雨", ((TextView) open(main, her.get("userId").getAsString()).findViewById(R.id.tv_user_remark)).getText().toString());
    }
}
