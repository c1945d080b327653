/*
 * Checks the interactions screen for a woman's own post. Likes and comments from others are
 * listed, and her own like is not. Replying from a row sends a reply that reaches the commenter.
 * Setup goes straight through the backend, and the screen is then launched with the author signed
 * in.
 */
package com.norviza.clubprogram.view.community.activity;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.community.adapter.InteractAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shengyi.chat.app.R;
import support.TestApp;

import static com.norviza.clubprogram.view.community.activity.CommunityDetailActivityTest.certifiedWoman;
import static com.norviza.clubprogram.view.community.activity.CommunityDetailActivityTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InteractActivityTest {

    @Test
    public void listsTheLikesAndCommentsOthersMadeOnMyPostsAndRepliesToThem() throws Exception {
        JsonObject me = certifiedWoman("13966660001", "小红");
        String dynamicId = post(me, "海边");
        JsonObject fan = certifiedWoman("13966660002", "小美");
        TestApp.request(fan, "POST", "dynamics/updateLike", "dynamicId", dynamicId, "isLike", "1");
        TestApp.request(fan, "POST", "comments/v2", "targetId", dynamicId, "type", "1", "content", "好看", "contentType", "1");
        // The author likes her own post too; the count check below expects this like to be left
        // out.
        TestApp.request(me, "POST", "dynamics/updateLike", "dynamicId", dynamicId, "isLike", "1");

        TestApp.signInAs(me);
        InteractActivity interact = TestApp.launch(InteractActivity.class, new Intent(RuntimeEnvironment.getApplication(), InteractActivity.class));
        RecyclerView list = interact.findViewById(R.id.recycleView);
        // Waiting until position 1 is bound means both rows are on screen.
        TestApp.runUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        // Two rows, the fan's like and the fan's comment; the author's own like adds no third.
        assertEquals(2, ((InteractAdapter) list.getAdapter()).getData().size());
        String rows = TestApp.texts(list);
        // The comment row must come before the like row in the rendered text; the rows string is
        // the failure message, so a failure shows it.
        assertTrue(rows, rows.indexOf("回复了你的动态：好看") < rows.indexOf("点赞了你的动态"));

        // Row 0 is the comment row, following the order checked above.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reply).performClick();
        TestApp.idle();
        DialogFragment dialog = (DialogFragment) interact.getSupportFragmentManager().findFragmentByTag("CommentDialogFragment");
        ((EditText) dialog.getDialog().findViewById(R.id.et_content)).setText("谢谢");
        dialog.getDialog().findViewById(R.id.tv_send).performClick();
        // The reply has gone out once this toast shows, so the backend read below can follow.
        TestApp.runUntil(() -> "回复成功～".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        JsonObject reply = TestApp.request(fan, "GET", "dynamicDetails").getAsJsonArray("data").get(0).getAsJsonObject();
        // The fan's newest interaction record; the test expects type 5 and the reply text in its
        // remark.
        assertEquals(5, reply.get("type").getAsInt());
        assertTrue(reply.get("remark").getAsString().contains("谢谢"));
    }
}
