/*
 * Covers the sign-up screen reached when an unknown number logs in. signUp runs the login flow and
 * launches this screen from the intent that flow produces. chooseSex taps a sex option and
 * confirms the warning dialog. returnResult passes a finished activity's result back to its caller
 * by hand. A man goes straight to MainActivity. A woman goes through RealCertificationActivity and
 * CameraActivity, and her face photo must appear among the uploaded files. A valid invite code
 * shows the inviter's name as it is typed, and an unknown one is refused.
 */
package com.norviza.clubprogram.view.login.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import com.cjt2325.cameralibrary.JCameraView;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.main.activity.CameraActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.AppRoutes;
import backend.Backend;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PerfectInformationActivityTest {

    /** Logs in with a new number, which opens this screen. */
    private static PerfectInformationActivity signUp(String mobile) throws Exception {
        Intent next = LoginActivityTest.logIn(LoginActivityTest.openLogin(), mobile);
        return TestApp.launch(PerfectInformationActivity.class, next);
    }

    private static void chooseSex(PerfectInformationActivity screen, int layout) {
        screen.findViewById(layout).performClick();
        // Checks the dialog's warning text before the choice is confirmed.
        assertTrue(TestApp.texts(TestApp.latestDialog().getWindow().getDecorView()).contains("确认性别后将无法修改"));
        TestApp.latestDialog().findViewById(R.id.tv_confirm).performClick();
        TestApp.idle();
    }

    /** Finishes callee and hands its result to caller, as the system does. */
    private static void returnResult(Activity caller, Intent started, Activity callee) {
        // Waits until the callee has finished itself, so its result code and result intent are
        // final before they are read.
        TestApp.runUntil(callee::isFinishing);
        // Passes the intent that started the callee, so the caller can match the result to its own
        // request.
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    private static String imUser(String mobile) throws Exception {
        // Builds the same "co.user." plus userId form that the IM SDK reports after login.
        return "co.user." + TestApp.backend().users.byMobile(mobile).get("userId").getAsString();
    }

    @Test
    public void manSignsUpAndReachesMain() throws Exception {
        PerfectInformationActivity screen = signUp("13900000101");
        chooseSex(screen, R.id.layout_choose_male);
        TestApp.tapThrottled(screen.findViewById(R.id.tv_confirm));
        assertEquals(MainActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        // The male choice must be stored as sex 1; the female test below expects 2.
        assertEquals(1, TestApp.backend().users.byMobile("13900000101").get("sex").getAsInt());
        assertEquals(imUser("13900000101"), V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void womanTakesAFacePhotoFirst() throws Exception {
        PerfectInformationActivity screen = signUp("13900000102");
        chooseSex(screen, R.id.layout_choose_female);
        TestApp.tapThrottled(screen.findViewById(R.id.tv_confirm));
        Intent toCertification = TestApp.nextStarted();
        RealCertificationActivity certification = TestApp.launch(RealCertificationActivity.class, toCertification);

        // The permission is granted before the tap, because the next step expects CameraActivity
        // to be started right away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        certification.findViewById(R.id.tv_confirm).performClick();
        Intent toCamera = TestApp.nextStarted();
        CameraActivity camera = TestApp.launch(CameraActivity.class, toCamera);
        ((JCameraView) camera.findViewById(R.id.jcameraview)).capture(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        // Results are delivered innermost first: the camera's result goes to the certification
        // screen, then that screen's result goes to sign-up, which then opens MainActivity.
        returnResult(certification, toCamera, camera);
        returnResult(screen, toCertification, certification);

        assertEquals(MainActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        assertEquals(2, TestApp.backend().users.byMobile("13900000102").get("sex").getAsInt());
        // The face photo is found in AppRoutes.FILES by the prefix of its stored file name.
        assertTrue(AppRoutes.FILES.keySet().stream().anyMatch(name -> name.startsWith("face-verification_")));
        assertEquals(imUser("13900000102"), V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void inviteCodeShowsTheInviterOrIsRefused() throws Exception {
        Backend backend = TestApp.backend();
        // The invite code is read from the inviter's created record, so the test does not depend
        // on how codes are generated.
        String code = backend.users.create("13900000103", "邀请人小红", null, 2).get("inviteCode").getAsString();
        PerfectInformationActivity screen = signUp("13900000104");
        EditText field = screen.findViewById(R.id.et_code);
        TextView inviter = screen.findViewById(R.id.tv_invite_name);
        field.setText(code);
        // A valid code fills the inviter line with the inviter's nickname.
        TestApp.runUntil(() -> inviter.getText().toString().equals("邀请人：邀请人小红"));

        screen.findViewById(R.id.img_close).performClick();
        TestApp.idle();
        // After img_close is tapped the field takes a second code. An unknown code produces a
        // toast and leaves the field enabled for another try.
        field.setText("ZZZZZZ");
        TestApp.runUntil(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(field.isEnabled());

        chooseSex(screen, R.id.layout_choose_male);
        // Submitting while the refused code is still in the field must put the error text into
        // tv_error_code.
        TestApp.tapThrottled(screen.findViewById(R.id.tv_confirm));
        TextView error = screen.findViewById(R.id.tv_error_code);
        TestApp.runUntil(() -> error.getText().toString().equals("邀请码有误，请重填或不填"));
    }
}
