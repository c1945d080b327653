package com.norviza.clubprogram.view.login.activity;

import android.app.Dialog;
import android.content.Intent;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.FakeMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AppUtils;
import backend.AppRoutes;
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
        assertEquals(LoadingActivity.class.getName(), launch.getComponent().getClassName());
        return TestApp.launch(LoadingActivity.class, launch);
    }

    @Test
    public void firstLaunchConfirmChecksVersionReportsDeviceOnceAndOpensLogin() throws Exception {
        TestApp.backend();
        int reports = AppRoutes.ACTIVATIONS.size();
        launchFromManifest();
        Dialog consent = TestApp.latestDialog();
        assertTrue(TestApp.texts(consent.getWindow().getDecorView()).contains("个人信息保护指引"));

        consent.findViewById(R.id.tv_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        assertTrue(AppUtils.isNotFirstIn());
        assertNotNull(MyApplication.getInstance().getVersionData());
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
}
