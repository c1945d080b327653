/*
 * Walks a signed-in user through the underage refund flow: settings, a warning screen, then the
 * first form with guardian and child details, a relationship picker and a hand-held ID photo from
 * the camera screen. Next comes the materials screen, where each picture slot is filled through
 * the gallery's result callback. After submitting, it checks that the status screen shows the
 * pending state and what the backend stored. It then refuses the request on the backend and logs
 * in again, checking that refund mode routes to the refund info screen with the refused status and
 * a resubmit button. Camera and storage permissions are granted before any screen asks for them.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cjt2325.cameralibrary.JCameraView;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.SelectorProviders;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.login.activity.LoginActivity;
import com.norviza.clubprogram.view.login.activity.LoginActivityTest;
import com.norviza.clubprogram.view.main.activity.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import app.util.PermissionLists;
import backend.RefundRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeenRefundActivityTest {

    /**
     * Sets a field's text directly by view id on whichever screen is given.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void aRefundWithTheGuardiansPhotoIsSentAndItsStatusShows() throws Exception {
        JsonObject me = TestApp.signIn("13900001406", "阿明", 1);
        // signIn leaves MainActivity as the next started intent, and it is launched from there.
        MainActivity main = TestApp.launch(MainActivity.class, TestApp.nextStarted());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionLists.cameraPermissions());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionLists.storagePermissions());
        SettingActivity settings = TestApp.launch(SettingActivity.class, new Intent(main, SettingActivity.class));
        settings.findViewById(R.id.tv_teen_refund).performClick();
        TestApp.launch(TeenRefundWarningActivity.class, TestApp.nextStarted()).findViewById(R.id.tv_confirm).performClick();
        TeenRefundActivity form = TestApp.launch(TeenRefundActivity.class, TestApp.nextStarted());
        // The idle lets the form finish its setup before its fields are filled.
        TestApp.idle();
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        type(form, R.id.et_name, "王芳");
        type(form, R.id.ed_guardian_id, "110101198001011234");
        type(form, R.id.ed_guardian_phone, "13900001407");
        type(form, R.id.ed_child_name, "王小明");
        type(form, R.id.ed_child_id, "110101201001011234");
        form.findViewById(R.id.tv_guardian_relation).performClick();
        TestApp.idle();
        ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("RelationshipDialogFragment")).getView().findViewById(R.id.tv_parent).performClick();
        form.findViewById(R.id.img_hand_id).performClick();
        // The camera is started for a result. The test runs that screen itself and later passes
        // its result back with receiveResult.
        Intent toCamera = shadowOf(form).getNextStartedActivityForResult().intent;
        CameraActivity camera = TestApp.launch(CameraActivity.class, toCamera);
        ((JCameraView) camera.findViewById(R.id.jcameraview)).capture(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        // Capturing finishes the camera screen asynchronously, so its result code and intent are
        // read only after it is finishing.
        TestApp.runUntil(camera::isFinishing);
        shadowOf(form).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        form.findViewById(R.id.tv_confirm).performClick();

        TeenRefundPartTwoActivity materials = TestApp.launch(TeenRefundPartTwoActivity.class, TestApp.nextStarted());
        File picked = File.createTempFile("refund", ".jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // Each pair is a tap target and the view that proves the pick landed. That view either
        // gains a child, if it is a ViewGroup, or becomes visible.
        int[][] slots = {{R.id.img_guardian_id_front, R.id.img_guardian_id_front_close}, {R.id.img_guardian_id_back, R.id.img_guardian_id_back_close},
                {R.id.img_guardian_id_account, R.id.img_guardian_id_account_close}, {R.id.img_id_account, R.id.img_id_account_close},
                {R.id.img_birth_certificate, R.id.img_birth_certificate_close}, {R.id.img_pay_account, R.id.img_pay_account_close},
                {R.id.image_add_bank_flow_pic, R.id.layout_bank_flow_pic_container}, {R.id.image_add_pay_record_pic, R.id.layout_pay_record_pic_container}};
        for (int[] slot : slots) {
            View done = materials.findViewById(slot[1]);
            // The child count is taken before the tap, so the wait below can tell a new picture
            // from ones already shown.
            int before = done instanceof ViewGroup ? ((ViewGroup) done).getChildCount() : 0;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the gallery ignores taps within 600 ms of the last
            materials.findViewById(slot[0]).performClick();
            TestApp.idle();
            LocalMedia media = new LocalMedia();
            media.setPath(picked.getPath());
            // The pick is answered by calling the selector's result listener directly with one
            // LocalMedia pointing at the temporary file.
            SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
            TestApp.runUntil(() -> done instanceof ViewGroup ? ((ViewGroup) done).getChildCount() > before : done.getVisibility() == View.VISIBLE);
        }
        // Drains every recorded start, so the next nextStarted call returns only what later taps
        // start.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the gallery screens the picks opened: the test answered them
        }
        materials.findViewById(R.id.tv_pay_account_tip).performClick();
        // The sample screen opened by the tip is launched and closed at once, leaving the
        // materials screen on top.
        TestApp.launch(RefundPayAccountSampleActivity.class, TestApp.nextStarted()).finish();
        type(materials, R.id.ed_card_id, "110101198001011234");
        type(materials, R.id.ed_bank_card, "6222020000000000");
        // The idle lets the typed fields settle before the confirm tap reads them.
        TestApp.idle();
        materials.findViewById(R.id.tv_confirm).performClick();
        TestApp.idle();
        ((DialogFragment) materials.getSupportFragmentManager().findFragmentByTag("ClubCommonDialogFragment")).getView().findViewById(R.id.tv_confirm).performClick();
        // Submitting starts the refund info screen and then the status screen, taken from the
        // recorded starts in that order.
        TestApp.launch(RefundMyInfoActivity.class, TestApp.nextStarted());
        RefundStatusActivity status = TestApp.launch(RefundStatusActivity.class, TestApp.nextStarted());
        TextView state = status.findViewById(R.id.tv_refund_status);
        TestApp.runUntil(() -> "审核中".equals(state.getText().toString()));
        // The backend's user record is now in refund mode, set to 1 by the submission.
        assertEquals(1, me.get("inRefundMode").getAsInt());
        JsonObject sent = TestApp.request(me, "GET", "underagerefunds/result").getAsJsonObject("data").getAsJsonObject("submitData");
        // The hand-held photo was uploaded. The stored value is a path containing the
        // files/refund_ segment rather than the local file.
        assertTrue(sent.get("guardianIdcardInhand").getAsString().contains("/files/refund_"));
        assertEquals("父母", sent.get("guardianRelation").getAsString());

        // Refusing with a reason turns the status into not passed for the next status screen.
        RefundRoutes.review(me.get("userId").getAsString(), false, "材料不清晰");
        // logging in again in refund mode opens my refund info, and its status row the review
        Intent next = LoginActivityTest.logIn(TestApp.launch(LoginActivity.class, new Intent(status, LoginActivity.class)), "13900001406");
        assertEquals(RefundMyInfoActivity.class.getName(), next.getComponent().getClassName());
        TestApp.launch(RefundMyInfoActivity.class, next).findViewById(R.id.tv_refund_status).performClick();
        RefundStatusActivity again = TestApp.launch(RefundStatusActivity.class, TestApp.nextStarted());
        TestApp.runUntil(() -> "未通过".equals(((TextView) again.findViewById(R.id.tv_refund_status)).getText().toString()));
        // The resubmit button is shown only once the status reads not passed.
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_re_refund).getVisibility());
    }
}
