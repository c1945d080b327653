package com.norviza.clubprogram.view.club.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltelix.chat.AdapterClient;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.main.activity.GameDetailActivity;
import com.norviza.clubprogram.view.main.activity.GameListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.Intent;
import android.webkit.WebView;

import java.io.File;

import app.util.FileDirs;
import backend.GameRoutes;
import shengyi.chat.app.R;
import support.ShadowMicrophone;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMicrophone.class)
public class ChatActivityGameCallTest {

    @Test
    public void aManPicksAGameInTheChatAndStartsItsCall() throws Exception {
        long gameId = GameRoutes.addGame("你画我猜", "一人画一人猜", 20);
        JsonObject me = ClubTests.vipMan("13900000951", "阿明");
        me.addProperty("isAcceptGameChat", 1);
        MainActivity main = TestApp.startMain(me);
        TestApp.runUntil(() -> AdapterClient.getInstance().isLoggedIn());
        JsonObject peer = TestApp.backend().users.create("13900000952", "小丽", "", 2);
        ChatActivity chat = ClubTests.openChatFromMessageTab(main, peer);
        ClubTests.tapMoreMenu(chat, "游戏连麦");

        GameListActivity list = TestApp.launch(GameListActivity.class, ClubTests.started(GameListActivity.class));
        RecyclerView games = list.findViewById(R.id.recycler_view);
        TestApp.runUntil(() -> ((BaseQuickAdapter<?, ?>) games.getAdapter()).getData().size() == 1);
        games.measure(0, 0);
        games.layout(0, 0, 1080, 1920);
        ClubTests.click(games, "你画我猜");
        GameDetailActivity detail = TestApp.launch(GameDetailActivity.class, ClubTests.started(GameDetailActivity.class));
        TestApp.runUntil(() -> TestApp.texts(detail.getWindow().getDecorView()).contains("一人画一人猜\n发起游戏 (20电量/分钟)"));
        detail.findViewById(R.id.tv_confirm).performClick();
        Intent call = ClubTests.started(GameCallActivity.class);
        assertEquals(gameId, call.getLongExtra("gameId", 0));
        assertEquals("co.user." + peer.get("userId").getAsString(), call.getStringExtra("username"));

        // the callee answers and joins: the game's package is downloaded and its page loads from local storage
        GameCallActivity game = TestApp.launch(GameCallActivity.class, call);
        ClubTests.peerAnswers(peer);
        WebView page = game.findViewById(R.id.webview);
        TestApp.runUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(new File(FileDirs.getAppDir(game, "game"), gameId + "/1/index.html").isFile());
    }
}
