/*
 * Takes a certified woman through publishing a text post with one photo, then checks that the post
 * tops the newest tab of the community list. The photo is written as an 8×8 PNG in the cache
 * directory. It is handed straight to the picture picker's result callback, as if the picker had
 * returned it. The test waits for the content check toast before tapping publish, and at the end
 * the post's photo address must name a file the test backend holds.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.PublishDynamicActivity;
import com.norviza.clubprogram.view.my.adapter.MyDynamicAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import app.util.PermissionLists;
import backend.AppRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {

    @Test
    public void certifiedWomanPublishesTextWithAPhotoThatTopsTheNewestTab() throws Exception {
        JsonObject me = TestApp.backend().users.create("13922220001", "小美", "", 2);
        me.addProperty("isCommunityCertification", 1);
        JsonObject certification = new JsonObject();
        certification.addProperty("cardNo", "110101199001011234");
        me.add("certification", certification);
        TestApp.signInAs(me);
        MainActivity main = TestApp.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.tab_dynamic).performClick();
        TestApp.idle();
        main.findViewById(R.id.iv_publish_dynamic).performClick();
        PublishDynamicActivity publish = TestApp.launch(PublishDynamicActivity.class, TestApp.nextStarted());

        ((EditText) publish.findViewById(R.id.et_dynamic_content)).setText("今天天气真好");
        // Storage permissions are granted before the add-picture tap so the tap goes on to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionLists.storagePermissions());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores taps within 0.6 s
        // The callback read from SelectorProviders below is expected to be set up by this tap.
        publish.findViewById(R.id.image_add_pic).performClick();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sky.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8×8 ARGB bitmap saved as PNG; the quality value 100 has no effect because PNG is
            // lossless.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), picture.getAbsolutePath()));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // Publish is tapped only after the content check reports that it is done.
        TestApp.runUntil(() -> "内容审核完成".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        publish.findViewById(R.id.layout_summon).performClick();
        // The publish screen finishes itself on success, and the toast then confirms it.
        TestApp.runUntil(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        RecyclerView list = CommunityListFragmentTest.tab(main, R.id.layout_new, "99");
        // Waits until the adapter's data holds exactly the one new post.
        TestApp.runUntil(() -> list.getAdapter().getItemCount() > 0 && ((MyDynamicAdapter) list.getAdapter()).getData().size() == 1);
        DynamicData post = ((MyDynamicAdapter) list.getAdapter()).getData().get(0);
        assertEquals("今天天气真好", post.getContent());
        // The part after "files/" (6 characters) is the stored file's key, so a photo ending in
        // "files/x.png" has the key "x.png"; the photo address is the failure message.
        assertTrue(post.getPhoto(), AppRoutes.FILES.containsKey(post.getPhoto().substring(post.getPhoto().indexOf("files/") + 6)));
    }
}
