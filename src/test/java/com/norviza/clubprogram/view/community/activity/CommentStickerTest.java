/*
 * Sends a comment carrying a sticker from an operator-defined group. A group with one sticker is
 * added, one woman makes a post, and a second woman opens it once her app has loaded the sticker
 * groups. In the comment dialog she opens the sticker grid, picks the first sticker, sends it,
 * types text and sends. The one comment on the post must then carry the sticker address as its
 * photo.
 */
package com.norviza.clubprogram.view.community.activity;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.LoginRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommentStickerTest {

    @Test
    public void aStickerOfTheOperatorsGroupIsSentWithAComment() throws Exception {
        // The address is built from the test backend's base URL, and the last check compares the
        // comment's photo with this exact string.
        String sticker = TestApp.backend().baseUrl + "files/share_card.png";
        LoginRoutes.addStickerGroup("萌宠", sticker, "比心", sticker);
        String dynamicId = CommunityDetailActivityTest.post(CommunityDetailActivityTest.certifiedWoman("13944440011", "小红"), "湖边散步");
        JsonObject viewer = CommunityDetailActivityTest.certifiedWoman("13944440012", "小美");
        TestApp.startMain(viewer);
        // The detail is opened only once the application holds the groups, so the grid has
        // stickers to show.
        TestApp.runUntil(() -> MyApplication.getInstance().getStickerGroups() != null);

        CommunityDetailActivity detail = CommunityDetailActivityTest.open(viewer, dynamicId);
        detail.findViewById(R.id.layout_input).performClick();
        TestApp.idle();
        View dialog = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("CommentDialogFragment")).getDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.iv_choose_emoji).performClick();
        TestApp.idle();
        RecyclerView stickers = dialog.findViewById(R.id.gridview);
        // The grid is measured and laid out by hand at 800 by 400 so that it creates view holders;
        // without this, position 0 would have no holder.
        stickers.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        stickers.layout(0, 0, 800, 400);
        stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Order matters: the sticker is chosen and confirmed with the emoji send button before the
        // text is typed and the comment is sent.
        dialog.findViewById(R.id.tv_emoji_send).performClick();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("可爱");
        dialog.findViewById(R.id.tv_send).performClick();
        TestApp.runUntil(() -> CommunityDetailActivityTest.comments(detail).getData().size() == 1);
        assertEquals(sticker, CommunityDetailActivityTest.comments(detail).getItem(0).getPhoto());
    }
}
