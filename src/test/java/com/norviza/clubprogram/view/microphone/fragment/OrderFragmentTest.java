/*
 * Holds the helpers the order-tab tests share and a test of a woman answering a man's summon.
 * publishOrder creates an order through the server with a newly granted card, openOrders starts
 * her app and switches to the list tab once her daily reply count is loaded, and bigText reads the
 * tab's main text. The test takes the order, checks that one reply is spent, attaches a gallery
 * photo and replies. It then confirms that the server counts the reply and that the IM store holds
 * an image message between the two users.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.application.MyApplication;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.norviza.clubprogram.view.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import app.util.PermissionLists;

import backend.OrderRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

    /** A man with a summon card publishes an order through his app's call. */
    public static void publishOrder(JsonObject man, String text) throws Exception {
        // Each call grants a new card, so the same man can publish several orders; the returned
        // card id is put into the request.
        String card = OrderRoutes.grantCard(man.get("userId").getAsString(), 2);
        // The topic text is URL-encoded because it travels as a query parameter.
        TestApp.request(man, "POST", "chatOrders?type=0&chatTypeId=1&cardId=" + card
                + "&chatTopicName=" + URLEncoder.encode(text, "UTF-8"));
    }

    /** The woman's list tab, once her counts of today are loaded. */
    public static OrderFragment openOrders(JsonObject woman) {
        MainActivity main = TestApp.startMain(woman);
        // Waiting for a positive remaining count means her user data has arrived from the server
        // before the tab opens; the reply test reads this count to see that taking an order uses
        // one.
        TestApp.runUntil(() -> MyApplication.getInstance().getUserData().getTodayRemainReplyChatOrderCount() > 0);
        main.findViewById(R.id.tab_list).performClick();
        TestApp.idle();
        // main_tab_1 is the tag under which the list tab's fragment sits in the activity's
        // fragment manager.
        return (OrderFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
    }

    static String bigText(OrderFragment fragment) {
        return ((TextView) fragment.getView().findViewById(R.id.tv_big_content)).getText().toString();
    }

    @Test
    public void womanTakesAManSummonAndHerReplyReachesHim() throws Exception {
        JsonObject man = TestApp.backend().users.create("13900000201", "阿杰", "", 1);
        JsonObject woman = TestApp.backend().users.create("13900000202", "小雪", "", 2);
        publishOrder(man, "今晚有人聊天吗");
        OrderFragment fragment = openOrders(woman);
        TestApp.runUntil(() -> bigText(fragment).equals("他：今晚有人聊天吗"));
        // The count is taken after the order shows, so the assertion below measures only the
        // effect of taking it.
        int remaining = MyApplication.getInstance().getUserData().getTodayRemainReplyChatOrderCount();

        fragment.getView().findViewById(R.id.tv_reply_right).performClick();
        TestApp.runUntil(() -> fragment.getChildFragmentManager().findFragmentByTag("SummonReplyDialogFragment") != null);
        // The count has dropped by one as soon as the reply dialog is up, before any reply is
        // sent.
        assertEquals(remaining - 1, MyApplication.getInstance().getUserData().getTodayRemainReplyChatOrderCount());
        Fragment reply = fragment.getChildFragmentManager().findFragmentByTag("SummonReplyDialogFragment");
        // Idling lets the dialog's view be built before its fields are used.
        TestApp.idle();
        ((EditText) reply.getView().findViewById(R.id.et_content)).setText("我在呀");
        // with a photo from her gallery, which reaches him as a photo message
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionLists.storagePermissions());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the gallery ignores taps within 600 ms of the start
        reply.getView().findViewById(R.id.iv_choose_photo).performClick();
        // A short temp file is enough here, since the picker result carries only its path and mime
        // type.
        File photo = File.createTempFile("reply", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setMimeType("image/jpeg");
        // The picker's result listener is called directly with one media item, which is how the
        // picked photo reaches the reply dialog in this test.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
        // photoUrl is read by reflection; waiting for it to be set keeps the reply from being sent
        // before the photo's upload has finished.
        TestApp.runUntil(() -> ReflectionHelpers.getField(reply, "photoUrl") != null);
        reply.getView().findViewById(R.id.tv_reply).performClick();
        // With the only order answered, the tab falls back to its empty-state text.
        TestApp.runUntil(() -> bigText(fragment).equals("当前暂无召唤单"));
        assertTrue(TestApp.request(man, "GET", "chatOrders/ongoing?type=0").toString().contains("\"replyCount\":1"));
        // The IM store is looked up by both users' ids with the co.user. prefix, and the wait ends
        // once any stored message between them is of image type.
        TestApp.runUntil(() -> V2TIMManager.getInstance().storedMessages("co.user." + man.get("userId").getAsString(), "co.user." + woman.get("userId").getAsString())
                .stream().anyMatch(message -> message.contains("\"message_type\":\"image\"")));
    }
}
