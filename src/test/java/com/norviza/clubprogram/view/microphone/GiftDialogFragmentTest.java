/*
 * Covers the gift sheet opened from a deep link: gifts grouped by scene, and what happens when a
 * send is tried with no diamonds and then with diamonds. The first send opens the recharge dialog,
 * because the balance is 0. After a paid recharge, the default gift is sent. Its uploaded cartoon
 * then shows in place of the sheet, the recipient gets the rose's 10 diamonds as income, and the
 * sheet closes after the animation.
 */
package com.norviza.clubprogram.view.microphone;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Base64;

import app.util.DeepLinkRouter;
import backend.AppRoutes;
import backend.GiftRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GiftDialogFragmentTest {

    /**
     * Gives the view an exact 1080x1920 size so that its lists bind their items before
     * TestApp.texts reads them.
     */
    private static String laidOutTexts(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return TestApp.texts(view);
    }

    @Test
    public void giftsListByScenesSendingWithoutDiamondsOffersRechargeAndAGiftsCartoonPlays() throws Exception {
        // the rose's cartoon: a two-frame 1x1 APNG the operator uploaded
        AppRoutes.FILES.put("rose.png", Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAACGFjVEwAAAACAAAAAPONk3AAAAAaZmNUTAAAAAAAAAABAAAAAQAAAAAAAAAAAAEAZAAAGDbW+gAAAA1JREFUeNpj+M/A8B8ABQAB/1bHLw0AAAAaZmNUTAAAAAEAAAABAAAAAQAAAAAAAAAAAAEAZAAAg0U8LgAAABFmZEFUAAAAAnjaY2Bg+P8fAAMCAf8qJbfHAAAAAElFTkSuQmCC"));
        // The cartoon URL points at the test backend's file route, where the file above was stored
        // under this name.
        GiftRoutes.setCartoon(GiftRoutes.addGift("热门", "玫瑰", 10), TestApp.backend().baseUrl + "files/rose.png");
        GiftRoutes.addGift("热门", "跑车", 520);
        GiftRoutes.addGift("守护", "守护之心", 99);
        JsonObject man = TestApp.backend().users.create("13900000501", "阿龙", "", 1);
        JsonObject woman = TestApp.backend().users.create("13900000502", "小倩", "", 2);
        MainActivity main = TestApp.startMain(man);
        // a "send a gift" link, as a system notification carries it
        FragmentManager fragments = main.getSupportFragmentManager();
        assertTrue(DeepLinkRouter.handleDeepLink(main, fragments, "juyue://action/gift?userid=" + woman.get("userId").getAsString()));
        TestApp.idle();
        Fragment gift = fragments.findFragmentByTag("GiftDialogFragment");
        // The sheet loads its gifts asynchronously; 跑车 appearing shows that the hot scene has
        // loaded.
        TestApp.runUntil(() -> laidOutTexts(gift.getView()).contains("跑车"));
        String texts = laidOutTexts(gift.getView());
        // the first gift of the first scene is picked (its name gives way to the picked look)
        assertTrue(texts.contains("热门") && texts.contains("守护") && !texts.contains("玫瑰") && !texts.contains("守护之心"));

        gift.getView().findViewById(R.id.tv_gift_send).performClick();
        // With a zero balance, the send button opens the recharge dialog instead of sending
        // anything.
        TestApp.runUntil(() -> fragments.findFragmentByTag("RechargeDialogFragment") instanceof RechargeDialogFragment);
        // The server agrees that the balance is 0, so no gift was charged.
        assertTrue(TestApp.request(man, "GET", "users/asset").toString().contains("\"assetDiamond\":\"0\""));

        // with diamonds the rose is sent: its cartoon (the operator's) takes the sheet's place
        TestApp.paidRecharge(man, "6", 60);
        // The sheet is opened again so that it loads the new balance.
        DeepLinkRouter.handleDeepLink(main, fragments, "juyue://action/gift?userid=" + woman.get("userId").getAsString());
        TestApp.idle();
        Fragment again = fragments.findFragmentByTag("GiftDialogFragment");
        TestApp.runUntil(() -> laidOutTexts(again.getView()).contains("跑车"));
        // Sends the default pick, which is the 10-diamond rose.
        again.getView().findViewById(R.id.tv_gift_send).performClick();
        TestApp.runUntil(() -> again.getView().findViewById(R.id.img_cartoon).getVisibility() == View.VISIBLE);
        // The recipient's club income rises by the rose's 10-diamond price.
        assertEquals("10", woman.getAsJsonObject("joinOpenClub").get("incomeDiamond").getAsString());
        // the cartoon plays out, then the sheet closes
        TestApp.runUntil(() -> {
            // Moves the main looper forward one second per check until the animation ends and the
            // sheet is removed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return fragments.findFragmentByTag("GiftDialogFragment") == null;
        });
    }
}
