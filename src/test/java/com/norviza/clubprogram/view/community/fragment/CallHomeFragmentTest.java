/*
 * Checks that each skill added on the backend becomes a tab on the call home page after the two
 * fixed tabs, and that a skill tab lists only the women who have that skill. Two voice-open women
 * are created and only the first gets the singing skill. A man then opens the main screen and taps
 * the singing tab.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.SkillRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CallHomeFragmentTest {

    @Test
    public void skillTabListsTheWomenWithThatSkill() throws Exception {
        long singing = SkillRoutes.addSkill("唱歌");
        SkillRoutes.addSkill("情感");
        for (String mobile : new String[]{"13911130001", "13911130002"}) {
            // charAt(10) is the final digit, so the women are 歌手1 and 歌手2.
            JsonObject woman = TestApp.backend().users.create(mobile, "歌手" + mobile.charAt(10), "", 2);
            woman.addProperty("isVoiceOpen", 1);
            // Only 13911130001, that is 歌手1, is given singing.
            if (mobile.endsWith("1")) {
                SkillRoutes.giveSkill(woman.get("userId").getAsString(), singing);
            }
        }
        TestApp.signInAs(TestApp.backend().users.create("13911130003", "阿强", "", 1));
        MainActivity main = TestApp.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        CallHomeFragment home = null;
        for (Fragment page : main.getSupportFragmentManager().findFragmentByTag("main_tab_0").getChildFragmentManager().getFragments()) {
            home = page instanceof CallHomeFragment ? (CallHomeFragment) page : home;
        }
        RecyclerView tabs = home.getView().findViewById(R.id.recycle_tab);
        // Four tabs: the two fixed ones, then 唱歌 and 情感 in the order they were added; position 2
        // must be bound before it is tapped.
        TestApp.runUntil(() -> tabs.getAdapter().getItemCount() == 4 && tabs.findViewHolderForAdapterPosition(2) != null);
        assertEquals("连麦广场\n连麦达人\n唱歌\n情感\n", TestApp.texts(tabs));

        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestApp.idle();
        // The skill page is found by this tag, which differs from the square page's plain tag.
        Fragment skill = home.getChildFragmentManager().findFragmentByTag("CallSquareFragment-skill");
        RecyclerView list = skill.getView().findViewById(R.id.recycler_view);
        TestApp.runUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("歌手1", TestApp.texts(row.findViewById(R.id.tv_name)).trim());
        // The row's voice-play control must be hidden for this woman.
        assertEquals(View.GONE, row.findViewById(R.id.layout_play_voice).getVisibility());
    }
}
