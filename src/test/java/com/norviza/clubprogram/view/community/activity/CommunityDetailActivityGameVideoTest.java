/*
 * A game video is added for a certified woman, and a man who has recharged opens its post, the
 * first entry of his friends feed. The detail starts the video screen. Its chat entry must target
 * the player's user id with the co.user. prefix. Sharing must show a success toast and create a
 * post of his own.
 */
package com.norviza.clubprogram.view.community.activity;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.main.activity.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.DynamicRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommunityDetailActivityGameVideoTest {

    @Test
    public void theGameVideoViewerChatsWithItsPlayerAndSharesIt() throws Exception {
        JsonObject player = CommunityDetailActivityTest.certifiedWoman("13944460001", "小红");
        DynamicRoutes.addGameVideo(player.get("userId").getAsString(), "跑酷", "7", "http://127.0.0.1/files/v.mp4");
        JsonObject man = TestApp.backend().users.create("13944460002", "阿强", "", 1);
        TestApp.paidRecharge(man, "30", 310);
        // The feed's first entry is taken as the game video post.
        String dynamicId = TestApp.request(man, "GET", "dynamics/friends").getAsJsonArray("data").get(0).getAsJsonObject().get("dynamicId").getAsString();
        CommunityDetailActivity detail = CommunityDetailActivityTest.open(man, dynamicId);
        detail.findViewById(R.id.iv_game_video).performClick();
        VideoActivity viewer = TestApp.launch(VideoActivity.class, TestApp.nextStarted());

        viewer.findViewById(R.id.layout_chat).performClick();
        Intent chat = TestApp.nextStarted();
        // The chat intent's userId is the player's id with the co.user. prefix, not the bare id
        // the backend returns.
        assertEquals("co.user." + player.get("userId").getAsString(), chat.getStringExtra("userId"));

        viewer.findViewById(R.id.layout_share).performClick();
        TestApp.runUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The expected content 跑酷|7 joins the title and the second addGameVideo argument with a
        // bar.
        assertEquals("跑酷|7", TestApp.request(man, "GET", "dynamics/byTime", "targetUserId", man.get("userId").getAsString())
                .getAsJsonArray("data").get(0).getAsJsonObject().get("content").getAsString());
    }
}
