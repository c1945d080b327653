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

import backend.GiftRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IncomeRankActivityTest {

    @Test
    public void giftBoardOrdersWomenByTheGiftsTheirPostsReceivedTodayAndComesBack() throws Exception {
        int rose = GiftRoutes.addGift("热门", "玫瑰", 10);
        JsonObject man = TestApp.backend().users.create("13911160001", "阿强", "", 1);
        TestApp.paidRecharge(man, "30", 310);
        List<JsonObject> women = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            JsonObject woman = TestApp.backend().users.create("1391116000" + (i + 1), "女神" + i, "", 2);
            woman.addProperty("isCommunityCertification", 1);
            TestApp.request(woman, "POST", "dynamics/v2", "content", "帖子", "contentType", "1");
            String post = TestApp.request(man, "GET", "dynamics/byTime", "targetUserId", woman.get("userId").getAsString())
                    .getAsJsonArray("data").get(0).getAsJsonObject().get("dynamicId").getAsString();
            TestApp.request(man, "POST", "giftTemplates/v6", "giftTemplateId", String.valueOf(rose), "count", String.valueOf(i * 2 - 1),
                    "targetType", "2", "targetId", post);
            women.add(woman);
        }

        TestApp.signInAs(women.get(0));
        IncomeRankActivity ranks = TestApp.launch(IncomeRankActivity.class, new Intent(RuntimeEnvironment.getApplication(), IncomeRankActivity.class));
        ranks.findViewById(R.id.layout_gift_rank).performClick();
        TestApp.idle();
        IncomeRankFragment gift = null;
        for (Fragment page : ranks.getSupportFragmentManager().getFragments()) {
            gift = page instanceof IncomeRankFragment && page.getArguments().getInt("type") == IncomeRankActivity.TYPE_GIFT ? (IncomeRankFragment) page : gift;
        }
        RewardRankAdapter board = (RewardRankAdapter) ((RecyclerView) gift.getView().findViewById(R.id.recycleView)).getAdapter();
        TestApp.runUntil(() -> board.getData().size() == 2);
        List<String> names = new ArrayList<>();
        for (RankItemBean item : board.getData()) {
            names.add(item.getUser().getNickname() + " " + item.getValue());
        }
        assertEquals(Arrays.asList("女神2 30", "女神1 10"), names);
        assertEquals("当前第二名", ((TextView) gift.getView().findViewById(R.id.tv_value)).getText().toString());

        // back to the gift board after the game board: it comes back as it was
        View page = gift.getView();
        ranks.findViewById(R.id.layout_game).performClick();
        TestApp.idle();
        ranks.findViewById(R.id.layout_gift_rank).performClick();
        TestApp.idle();
        assertTrue(page.isAttachedToWindow() && board.getData().size() == 2);

        gift.getView().findViewById(R.id.tv_yesterday).performClick();
        assertTrue(board.getData().isEmpty());
    }
}
