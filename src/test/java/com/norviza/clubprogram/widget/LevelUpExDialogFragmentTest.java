/*
 * Drives the level-up experience card end to end. A card the backend grants is opened through a
 * deep link and used with one click, and the same card then shows a running countdown. The helper
 * open() routes the deep link, finds the dialog fragment by its tag and polls until its action
 * button shows the expected label. Each call therefore both reopens the card and checks what state
 * it is in.
 */
package com.norviza.clubprogram.widget;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.DeepLinkRouter;
import backend.RewardRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LevelUpExDialogFragmentTest {

    private static TextView open(MainActivity main, String action) {
        FragmentManager fragments = main.getSupportFragmentManager();
        assertTrue(DeepLinkRouter.handleDeepLink(main, fragments, "juyue://action/vipexperience"));
        TestApp.idle();
        Fragment card = fragments.findFragmentByTag("LevelUpExDialogFragment");
        TextView button = card.getView().findViewById(R.id.tv_action);
        // The label is polled rather than read once, so it can settle after data arrives. If it
        // never equals action, runUntil fails the test after 30 s.
        TestApp.runUntil(() -> action.equals(button.getText().toString()));
        return button;
    }

    @Test
    public void aCardTheOperatorGrantedIsUsedAndCountsDown() throws Exception {
        JsonObject man = TestApp.backend().users.create("13900001207", "阿斌", "", 1);
        RewardRoutes.grantLevelUpCard(man.get("userId").getAsString());
        MainActivity main = TestApp.startMain(man);
        // Waits until the extended user info has loaded and reports status 1 for the granted card,
        // so the dialog opens with the card usable.
        TestApp.runUntil(() -> MyApplication.getInstance().getUserExtInfo() != null
                && MyApplication.getInstance().getUserExtInfo().getLevelUpCardStatus() == 1);
        open(main, "使用2级体验卡").performClick();
        TestApp.runUntil(() -> "升级成功".equals(ShadowToast.getTextOfLatestToast()));
        // Using the card moves its status from 1 to 2.
        assertEquals(2, MyApplication.getInstance().getUserExtInfo().getLevelUpCardStatus());

        TextView running = open(main, "2级体验卡生效中");
        TextView time = ((android.view.View) running.getParent()).getRootView().findViewById(R.id.tv_time_content);
        // Matches 70:mm:ss or 71:mm:ss anywhere in the text, so the seconds or minutes that pass
        // during the test don't break the match.
        TestApp.runUntil(() -> time.getText().toString().matches(".*7[01]:\\d\\d:\\d\\d.*"));
    }
}
