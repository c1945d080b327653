/*
 * Follows a gift request through a chat. A woman asks a VIP man for a 520-diamond gift through the
 * backend route, and the man's open chat must show her ask. Tapping its light-gift button and
 * confirming sends the gift. The test then checks that his balance falls to 510, that his chat
 * shows the gift and that an ask_gift payload is stored. A person-card message is used to check
 * that a reused row view, rebound to the first row, hides the card bubble. Finally, her collection
 * must report one unlocked gift.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.ListView;

import com.daltelix.chat.AdapterClient;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.easemob.widget.EaseChatMessageList;
import com.norviza.clubprogram.view.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.GiftRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityAskGiftTest {

    @Test
    public void herAskForAGiftIsLitOnHerWallByItsGiftButton() throws Exception {
        int car = GiftRoutes.addGift("热门", "跑车", 520);
        JsonObject woman = TestApp.backend().users.create("13900001441", "小倩", "", 2);
        JsonObject man = ClubTests.vipMan("13900001442", "阿龙");
        MainActivity main = TestApp.startMain(man);
        // Waits for the IM login, so messages from the backend route can reach the chat.
        TestApp.runUntil(() -> AdapterClient.getInstance().isLoggedIn());
        ChatActivity chat = ClubTests.openChatFromMessageTab(main, woman);

        // she asks him from her gift wall (the request her app makes)
        TestApp.request(woman, "POST", "giftDetails/askGiftForCollection", "targetUserId", man.get("userId").getAsString(),
                "giftTemplateId", String.valueOf(car));
        TestApp.runUntil(() -> ClubTests.rows(chat).contains("可以为我点亮这个礼物嘛~ 跑车 x1 520"));
        ListView list = ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
        // The last row's view is built straight from the adapter, so no layout pass is needed
        // before clicking its tv_light_gift button.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.tv_light_gift).performClick();
        TestApp.latestDialog().findViewById(R.id.tv_confirm).performClick();
        // The gift's 520 is taken from his balance, which must end at 510.
        TestApp.runUntil(() -> "510".equals(man.get("assetDiamond").getAsString()));
        // each sees what they sent: his gift in his chat, her ask on her devices
        TestApp.runUntil(() -> ClubTests.rows(chat).contains("已为你点亮啦~ 跑车 x1 520"));
        // The first stored message between the two accounts must carry the ask_gift type.
        assertTrue(V2TIMManager.getInstance().storedMessages("co.user." + woman.get("userId").getAsString(),
                "co.user." + man.get("userId").getAsString()).get(0).contains("\"ask_gift\""));
        // her first message's row drawn again in place of her person card's shows no card
        ClubTests.fromPeer(woman, "person_card", "{}");
        TestApp.runUntil(() -> ClubTests.rows(chat).contains("这是我的【个人主页】"));
        // Row 0 is bound into the view last used for the person card. The adapter must therefore
        // show her text and set bubble_person_card back to GONE.
        View first = list.getAdapter().getView(0, list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list), list);
        assertTrue(TestApp.texts(first).contains("你好"));
        assertEquals(View.GONE, first.findViewById(R.id.bubble_person_card).getVisibility());
        // The collection request runs as the woman for her own id; the first gift entry must count
        // one unlock.
        assertEquals(1, TestApp.request(woman, "GET", "giftDetails/collection", "targetUserId", woman.get("userId").getAsString())
                .getAsJsonArray("data").get(0).getAsJsonObject().get("unlockedCount").getAsInt());
    }
}
