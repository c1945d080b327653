/*
 * Checks the full path from a completed gift category to a submitted custom gift. A gift is sent
 * to a woman, and her collection-rewards screen then shows the reward for completing that
 * category. The reward leads to the custom-gift form, which is filled in, given a picture through
 * the picture selector's result listener, and submitted. The outcome is read from the first entry
 * in GiftWallRoutes.CUSTOM_GIFTS.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import backend.GiftRoutes;
import backend.GiftWallRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserGiftCollectionRewardsActivityTest {

    @Test
    public void aCompleteCollectionsRewardIsACustomGiftSubmittedWithAPicture() throws Exception {
        // Only this gift is added in this test, under its own category, so one send is meant to
        // complete that category and bring up the reward text the screen waits for.
        int rose = GiftRoutes.addGift("浪漫", "玫瑰", 10);
        JsonObject man = TestApp.backend().users.create("13900001421", "阿龙", "", 1);
        JsonObject woman = TestApp.backend().users.create("13900001422", "小倩", "", 2);
        TestApp.paidRecharge(man, "98", 1030);
        // The gift is sent straight to the backend as the man, with count 1 and target type 1,
        // before any screen opens, so her screen finds it on its first load.
        TestApp.request(man, "POST", "giftTemplates/v6", "giftTemplateId", String.valueOf(rose), "count", "1",
                "targetId", woman.get("userId").getAsString(), "targetType", "1");

        MainActivity main = TestApp.startMain(woman);
        Intent intent = new Intent(main, UserGiftCollectionRewardsActivity.class).putExtra("targetUserId", woman.get("userId").getAsString());
        UserGiftCollectionRewardsActivity rewards = TestApp.launch(UserGiftCollectionRewardsActivity.class, intent);
        TestApp.runUntil(() -> MyTests.laidOut(rewards.getWindow().getDecorView()).contains("集齐【浪漫】全部礼物"));
        // The tap starts the submit screen, whose intent TestApp.nextStarted hands to the launch
        // below.
        rewards.getWindow().getDecorView().findViewById(R.id.tv_to_get).performClick();

        SubmitGiftCustomActivity submit = TestApp.launch(SubmitGiftCustomActivity.class, TestApp.nextStarted());
        ((EditText) submit.findViewById(R.id.ed_custom_gift_name)).setText("星河");
        ((EditText) submit.findViewById(R.id.ed_custom_gift_des)).setText("一条发光的河");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.util.PermissionLists.storagePermissions());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the gallery ignores taps within 0.6 s
        // The tap opens the selector, and the test then acts as the selector by calling its result
        // listener with one LocalMedia whose path points at a three-byte temp file.
        submit.findViewById(R.id.img_add_gift_custom_pic).performClick();
        File picked = File.createTempFile("gift", ".jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        android.view.ViewGroup pictures = submit.findViewById(R.id.layout_gift_custom_pic_container);
        // The count is taken before the result is delivered, so the wait below detects the added
        // picture view rather than expecting a fixed number of children.
        int before = pictures.getChildCount();
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
        TestApp.runUntil(() -> pictures.getChildCount() > before);
        submit.findViewById(R.id.tv_submit).performClick();
        TestApp.runUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The entry's text is also the failure message; the gift_pic_ substring shows that the
        // stored record carries a picture reference.
        assertTrue(GiftWallRoutes.CUSTOM_GIFTS.get(0).toString(), GiftWallRoutes.CUSTOM_GIFTS.get(0).toString().contains("gift_pic_"));
    }
}
