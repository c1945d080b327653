/*
 * Helpers and one test for the post detail screen. certifiedWoman builds a user through the test
 * backend, and post publishes for that user and reads back the new post's id. open signs a viewer
 * in and launches the detail screen on that id, and comments reads the comment adapter. The test
 * writes a comment through the screen's dialog, then checks it both in the list and in the
 * author's interaction feed. The helpers are static so the voice and interact tests can reuse
 * them.
 */
package com.norviza.clubprogram.view.community.activity;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.community.CommentData;
import com.norviza.clubprogram.view.community.adapter.CommentDetailAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommunityDetailActivityTest {

    /** A certified woman (she may post and comment). */
    static JsonObject certifiedWoman(String mobile, String nickname) throws Exception {
        // The last argument 2 is the value these tests pass for every woman; men get 1.
        JsonObject user = TestApp.backend().users.create(mobile, nickname, "", 2);
        user.addProperty("isCommunityCertification", 1);
        JsonObject certification = new JsonObject();
        certification.addProperty("cardNo", "110101199001011234");
        user.add("certification", certification);
        return user;
    }

    /** Posts for author and returns the post's id. */
    static String post(JsonObject author, String content) throws Exception {
        TestApp.request(author, "POST", "dynamics/v2", "content", content, "contentType", "1");
        // Takes the first entry of the author's dynamics/friends feed, which is the new post only
        // while that feed holds nothing newer; each caller here posts once per author.
        return TestApp.request(author, "GET", "dynamics/friends").getAsJsonArray("data").get(0).getAsJsonObject().get("dynamicId").getAsString();
    }

    static CommunityDetailActivity open(JsonObject viewer, String dynamicId) {
        TestApp.signInAs(viewer);
        CommunityDetailActivity detail = TestApp.launch(CommunityDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityDetailActivity.class).putExtra("dynamicId", dynamicId));
        RecyclerView list = detail.findViewById(R.id.recycleView);
        // Returns only once the list is visible, so callers never read rows before the screen has
        // shown them.
        TestApp.runUntil(() -> list.getVisibility() == android.view.View.VISIBLE);
        return detail;
    }

    static CommentDetailAdapter comments(CommunityDetailActivity detail) {
        // The cast fails with ClassCastException if the list's adapter is ever another type.
        return (CommentDetailAdapter) ((RecyclerView) detail.findViewById(R.id.recycleView)).getAdapter();
    }

    @Test
    public void commentOnSomeonesPostShowsInTheDetailAndInTheAuthorsInteractions() throws Exception {
        JsonObject author = certifiedWoman("13944440001", "小红");
        String dynamicId = post(author, "湖边散步");
        CommunityDetailActivity detail = open(certifiedWoman("13944440002", "小美"), dynamicId);
        // The post's own text is shown in the same list as the comments, before any comment
        // exists.
        assertTrue(TestApp.texts(detail.findViewById(R.id.recycleView)).contains("湖边散步"));

        detail.findViewById(R.id.layout_input).performClick();
        // Lets the dialog's fragment transaction run so that findFragmentByTag below can find it.
        TestApp.idle();
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("CommentDialogFragment");
        ((EditText) dialog.getDialog().findViewById(R.id.et_content)).setText("真美");
        dialog.getDialog().findViewById(R.id.tv_send).performClick();
        // The adapter's data holds only comments, so a size of one means the new comment has
        // arrived, and getItem(0) is that comment.
        TestApp.runUntil(() -> comments(detail).getData().size() == 1);
        CommentData comment = comments(detail).getItem(0);
        assertEquals("真美", comment.getContent());
        assertEquals("小美", comment.getUserBox().getNickname());

        // The author's newest interaction record; the test expects type 4 and the comment text in
        // its remark.
        JsonObject interaction = TestApp.request(author, "GET", "dynamicDetails").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(4, interaction.get("type").getAsInt());
        assertTrue(interaction.get("remark").getAsString().contains("真美"));
    }
}
