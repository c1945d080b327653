/*
 * Covers the author's view of her post. A fan adds twelve comments, and the author opens the post
 * and checks the first page against the later one. She then deletes one comment and the post
 * through dialog confirmations, and the fan's requests must show the new comment count, then the
 * post gone. confirm idles, finds a dialog fragment by tag and clicks a button in its dialog.
 */
package com.norviza.clubprogram.view.community.activity;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shengyi.chat.app.R;
import support.TestApp;

import static com.norviza.clubprogram.view.community.activity.CommunityDetailActivityTest.certifiedWoman;
import static com.norviza.clubprogram.view.community.activity.CommunityDetailActivityTest.comments;
import static com.norviza.clubprogram.view.community.activity.CommunityDetailActivityTest.open;
import static com.norviza.clubprogram.view.community.activity.CommunityDetailActivityTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The author of a post: comments come ten a page; she deletes a comment, then the post. */
@RunWith(RobolectricTestRunner.class)
public class CommunityDetailActivityOwnerTest {

    /**
     * confirm idles before the lookup so the fragment has been added, and again after the click so
     * the click's work runs; a tag that finds nothing throws a NullPointerException at getDialog.
     */
    private static void confirm(CommunityDetailActivity detail, String tag, int button) {
        TestApp.idle();
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getDialog().findViewById(button).performClick();
        TestApp.idle();
    }

    @Test
    public void commentsPageByTenAndTheAuthorDeletesACommentAndThePost() throws Exception {
        JsonObject me = certifiedWoman("13955550001", "小红");
        String dynamicId = post(me, "晚霞");
        JsonObject fan = certifiedWoman("13955550002", "小美");
        for (int i = 1; i <= 12; i++) {
            TestApp.request(fan, "POST", "comments/v2", "targetId", dynamicId, "type", "1", "content", "评论" + i, "contentType", "1");
        }
        CommunityDetailActivity detail = open(me, dynamicId);
        // Ten of the twelve on opening shows the page size, and item 0 being 评论12 shows the newest
        // comes first.
        assertEquals(10, comments(detail).getData().size());
        assertEquals("评论12", comments(detail).getItem(0).getContent());
        RecyclerView list = detail.findViewById(R.id.recycleView);
        // Scrolling to the last adapter position makes the list load the next page, bringing the
        // count to 12.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestApp.runUntil(() -> comments(detail).getData().size() == 12);
        assertEquals("评论1", comments(detail).getItem(11).getContent());

        list.scrollToPosition(1);
        TestApp.runUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        // Adapter position 1 holds the newest comment, 评论12, so after the delete 评论11 leads.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        confirm(detail, "ClubCommonDialogFragment", R.id.tv_confirm);
        TestApp.runUntil(() -> comments(detail).getData().size() == 11);
        assertEquals("评论11", comments(detail).getItem(0).getContent());
        // The count comes from the fan's request, so it checks the backend's number rather than
        // the screen's.
        assertEquals(11, TestApp.request(fan, "GET", "dynamics/v6", "dynamicId", dynamicId).getAsJsonObject("data").get("commentCount").getAsInt());

        detail.findViewById(R.id.layout_right_menu).performClick();
        // The more dialog's second button leads to a confirm dialog with the same tag as the one
        // used for the comment delete.
        confirm(detail, "UserMoreDialogFragment", R.id.tv_button_second);
        confirm(detail, "ClubCommonDialogFragment", R.id.tv_confirm);
        TestApp.runUntil(detail::isFinishing);
        JsonObject gone = TestApp.request(fan, "GET", "dynamics/v6", "dynamicId", dynamicId);
        assertEquals("动态不存在或已删除", gone.get("msg").getAsString());
        assertTrue(TestApp.request(fan, "GET", "dynamics/friends").getAsJsonArray("data").size() == 0);
    }
}
