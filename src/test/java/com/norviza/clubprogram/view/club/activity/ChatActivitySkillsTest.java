/*
 * Checks that a skill the woman enabled and a wish she added both appear in the man's chat menu,
 * and that the wish row reads 玫瑰x3个. The skill, the thanks way and the gift are seeded on the
 * backend, and she sets them up through its routes. The man then opens the chat, and the wish
 * dialog's adapter is bound by hand to read the row.
 */
package com.norviza.clubprogram.view.club.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.GiftRoutes;
import backend.SkillRoutes;
import backend.WishRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatActivitySkillsTest {

    @Test
    @SuppressWarnings("unchecked")
    public void herEnabledSkillAndHerWishShowInTheChatMenu() throws Exception {
        long skill = SkillRoutes.addSkill("唱歌", 30, 50);
        WishRoutes.addThanksWay("语音感谢");
        int rose = GiftRoutes.addGift("热门", "玫瑰", 10);
        MainActivity main = ClubTests.signInToMain("13900000351", "阿强", 1);
        JsonObject woman = TestApp.backend().users.create("13900000352", "小美", "", 2);
        TestApp.request(woman, "POST", "chatskills/update", "chatSkillId", String.valueOf(skill), "isEnabled", "1", "voicePrice", "50");
        TestApp.request(woman, "POST", "wishlists/add", "giftTemplateId", String.valueOf(rose), "giftCount", "3", "waysToThank", "语音感谢");
        ChatActivity chat = ClubTests.openChatFromMessageTab(main, woman);
        chat.findViewById(R.id.iv_more_icon).performClick();
        // The pattern accepts the two labels in either order, and (?s) lets .* cross the line
        // breaks in the joined texts.
        TestApp.runUntil(() -> TestApp.texts(chat.getWindow().getDecorView()).matches("(?s).*陪伴技能.*心愿单.*|(?s).*心愿单.*陪伴技能.*"));
        ClubTests.click(chat.getWindow().getDecorView(), "心愿单");
        RecyclerView wishes = TestApp.latestDialog().findViewById(R.id.recycler_view);
        // The adapter is polled until it holds exactly one row, the single wish added above.
        TestApp.runUntil(() -> wishes.getAdapter() != null && wishes.getAdapter().getItemCount() == 1);
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) wishes.getAdapter();
        // A holder is created and bound for position 0 by hand, so the row's text can be read
        // without relying on a layout pass of the dialog's list.
        RecyclerView.ViewHolder row = rows.createViewHolder(wishes, rows.getItemViewType(0));
        rows.bindViewHolder(row, 0);
        assertTrue(TestApp.texts(row.itemView).contains("玫瑰x3个"));
    }
}
