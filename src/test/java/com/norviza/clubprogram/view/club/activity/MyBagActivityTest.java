package com.norviza.clubprogram.view.club.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.SignRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyBagActivityTest {

    @Test
    public void theBagListsTheCardWonAtSignIn() throws Exception {
        SignRoutes.addPrize("召唤卡", 2);
        JsonObject man = TestApp.backend().users.create("13900001204", "阿亮", "", 1);
        MainActivity main = TestApp.startMain(man);
        assertEquals(1, TestApp.request(man, "POST", "signShop/sign").get("code").getAsInt());
        MyBagActivity bag = TestApp.launch(MyBagActivity.class, new android.content.Intent(main, MyBagActivity.class));
        RecyclerView list = bag.findViewById(R.id.rv_my_bag);
        TestApp.runUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(TestApp.texts(list), TestApp.texts(list).contains("召唤卡X1"));
    }
}
