/*
 * Checks that tags picked on the label screen, opened from the profile editor, are saved to the
 * user's profile and handed back to the editor. The tap helper waits for a tag to appear and
 * clicks its row. The test then reads the profile through users/v6 and feeds the label screen's
 * result back into the editor by hand through the shadow's receiveResult.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.TagRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LabelActivityTest {

    /** Taps the tag with this name in a tag list. */
    static void tap(ViewGroup list, String name) {
        // Tags load asynchronously, so this wait keeps the loop below from scanning an empty list.
        TestApp.runUntil(() -> TestApp.texts(list).contains(name));
        // Only rows currently attached as children are scanned, and every row whose tv_label
        // matches is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_label)).getText().toString())) {
                row.performClick();
            }
        }
    }

    @Test
    public void tagsChosenOnTheProfileEditorComeBackWithTheProfile() throws Exception {
        // Adding two self tags and one interest tag lets the test check that only the chosen self
        // tag is kept.
        TagRoutes.addTag("self", "温柔");
        TagRoutes.addTag("self", "幽默");
        TagRoutes.addTag("interest", "旅行");
        JsonObject me = TestApp.backend().users.create("13900001131", "小美", "", 2);
        MainActivity main = TestApp.startMain(me);
        EditPersonalInfoActivity edit = TestApp.launch(EditPersonalInfoActivity.class, new Intent(main, EditPersonalInfoActivity.class));
        edit.findViewById(R.id.ll_label).performClick();
        // The editor starts the label screen for a result, and this intent is kept so the result
        // can be handed back to the editor later.
        Intent toLabels = shadowOf(edit).getNextStartedActivityForResult().intent;
        LabelActivity labels = TestApp.launch(LabelActivity.class, toLabels);

        tap(labels.findViewById(R.id.rv_own_label), "幽默");
        tap(labels.findViewById(R.id.rv_interest_label), "旅行");
        labels.findViewById(R.id.tv_right).performClick();
        // The screen finishing after tv_right is the signal that the tags were saved.
        TestApp.runUntil(labels::isFinishing);

        JsonObject profile = TestApp.request(me, "GET", "users/v6").getAsJsonObject("data").getAsJsonObject("userInfo");
        assertEquals("幽默", profile.getAsJsonArray("selfTagList").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1, profile.getAsJsonArray("selfTagList").size());
        assertTrue(profile.getAsJsonArray("interestTagList").toString().contains("旅行"));
        // the editor shows the tags handed back
        shadowOf(edit).receiveResult(toLabels, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        TestApp.runUntil(() -> MyTests.laidOut(edit.findViewById(R.id.rv_label)).contains("幽默"));
    }
}
