package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.MyFragmentMenuBean;
import com.norviza.clubprogram.view.MainActivity;


import backend.SingerRoutes;
import shengyi.chat.app.R;
import support.TestApp;

/** What the wallet, shop and song order tests share: a paid recharge, the my tab's menu, laid-out texts. */
final class MyTests {

    private MyTests() {
    }

    /** The visible texts of view laid out on a phone's screen. */
    static String laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return TestApp.texts(view);
    }

    /** The singer, approved and taking song orders, has the man's order of song waiting (paid from his recharge). */
    static void songOrdered(JsonObject man, JsonObject singer, String song) throws Exception {
        TestApp.request(singer, "POST", "singers/apply", "songName", "小幸运", "songRecording", "http://127.0.0.1/a.mp3", "songList", "小幸运");
        SingerRoutes.review(singer.get("userId").getAsString(), true, null);
        TestApp.request(singer, "POST", "singers/updateIsSongOrder", "isSongOrder", "1");
        TestApp.paidRecharge(man, "98", 1030);
        TestApp.request(man, "POST", "songorders/pub", "targetUserId", singer.get("userId").getAsString(), "songName", song);
    }

    /** As songOrdered, then the singer sings it (accepts it with her recording); returns the song order's id. */
    static String songSung(JsonObject man, JsonObject singer, String song) throws Exception {
        songOrdered(man, singer, song);
        String id = TestApp.request(singer, "GET", "songorders/receivedOrders", "status", "1", "page", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("songOrderId").getAsString();
        TestApp.request(singer, "POST", "songorders/accept", "songOrderId", id, "songRecording", "http://127.0.0.1/b.mp3?duration=30");
        return id;
    }

    /** The user, with 1030 diamonds from a paid recharge, opens the dress-up mall from the my tab. */
    static DressUpMallActivity openMall(JsonObject me) throws Exception {
        TestApp.paidRecharge(me, "98", 1030);
        return TestApp.launch(DressUpMallActivity.class, openMenu(TestApp.startMain(me), "心动商城"));
    }

    /** Whether what the user's app reads at path (GET) contains text. */
    static boolean reads(JsonObject user, String path, String text) {
        try {
            return TestApp.request(user, "GET", path).toString().contains(text);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the my tab's menu entry named name and returns the intent of the screen it opens. */
    static Intent openMenu(MainActivity main, String name) {
        main.findViewById(R.id.tab_my).performClick();
        TestApp.idle();
        RecyclerView menu = main.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView().findViewById(R.id.recycleView);
        TestApp.runUntil(() -> laidOut(menu).contains(name));
        BaseQuickAdapter<?, ?> items = (BaseQuickAdapter<?, ?>) menu.getAdapter();
        for (int i = 0; i < items.getData().size(); i++) {
            if (((MyFragmentMenuBean) items.getItem(i)).getName().equals(name)) {
                menu.getChildAt(i).performClick();
            }
        }
        return TestApp.nextStarted();
    }
}
