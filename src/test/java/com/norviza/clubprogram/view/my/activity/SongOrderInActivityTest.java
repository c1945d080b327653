package com.norviza.clubprogram.view.my.activity;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.my.fragment.MySongOrderOutFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Optional;
import java.util.function.Supplier;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SongOrderInActivityTest {

    /** Pulls a list page down to reload it, as a finger does. */
    static void pullDown(Fragment page) {
        SwipeRefreshLayout swipe = page.getView().findViewById(R.id.swipeLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    @Test
    public void aSongOrderPassesFromTheOrdererToTheSingerWhoAcceptsItWithHerRecording() throws Exception {
        JsonObject man = TestApp.backend().users.create("13900001331", "阿龙", "", 1);
        JsonObject singer = TestApp.backend().users.create("13900001332", "小倩", "", 2);
        MyTests.songOrdered(man, singer, "稻香");

        // the orderer finds it waiting under 我的点唱
        SongOrderOutActivity out = TestApp.launch(SongOrderOutActivity.class, MyTests.openMenu(TestApp.startMain(man), "我的点唱"));
        TestApp.runUntil(() -> MyTests.laidOut(out.getWindow().getDecorView()).contains("小倩") && MyTests.laidOut(out.getWindow().getDecorView()).contains("点唱歌名：稻香"));

        // the order waiting for her is a red point on her my tab until she sees the list
        MainActivity main = TestApp.startMain(singer);
        TextView badge = main.findViewById(R.id.my_fragment_unread_msg_number);
        TestApp.runUntil(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
        main.findViewById(R.id.tab_my).performClick();
        TestApp.runUntil(() -> MyTests.laidOut(main.getWindow().getDecorView()).contains("收到的点唱\n1"));
        SongOrderInActivity orders = TestApp.launch(SongOrderInActivity.class, MyTests.openMenu(main, "收到的点唱"));
        View page = orders.getWindow().getDecorView();
        TestApp.runUntil(() -> MyTests.laidOut(page).contains("阿龙") && MyTests.laidOut(page).contains("稻香")
                && MyTests.reads(singer, "redpoints/all", "{\"count\":0,\"type\":\"received_song_order:wait_for_accept\"}"));
        page.findViewById(R.id.tv_confirm).performClick();

        SongOrderRecorderActivity recorder = TestApp.launch(SongOrderRecorderActivity.class, TestApp.nextStarted());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        recorder.findViewById(R.id.iv_center_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        recorder.findViewById(R.id.iv_center_icon).performClick();
        // the recorder's part: the take at the path the app gave it
        java.lang.reflect.Field path = SongOrderRecorderActivity.class.getDeclaredField("audioPath");
        path.setAccessible(true);
        Files.write(new File((String) path.get(recorder)).toPath(), new byte[]{1, 2, 3});
        TestApp.idle(); // ButterKnife takes the next click once the main looper has run
        // a take the player can't read (Robolectric's reads none it isn't told of) runs no progress
        recorder.findViewById(R.id.iv_center_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, (int) ReflectionHelpers.getField(recorder.findViewById(R.id.progress_bar_play), "progress"));
        recorder.findViewById(R.id.iv_send_voice).performClick();
        TestApp.runUntil(recorder::isFinishing);

        JsonObject accepted = TestApp.request(man, "GET", "songorders/pubedOrders", "status", "2", "page", "1");
        assertTrue(accepted.toString(), accepted.toString().contains("\"songName\":\"稻香\"") && accepted.toString().contains("?duration=30"));
        assertEquals("100", singer.get("assetDiamond").getAsString());

        TestApp.signInAs(man);
        // a pull down on his list of waiting orders leaves none there
        Fragment waiting = out.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MySongOrderOutFragment
                && f.getView() != null && MyTests.laidOut(f.getView()).contains("点唱歌名：稻香")).findFirst().get();
        pullDown(waiting);
        TestApp.runUntil(() -> !MyTests.laidOut(waiting.getView()).contains("点唱歌名：稻香"));

        // he plays her recording under 已接受, on a screen the system has recreated; a second tap
        // while it still loads stops it for good
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 1000));
        SongOrderOutActivity sung = Robolectric.buildActivity(SongOrderOutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SongOrderOutActivity.class)).setup().recreate().get();
        sung.findViewById(R.id.ll_already_accept).performClick();
        TestApp.idle();
        Supplier<Optional<Fragment>> sungPage = () -> sung.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MySongOrderOutFragment && f.getView() != null && MyTests.laidOut(f.getView()).contains("点唱歌名：稻香")).findFirst();
        TestApp.runUntil(() -> sungPage.get().isPresent());
        Fragment sungList = sungPage.get().get();
        RecyclerView list = sungList.getView().findViewById(R.id.recycleView);
        // each tap redraws the row, so the next finds it laid out anew
        Runnable tapVoice = () -> {
            MyTests.laidOut(list);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_voice).performClick();
        };
        java.lang.reflect.Field player = MySongOrderOutFragment.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        tapVoice.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((MediaPlayer) player.get(sungList)).isPlaying());
        // a pull down while it plays brings new rows and stops it; a tap plays it again
        pullDown(sungList);
        TestApp.idle();
        assertFalse(((MediaPlayer) player.get(sungList)).isPlaying());
        tapVoice.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((MediaPlayer) player.get(sungList)).isPlaying());
        tapVoice.run();
        tapVoice.run();
        tapVoice.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(((MediaPlayer) player.get(sungList)).isPlaying());
    }
}
