/*
 * Drives the invite screen, opened from the share item on the My tab, which shows the user's
 * invite code. share() lets the screen settle, taps the invite button, waits for the newest
 * showing dialog and taps one target in it. With WeChat not installed, that choice only toasts.
 * Copying puts the share URL with the code on the clipboard, and the QQ choice leaves the screen
 * open. The code can also be copied on its own, and the rule entry opens a dialog holding the rule
 * image.
 */
package com.norviza.clubprogram.wxapi;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.AppRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * The idle() before the tap lets the screen finish loading. The one after lets the chosen
     * action's toast or clipboard write happen before the caller checks it.
     */
    private static void share(WXEntryActivity screen, int target) {
        TestApp.idle();
        screen.findViewById(R.id.img_invite_button).performClick();
        Dialog dialog = TestApp.latestDialog();
        dialog.findViewById(target).performClick();
        TestApp.idle();
    }

    @Test
    public void theShareDialogSaysWhenWeChatIsMissingAndCopiesTheInviteLink() throws Exception {
        JsonObject me = TestApp.signIn("13900001408", "阿明", 1);
        MainActivity main = TestApp.launch(MainActivity.class, TestApp.nextStarted());
        main.findViewById(R.id.tab_my).performClick();
        TestApp.idle();
        main.findViewById(R.id.layout_share_item).performClick();
        WXEntryActivity screen = TestApp.launch(WXEntryActivity.class, TestApp.nextStarted());
        String code = me.get("inviteCode").getAsString();
        assertEquals(code, ((TextView) screen.findViewById(R.id.tv_invite_code)).getText().toString());

        share(screen, R.id.tv_share_wechat);
        // This test registers no resolver for WeChat, so the share reports it missing.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        share(screen, R.id.tv_share_copy_link);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the version data's shareUrl with the invite code added as the code
        // query parameter.
        assertEquals(AppRoutes.VERSION.get("shareUrl").getAsString() + "?code=" + code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        share(screen, R.id.tv_share_qq); // the QQ stand-in answers cancelled: the screen stays
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.layout_copy_invite_code).performClick();
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Clicks are taken only once the main looper has run, so it is idled before the rule entry
        // is tapped.
        TestApp.idle();
        screen.findViewById(R.id.tv_rule_enter).performClick();
        assertTrue(TestApp.latestDialog().findViewById(R.id.img_rule_detail) != null);
    }
}
