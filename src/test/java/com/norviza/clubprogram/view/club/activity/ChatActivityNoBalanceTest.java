/*
 * Checks that a new man with no recharge is refused when he sends a chat message and is offered
 * the no-diamond dialog. He signs in, a woman's message opens the chat from the message tab, and
 * the test sends text and waits for ChatNoDiamondDialog.
 */
package com.norviza.clubprogram.view.club.activity;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.dialog.ChatNoDiamondDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shengyi.chat.app.R;
import support.TestApp;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityNoBalanceTest {

    @Test
    public void aNewManWithoutDiamondsIsRefusedAndOfferedARecharge() throws Exception {
        MainActivity main = ClubTests.signInToMain("13900000111", "阿明", 1);
        JsonObject peer = TestApp.backend().users.create("13900000112", "小丽", "", 2);
        ChatActivity chat = ClubTests.openChatFromMessageTab(main, peer);
        // The dialog is looked up under the tag ChatNoDiamondDialog in this fragment's child
        // manager, so the chat fragment in the container is fetched first.
        Fragment chatFragment = chat.getSupportFragmentManager().findFragmentById(R.id.container);

        // the server answers 余额不足: the chat offers a recharge
        ClubTests.send(chat, "在吗");
        TestApp.runUntil(() -> chatFragment.getChildFragmentManager().findFragmentByTag("ChatNoDiamondDialog") instanceof ChatNoDiamondDialog);
    }
}
