/*
 * Runs a whole pub chat from the woman's side. The man recharges, posts a pub order that she
 * answers, and then writes to her pub id, because inside the pub each party knows the other only
 * by a pub identity returned from pubs/info for that order. She sees his pub nickname on the
 * message tab, opens the pub chat and receives his message and a gift, and her incomeDiamond
 * rises. She replies through the chat service, and then confirms his reveal invite, which lifts
 * the invite status to 3 and raises her income again. Last, she sets a remark on him and quits,
 * which closes the activity and stores a quit_pub system command for him.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shengyi.chat.app.R;
import backend.GiftRoutes;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PubChatActivityTest {

    @Test
    public void aPubChatGoesBothWaysTheWomanAcceptsTheRevealInviteAndQuits() throws Exception {
        MainActivity main = ClubTests.signInToMain("13900000331", "小美", 2);
        // This fetches the backend record of the signed-in woman, whose joinOpenClub income is
        // read later.
        JsonObject woman = TestApp.backend().users.get(MyApplication.getInstance().getUserInfo().getUserId());
        JsonObject man = TestApp.backend().users.create("13900000332", "阿强", "", 1);
        // he recharges (the payment is the test's own call) and posts a pub order; she takes it and replies
        TestApp.paidRecharge(man, "6", 60);
        String order = ClubTests.pubOrderReplied(man, woman);
        // in the pub he knows her only by her pub id
        String herPub = TestApp.request(man, "GET", "pubs/info", "targetUserId", woman.get("userId").getAsString(), "chatOrderId", order)
                .getAsJsonObject("data").get("targetUserId").getAsString();
        TestApp.request(man, "POST", "pms/pubPmAndEasemob", "targetUserId", herPub, "content", "你好", "chatOrderId", order,
                "easemobContent", "{\"message_type\":\"text\",\"message_content\":{\"text\":\"你好\"}}");

        // His pub nickname, not his real one, is what her message list and pub chat show, so the
        // checks below search for it.
        String hisPubName = TestApp.request(woman, "GET", "pubs/info", "targetUserId", man.get("userId").getAsString(), "chatOrderId", order)
                .getAsJsonObject("data").get("targetUserNickname").getAsString();

        main.findViewById(R.id.tab_message).performClick();
        // The pattern requires his pub name, then the unread count 1, then the preview "你好";
        // "(?s)" lets ".*" cross line breaks.
        TestApp.runUntil(() -> TestApp.texts(main.getWindow().getDecorView()).matches("(?s).*" + hisPubName + "\n1\n.*你好.*"));
        ClubTests.click(main.getWindow().getDecorView(), hisPubName);
        PubChatActivity pub = TestApp.launch(PubChatActivity.class, ClubTests.started(PubChatActivity.class));
        TestApp.runUntil(() -> ClubTests.rows(pub).contains("你好"));
        // his message and his gift (to the pub id his gift sheet holds) are her income; the gift shows in her pub
        TestApp.request(man, "POST", "giftTemplates/pub", "targetId", herPub, "giftTemplateId", String.valueOf(GiftRoutes.addGift("热门", "玫瑰", 10)),
                "count", "1", "chatOrderId", order, "easemobContent", "{\"message_type\":\"gift\",\"message_content\":{\"count\":\"1\",\"gift_diamond\":\"10\",\"gift_name\":\"玫瑰\"}}");
        TestApp.runUntil(() -> ClubTests.rows(pub).contains("玫瑰"));
        // With the gift worth 10, the total of 20 means the earlier message accounted for the
        // other 10.
        assertEquals("20", woman.getAsJsonObject("joinOpenClub").get("incomeDiamond").getAsString());
        ClubTests.send(pub, "嗨");
        // Her reply is looked up among stored chat messages by his real user id and her pub id,
        // each prefixed with "co.user.".
        TestApp.runUntil(() -> V2TIMManager.getInstance().storedMessages("co.user." + man.get("userId").getAsString(), "co.user." + herPub)
                .stream().anyMatch(message -> message.contains("嗨")));

        // He sends the reveal invite through the backend, and its confirm dialog is what appears
        // on her screen next.
        TestApp.request(man, "POST", "pubs/sendOpenInvite", "targetUserId", herPub);
        TestApp.latestDialog().findViewById(R.id.tv_confirm).performClick();
        // request throws a checked exception that the lambda cannot pass on, so the exception is
        // rethrown as an AssertionError.
        TestApp.runUntil(() -> {
            try {
                return TestApp.request(man, "GET", "pubs/info", "targetUserId", herPub).getAsJsonObject("data")
                        .get("openInviteStatus").getAsInt() == 3;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Accepting the invite adds another 20, taking her income from 20 to 40.
        assertEquals("40", woman.getAsJsonObject("joinOpenClub").get("incomeDiamond").getAsString());

        // from the pub's menu she gives him a remark, then leaves: the chat closes and he is told
        pub.findViewById(R.id.layout_right_menu).performClick();
        TestApp.latestDialog().findViewById(R.id.tv_remark).performClick();
        // The remark dialog's view is kept, because it must be read and submitted before any other
        // dialog opens.
        View remark = TestApp.latestDialog().getWindow().getDecorView();
        ((EditText) remark.findViewById(R.id.et_text)).setText("老王");
        remark.findViewById(R.id.tv_submit).performClick();
        // The remark "老王" appears in the pub screen once it has been saved.
        TestApp.runUntil(() -> TestApp.texts(pub.getWindow().getDecorView()).contains("老王"));
        pub.findViewById(R.id.layout_right_menu).performClick();
        TestApp.latestDialog().findViewById(R.id.tv_quit_pub).performClick();
        // Quitting must finish the pub chat activity.
        TestApp.runUntil(pub::isFinishing);
        // He is told through a system_cmd message whose content contains quit_pub.
        TestApp.runUntil(() -> V2TIMManager.getInstance().storedMessages("co.user." + man.get("userId").getAsString(), "system_cmd")
                .stream().anyMatch(message -> message.contains("quit_pub")));
    }
}
