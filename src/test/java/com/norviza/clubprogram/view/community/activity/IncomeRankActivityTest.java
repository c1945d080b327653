/*
 * Exercises the income ranking screen and its two boards, gift and game, each a fragment told
 * apart by its "type" argument. Setup creates one paying man, a rose gift and a game, then two
 * certified women who each post once. The man gives roses to each post and bills each woman game
 * minutes in opposite amounts, so the two boards rank the women in opposite orders. The board and
 * names helpers read each board's adapter.
 */
package com.norviza.clubprogram.view.community.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.RankItemBean;
import com.norviza.clubprogram.view.community.adapter.RewardRankAdapter;
import com.norviza.clubprogram.view.community.fragment.IncomeRankFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.GameRoutes;
import backend.GiftRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IncomeRankActivityTest {

    /**
     * Returns the last attached IncomeRankFragment whose "type" argument matches, or null when no
     * such page is attached yet.
     */
    private static IncomeRankFragment board(IncomeRankActivity ranks, int type) {
        IncomeRankFragment board = null;
        for (Fragment page : ranks.getSupportFragmentManager().getFragments()) {
            // Relies on every IncomeRankFragment having arguments; getInt on null arguments would
            // throw.
            board = page instanceof IncomeRankFragment && page.getArguments().getInt("type") == type ? (IncomeRankFragment) page : board;
        }
        return board;
    }

    /** The board's places: each nickname and value. */
    private static List<String> names(IncomeRankFragment board) {
        List<String> names = new ArrayList<>();
        for (RankItemBean item : ((RewardRankAdapter) ((RecyclerView) board.getView().findViewById(R.id.recycleView)).getAdapter()).getData()) {
            // Example: a rank item for 女神2 with value 30 becomes "女神2 30".
            names.add(item.getUser().getNickname() + " " + item.getValue());
        }
        return names;
    }

    @Test
    public void giftAndGameBoardsOrderWomenByTheGiftsTheirPostsReceivedAndTheGameMinutesBilledTodayAndComeBack() throws Exception {
        int rose = GiftRoutes.addGift("热门", "玫瑰", 10);
        String game = String.valueOf(GameRoutes.addGame("你画我猜", "一人画一人猜", 20));
        JsonObject man = TestApp.backend().users.create("13911160001", "阿强", "", 1);
        TestApp.paidRecharge(man, "30", 310);
        List<JsonObject> women = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            JsonObject woman = TestApp.backend().users.create("1391116000" + (i + 1), "女神" + i, "", 2);
            woman.addProperty("isCommunityCertification", 1);
            TestApp.request(woman, "POST", "dynamics/v2", "content", "帖子", "contentType", "1");
            String post = TestApp.request(man, "GET", "dynamics/byTime", "targetUserId", woman.get("userId").getAsString())
                    .getAsJsonArray("data").get(0).getAsJsonObject().get("dynamicId").getAsString();
            // Roses sent equal i*2-1: 1 for 女神1 (value 10) and 3 for 女神2 (value 30), at the price
            // 10 given to addGift.
            TestApp.request(man, "POST", "giftTemplates/v6", "giftTemplateId", String.valueOf(rose), "count", String.valueOf(i * 2 - 1),
                    "targetType", "2", "targetId", post);
            // Billed minutes equal 3-i: two PUT calls for 女神1 and one for 女神2, which reverses the
            // gift order on the game board.
            for (int minute = 0; minute < 3 - i; minute++) {
                TestApp.request(man, "PUT", "voices", "targetUserId", woman.get("userId").getAsString(), "gameId", game);
            }
            women.add(woman);
        }

        // Signed in as 女神1, who places second on the gift board.
        TestApp.signInAs(women.get(0));
        IncomeRankActivity ranks = TestApp.launch(IncomeRankActivity.class, new Intent(RuntimeEnvironment.getApplication(), IncomeRankActivity.class));
        ranks.findViewById(R.id.layout_gift_rank).performClick();
        TestApp.idle();
        IncomeRankFragment gift = board(ranks, IncomeRankActivity.TYPE_GIFT);
        TestApp.runUntil(() -> names(gift).size() == 2);
        assertEquals(Arrays.asList("女神2 30", "女神1 10"), names(gift));
        // 女神1's own place, behind 女神2's 30.
        assertEquals("当前第二名", ((TextView) gift.getView().findViewById(R.id.tv_value)).getText().toString());
        gift.getView().findViewById(R.id.tv_yesterday).performClick();
        // All gifts were sent today, so the yesterday view holds no rows; the check runs at once,
        // with no wait.
        assertTrue(names(gift).isEmpty());

        // the game board: the game's callees by the minutes billed
        ranks.findViewById(R.id.layout_game).performClick();
        TestApp.idle();
        IncomeRankFragment games = board(ranks, IncomeRankActivity.TYPE_GAME);
        TestApp.runUntil(() -> names(games).size() == 2);
        // The values here are counts of billed minutes, 2 and 1.
        assertEquals(Arrays.asList("女神1 2", "女神2 1"), names(games));

        // back to the gift board after the game board: it comes back as it was
        View page = gift.getView();
        ranks.findViewById(R.id.layout_gift_rank).performClick();
        TestApp.idle();
        // The same view instance, still attached, means the gift page was kept and not rebuilt
        // when its tab was chosen again.
        assertTrue(page == gift.getView() && page.isAttachedToWindow());
    }
}
