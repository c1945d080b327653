package com.norviza.clubprogram.view.club.activity;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ProfileRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityRemoveRelationTest {

    @Test
    public void removingTheRelationClosesTheChatTellsThePeerAndBlocksHisMessages() throws Exception {
        MainActivity main = ClubTests.signInToMain("13900000361", "小美", 2);
        String me = MyApplication.getInstance().getUserInfo2().getUserId();
        JsonObject man = TestApp.backend().users.create("13900000362", "阿强", "", 1);
        ProfileRoutes.relate(me, man.get("userId").getAsString());
        ChatActivity chat = ClubTests.openChatFromMessageTab(main, man);
        chat.findViewById(R.id.layout_right_menu).performClick();
        TestApp.latestDialog().findViewById(R.id.tv_delete_relation).performClick();
        Dialog confirm = TestApp.latestDialog();
        assertTrue(TestApp.texts(confirm.getWindow().getDecorView()).contains("小时内无法建立联系"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        TestApp.runUntil(chat::isFinishing);
        TestApp.runUntil(() -> V2TIMManager.getInstance().storedMessages("co.user." + man.get("userId").getAsString(), "system_cmd")
                .stream().anyMatch(message -> message.contains("remove_friend")));
        assertTrue(TestApp.request(man, "POST", "pms/pmAndEasemob", "targetUserId", me, "easemobContent", "{}")
                .get("msg").getAsString().contains("解除关系"));
    }
}
