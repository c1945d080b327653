package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SingerWorkbenchActivityTest {

    @Test
    public void theWorkbenchOpensWithItsViewsBoundAndTheSongButtonOpensTheRecorder() throws Exception {
        TestApp.signIn("13900000004", "小云", 2);
        TestApp.nextStarted();
        SingerWorkbenchActivity workbench = TestApp.launch(SingerWorkbenchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SingerWorkbenchActivity.class));
        assertTrue(TestApp.texts(workbench.getWindow().getDecorView()).contains("点唱工作台"));

        workbench.findViewById(R.id.tv_update_song).performClick();
        assertEquals(View.VISIBLE, workbench.findViewById(R.id.view_record).getVisibility());
    }
}
