/*
 * Drives the launcher screen through its start-up branches. Each test launches the activity named
 * by the manifest's launch intent. From there it answers the consent dialog, follows its links,
 * lets the version check fail and retries, or starts with a stored login. The first-launch flag
 * lives in a static inside AppUtils, so the @Before resets it and tests that need a returning user
 * set it again. AppRoutes.ACTIVATIONS is read before and after a launch to count device reports.
 */
package com.norviza.clubprogram.view.login.activity;

import android.app.Dialog;
import android.content.Intent;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.view.FakeMainActivity;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AppUtils;
import backend.AppRoutes;
import backend.Backend;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Before
    public void freshInstall() {
        // AppUtils caches the first-launch flag in a static, which outlives one test's app
        AppUtils.setNotFirstIn(false);
    }

    private LoadingActivity launchFromManifest() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Asserts that the manifest's launch intent still targets LoadingActivity, so each test
        // starts where a real launch would.
        assertEquals(LoadingActivity.class.getName(), launch.getComponent().getClassName());
        return TestApp.launch(LoadingActivity.class, launch);
    }

    @Test
    public void firstLaunchConfirmChecksVersionReportsDeviceOnceAndOpensLogin() throws Exception {
        // TestApp.backend() is called before the baseline count is read, so the count is taken
        // with the backend already set up.
        TestApp.backend();
        int reports = AppRoutes.ACTIVATIONS.size();
        launchFromManifest();
        Dialog consent = TestApp.latestDialog();
        assertTrue(TestApp.texts(consent.getWindow().getDecorView()).contains("个人信息保护指引"));

        consent.findViewById(R.id.tv_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        assertTrue(AppUtils.isNotFirstIn());
        assertNotNull(MyApplication.getInstance().getVersionData());
        // The device report arrives asynchronously. The test waits for the count to rise, then
        // asserts exactly reports + 1, which fails if a second report has landed by then.
        TestApp.runUntil(() -> AppRoutes.ACTIVATIONS.size() > reports);
        assertEquals(reports + 1, AppRoutes.ACTIVATIONS.size());
    }

    @Test
    public void cancelOpensTheGuestScreen() throws Exception {
        TestApp.backend();
        launchFromManifest();
        TestApp.latestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals(FakeMainActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        assertFalse(AppUtils.isNotFirstIn());
    }

    @Test
    public void consentLinksOpenTheAgreementPages() throws Exception {
        TestApp.backend();
        launchFromManifest();
        TextView content = TestApp.latestDialog().findViewById(R.id.tv_dialog_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // The consent text must carry exactly two clickable spans. Each span is clicked in turn,
        // and each must start WebviewActivity, read via nextStarted after every click.
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(content);
            assertEquals(WebviewActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void failedVersionCheckShowsNetworkErrorAndOkRetries() throws Exception {
        // With the flag already set, the first dialog the test sees must be the network error
        // rather than the consent prompt.
        AppUtils.setNotFirstIn(true);
        String baseUrl = TestApp.backend().baseUrl;
        // Stopping the backend makes the version request fail. baseUrl is saved first so the
        // backend can be restarted at the same address before the retry.
        Backend.stop();
        launchFromManifest();
        android.app.AlertDialog error = (android.app.AlertDialog) TestApp.latestDialog();
        assertTrue(TestApp.texts(error.getWindow().getDecorView()).contains("网络错误"));
        Backend.start(baseUrl);
        // OK on the error dialog must repeat the check against the restarted backend and then open
        // LoginActivity.
        error.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedInUsersGoToTheMainOrTheRestrictedScreenByType() throws Exception {
        AppUtils.setNotFirstIn(true);
        TestApp.backend();
        MyApplication.getInstance().setLoggedIn(true);
        // Runs two launches: type 1 must land on MainActivity and type 2 on
        // WidthDrawUserLoginActivity. Each uses a minimal JSON user record parsed by Gson into
        // UserData.
        for (int type : new int[]{1, 2}) {
            MyApplication.getInstance().setUserData(new Gson().fromJson(
                    "{\"isUserExist\":\"1\",\"userInfo\":{\"userId\":\"1\",\"token\":\"t\",\"type\":" + type + "}}", UserData.class));
            launchFromManifest();
            Class<?> expected = type == 1 ? MainActivity.class : WidthDrawUserLoginActivity.class;
            assertEquals(expected.getName(), TestApp.nextStarted().getComponent().getClassName());
        }
    }
}
