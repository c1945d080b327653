/*
 * Exercises gifting on a song order's detail screen in order: a gift to a comment, a reply to that
 * comment, then a gift to the order itself. Each step is checked against the adapter data, the
 * header total, the backend's stored totals, and what a fresh screen reloads. The private send
 * helper opens the gift sheet from whichever button it is given and waits until the sheet has
 * selected a gift before sending. The comment gift must come first, so that the order gift's
 * comment later lands at data index 0 above the singer's comment.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.community.SongOrderCommentData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import backend.GiftRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SongOrderDetailActivityGiftTest {

    @Test
    public void aVipMansGiftsToTheSongOrderAndItsCommentAreTheirIncomeAndShowInItsDetail() throws Exception {
        JsonObject man = TestApp.backend().users.create("13900001441", "阿龙", "", 1);
        JsonObject singer = TestApp.backend().users.create("13900001442", "小倩", "", 2);
        String id = MyTests.songSung(man, singer, "稻香");
        TestApp.request(singer, "POST", "songordercomments/pubComment", "songOrderId", id, "contentType", "1", "content", "谢谢点唱");
        // A gift priced 10 is what every later total expects. One gift sent once adds 10, and its
        // comment reads as that gift times one.
        GiftRoutes.addGift("热门", "玫瑰", 10);
        // The vip level is set on the backend's user record before signInAs, so the signed-in
        // session carries it.
        man.addProperty("vip", 5);
        TestApp.signInAs(man);
        SongOrderDetailActivity detail = TestApp.launch(SongOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SongOrderDetailActivity.class).putExtra("songOrderId", Long.parseLong(id)));
        RecyclerView list = detail.findViewById(R.id.recycleView);
        BaseQuickAdapter<SongOrderCommentData, ?> comments = (BaseQuickAdapter<SongOrderCommentData, ?>) list.getAdapter();
        // Both the drawn comment count and the adapter data are awaited, because the gift button
        // below is found in a laid-out row.
        TestApp.runUntil(() -> MyTests.laidOut(list).contains("评论(1)") && comments.getData().size() == 1);
        // a gift to her comment: its gifts count 10, the sender's comment telling of it under it
        send(detail, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_comment_gift));
        // The reply list stays null until the gift's comment is attached under the singer's
        // comment, so this wait ends when it exists.
        TestApp.runUntil(() -> comments.getItem(0).getSecondLevelComments() != null);
        assertEquals("送出玫瑰x1", comments.getItem(0).getSecondLevelComments().get(0).getContent());
        // The comment's own receiveDiamond comes back as the string 10, from one gift of price 10.
        assertEquals("10", comments.getItem(0).getReceiveDiamond());
        // it reads as his to her; his reply to her comment (a tap on it) goes under it the same way, his name staying his
        TestApp.runUntil(() -> MyTests.laidOut(list).contains("评论 小倩：送出玫瑰x1"));
        // A plain tap on the comment row opens the comment dialog. After idling lets the fragment
        // commit, the dialog is found by its tag.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestApp.idle();
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("CommentDialogFragment");
        ((EditText) dialog.getDialog().findViewById(R.id.et_content)).setText("好听");
        dialog.getDialog().findViewById(R.id.tv_send).performClick();
        // A size of 2 means the typed reply sits after the gift's comment. Its target is the
        // comment's author, while the signed-in nickname must still be the sender's.
        TestApp.runUntil(() -> comments.getItem(0).getSecondLevelComments().size() == 2);
        assertEquals("小倩", comments.getItem(0).getSecondLevelComments().get(1).getTargetNickname());
        assertEquals("阿龙", MyApplication.getInstance().getUserInfo().getNickname());
        // a gift to the song order: the header's total grows, the gift's comment goes first
        TextView total = detail.findViewById(R.id.tv_gift);
        send(detail, total);
        // The order gift adds a top-level comment, so the data grows from 1 to 2 and the new
        // comment is placed at index 0.
        TestApp.runUntil(() -> comments.getData().size() == 2);
        assertEquals("送出玫瑰x1", comments.getItem(0).getContent());
        assertEquals("10", total.getText().toString());
        // the singer's income: the order's price and both gifts; the stand-in keeps the totals
        assertEquals("120", singer.getAsJsonObject("joinOpenClub").get("incomeDiamond").getAsString());
        // The order's receiveDiamond counts only the gift sent to the order itself, 10, not the
        // one sent to the comment.
        assertEquals("10", TestApp.request(man, "GET", "songorders/detail", "songOrderId", id).getAsJsonObject("data").get("receiveDiamond").getAsString());
        assertEquals("10", TestApp.request(man, "GET", "songordercomments/list", "songOrderId", id, "page", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("receiveDiamond").getAsString());
        // reopened, the gift's comment and the reply are still under hers, each with its target
        SongOrderDetailActivity again = TestApp.launch(SongOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SongOrderDetailActivity.class).putExtra("songOrderId", Long.parseLong(id)));
        BaseQuickAdapter<SongOrderCommentData, ?> reloaded = (BaseQuickAdapter<SongOrderCommentData, ?>) ((RecyclerView) again.findViewById(R.id.recycleView)).getAdapter();
        // A new activity instance reloads from the backend. The replies checked next therefore
        // prove what was stored, not what the first screen's adapter kept.
        TestApp.runUntil(() -> reloaded.getData().size() == 2);
        StringBuilder replies = new StringBuilder();
        for (SongOrderCommentData reply : reloaded.getItem(0).getSecondLevelComments()) {
            replies.append(reply.getUserBox().getNickname()).append(" 评论 ").append(reply.getTargetNickname()).append("：").append(reply.getContent()).append('\n');
        }
        // Both replies carry the sender as author and the singer as target, in the order they were
        // sent: gift comment first, typed reply second.
        assertEquals("阿龙 评论 小倩：送出玫瑰x1\n阿龙 评论 小倩：好听\n", replies.toString());
    }

    /** Taps the gift button and sends the gift sheet's first gift. */
    private static void send(SongOrderDetailActivity detail, View button) {
        button.performClick();
        TestApp.idle();
        // The sheet is looked up by tag only after the idle, once its fragment transaction has
        // run.
        Fragment gift = detail.getSupportFragmentManager().findFragmentByTag("GiftDialogFragment");
        // The send tap is held until the sheet has picked a gift, which the test reads from its
        // private selectedTemplate field.
        TestApp.runUntil(() -> ReflectionHelpers.getField(gift, "selectedTemplate") != null);
        gift.getView().findViewById(R.id.tv_gift_send).performClick();
    }
}
