/*
 * Checks that tapping a photo in another user's post opens the preview at that photo with no
 * delete control. The author is marked as community-certified and posts two photos. A second user
 * then opens the post's detail page. Tapping the second grid item must open the preview on page
 * index 1, with the counter reading "2/2" and the delete icon gone.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.community.activity.CommunityDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PreviewDynamicPicActivityTest {

    @Test
    public void aPostsPhotoOpensThePreviewAtThatPhotoWithoutDelete() throws Exception {
        JsonObject author = TestApp.backend().users.create("13900001412", "小红", "", 2);
        // The certification flag is set on the author's backend record before she posts.
        author.addProperty("isCommunityCertification", 1);
        String files = TestApp.backend().baseUrl + "files/";
        // The photo field joins the two URLs with ";", which is why the grid later holds 2 items.
        TestApp.request(author, "POST", "dynamics/v2", "content", "湖边", "contentType", "1", "photo", files + "a.jpg;" + files + "b.jpg");
        // The id of the first item in her friends feed, the post just made, is passed to the
        // detail page.
        String dynamicId = TestApp.request(author, "GET", "dynamics/friends").getAsJsonArray("data").get(0).getAsJsonObject().get("dynamicId").getAsString();
        // The session switches to a different user, so the viewer is not the post's author.
        TestApp.signInAs(TestApp.backend().users.create("13900001413", "阿明", "", 1));
        CommunityDetailActivity detail = TestApp.launch(CommunityDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityDetailActivity.class).putExtra("dynamicId", dynamicId));
        AdapterView<?> grid = detail.findViewById(R.id.gridView);
        // Waiting for both an adapter and a count of 2 shows that the post's photos have loaded.
        TestApp.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);

        // Position 1 is the second photo; a null view is passed because only the position and id
        // are used here.
        grid.performItemClick(null, 1, 1);
        PreviewDynamicPicActivity preview = TestApp.launch(PreviewDynamicPicActivity.class, TestApp.nextStarted());
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.vp_dynamic_preview)).getCurrentItem());
        // The counter is one-based, so page index 1 shows as "2/2".
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_pic_list_info)).getText().toString());
        assertEquals(View.GONE, preview.findViewById(R.id.iv_dynamic_pic_list_delete).getVisibility());
    }
}
