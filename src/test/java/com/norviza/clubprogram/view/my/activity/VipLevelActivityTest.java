package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.TestApp;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VipLevelActivityTest {

    @Test
    public void aNewManSeesTheRechargeTheFirstLevelNeeds() throws Exception {
        TestApp.signIn("13900000003", "阿强", 1);
        TestApp.nextStarted();
        VipLevelActivity vip = TestApp.launch(VipLevelActivity.class, new Intent(RuntimeEnvironment.getApplication(), VipLevelActivity.class));
        String texts = TestApp.texts(vip.getWindow().getDecorView());
        assertTrue(texts, texts.contains("VIP0") && texts.contains("距离下一级还需充值 ¥ 1000"));
    }
}
