package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.TagRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditPersonalInfoLabelsTest {

    @Test
    public void theLabelsChosenShowOnTheProfile() throws Exception {
        TagRoutes.addTag("self", "开朗");
        JsonObject me = TestApp.backend().users.create("13900001416", "小美", "", 2);
        MainActivity main = TestApp.startMain(me);
        EditPersonalInfoActivity edit = TestApp.launch(EditPersonalInfoActivity.class, new Intent(main, EditPersonalInfoActivity.class));
        edit.findViewById(R.id.ll_label).performClick();
        Intent toLabels = shadowOf(edit).getNextStartedActivityForResult().intent;
        LabelActivity labels = TestApp.launch(LabelActivity.class, toLabels);
        LabelActivityTest.tap(labels.findViewById(R.id.rv_own_label), "开朗");
        labels.findViewById(R.id.tv_right).performClick();
        TestApp.runUntil(labels::isFinishing);
        shadowOf(edit).receiveResult(toLabels, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        TestApp.runUntil(() -> MyTests.laidOut(edit.findViewById(R.id.rv_label)).contains("开朗"));
    }
}
