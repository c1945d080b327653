/*
 * Covers a pair who have each written. The remark entry shows in the chat's right menu, and
 * removing the relation closes the chat and sends the man a remove_friend system command. The
 * backend then refuses his messages. The woman signs in, sends first and waits for the message to
 * be stored, the man replies through the backend, and the chat is relaunched by intent.
 */
package com.norviza.clubprogram.view.club.activity;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.AppRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityRemoveRelationTest {

    @Test
    public void aPairWhoEachWroteMayRemarkAndRemovingTheRelationClosesTheChatTellsThePeerAndBlocksHisMessages() throws Exception {
        JsonObject man = ClubTests.vipMan("13900000362", "阿强");
        // becomeFriendValue in the shared config is lowered to 2 so the few messages this test
        // exchanges can reach it.
        AppRoutes.VERSION.getAsJsonObject("intimacyConfig").addProperty("becomeFriendValue", 2);
        MainActivity main = ClubTests.signInToMain("13900000361", "小美", 2);
        String me = MyApplication.getInstance().getUserInfo().getUserId();
        String his = "co.user." + man.get("userId").getAsString();
        ClubTests.send(ClubTests.openChatFromMessageTab(main, man), "你好");
        // Her message must be in his stored messages (his id first, hers second) before he
        // replies, which keeps the two sends in order.
        TestApp.runUntil(() -> !V2TIMManager.getInstance().storedMessages(his, "co.user." + me).isEmpty());
        TestApp.request(man, "POST", "pms/pmAndEasemob", "targetUserId", me, "easemobContent", "{\"message_type\":\"text\",\"message_content\":{\"text\":\"在\"}}");
        // The chat is launched directly with chatType 1 and his co.user id, not through the
        // message tab.
        ChatActivity chat = TestApp.launch(ChatActivity.class, new Intent(main, ChatActivity.class).putExtra("chatType", 1).putExtra("userId", his));
        TestApp.runUntil(() -> chat.findViewById(R.id.layout_right_menu).isShown());
        chat.findViewById(R.id.layout_right_menu).performClick();
        Dialog menu = TestApp.latestDialog();
        assertTrue(menu.findViewById(R.id.tv_remark).isShown());
        menu.findViewById(R.id.tv_delete_relation).performClick();
        Dialog confirm = TestApp.latestDialog();
        assertTrue(TestApp.texts(confirm.getWindow().getDecorView()).contains("小时内无法建立联系"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        // The confirmed removal must finish the chat, and isFinishing is polled until it does.
        TestApp.runUntil(chat::isFinishing);
        TestApp.runUntil(() -> V2TIMManager.getInstance().storedMessages(his, "system_cmd")
                .stream().anyMatch(message -> message.contains("remove_friend")));
        // An empty easemobContent is enough here, because only the backend's refusal message is
        // checked for 解除关系.
        assertTrue(TestApp.request(man, "POST", "pms/pmAndEasemob", "targetUserId", me, "easemobContent", "{}")
                .get("msg").getAsString().contains("解除关系"));
    }
}
