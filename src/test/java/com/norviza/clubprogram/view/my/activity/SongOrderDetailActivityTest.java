/*
 * Follows a commented song order from the singer's interactions list to its detail screen. There
 * she deletes the comment with a long press, then deletes the whole order from the right-hand
 * menu, each step confirmed in a common confirm dialog. Both deletions are then checked through
 * the orderer's own requests: the comment list comes back empty and the order detail returns the
 * not-found message.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.community.activity.InteractActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SongOrderDetailActivityTest {

    @Test
    public void theSingerDeletesHerSungOrder() throws Exception {
        JsonObject man = TestApp.backend().users.create("13900001431", "阿龙", "", 1);
        JsonObject singer = TestApp.backend().users.create("13900001432", "小倩", "", 2);
        String id = MyTests.songSung(man, singer, "稻香");

        TestApp.request(man, "POST", "songordercomments/pubComment", "songOrderId", id, "contentType", "1", "content", "好听");

        // his comment is in her interactions, whose row opens the song order
        TestApp.signInAs(singer);
        InteractActivity interact = TestApp.launch(InteractActivity.class, new Intent(RuntimeEnvironment.getApplication(), InteractActivity.class));
        RecyclerView list = interact.findViewById(R.id.recycleView);
        // Row 0 exists only after the interactions list has loaded and been laid out, so the click
        // waits for it.
        TestApp.runUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row click only records a start. The detail screen is launched from that recorded
        // intent.
        SongOrderDetailActivity detail = TestApp.launch(SongOrderDetailActivity.class, TestApp.nextStarted());
        // the header is drawn to its end: the gifts it received (none), then the comment count
        TestApp.runUntil(() -> TestApp.texts(detail.getWindow().getDecorView()).contains("稻香") && TestApp.texts(detail.getWindow().getDecorView()).contains("评论(1)"));
        // she deletes his comment (a long press on it)
        RecyclerView comments = detail.findViewById(R.id.recycleView);
        TestApp.runUntil(() -> MyTests.laidOut(comments).contains("好听"));
        // Adapter position 1 is his comment, position 0 being the header described above.
        comments.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        TestApp.idle();
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ClubCommonDialogFragment")).getDialog().findViewById(R.id.tv_confirm).performClick();
        TestApp.runUntil(() -> ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().isEmpty());
        // The backend is asked directly, so an empty adapter alone cannot pass the test.
        assertEquals(0, TestApp.request(man, "GET", "songordercomments/list", "songOrderId", id, "page", "1").getAsJsonArray("data").size());
        detail.findViewById(R.id.layout_right_menu).performClick();
        TestApp.idle();
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("UserMoreDialogFragment")).getDialog().findViewById(R.id.tv_button_first).performClick();
        TestApp.idle();
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ClubCommonDialogFragment")).getDialog().findViewById(R.id.tv_confirm).performClick();
        // The screen finishing is taken as the sign that the order deletion completed before the
        // backend is queried.
        TestApp.runUntil(detail::isFinishing);
        assertEquals("点唱不存在", TestApp.request(man, "GET", "songorders/detail", "songOrderId", id).get("msg").getAsString());
    }
}
