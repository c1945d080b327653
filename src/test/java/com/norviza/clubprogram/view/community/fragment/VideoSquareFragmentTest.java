/*
 * Checks that the video square lists only users with isAcceptVideoChat set. Two women are created,
 * only one of them flagged, and a man signs in and opens MainActivity. The test taps the video
 * entry inside the fragment tagged "main_tab_0" and finds the VideoSquareFragment among that
 * fragment's children. Its list must end with a single row showing the flagged user's nickname.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoSquareFragmentTest {

    @Test
    public void videoSquareListsTheWomenWhoTakeVideoCalls() throws Exception {
        JsonObject woman = TestApp.backend().users.create("13911140001", "视频小美", "", 2);
        woman.addProperty("isAcceptVideoChat", 1);
        TestApp.backend().users.create("13911140002", "不开视频", "", 2);
        TestApp.signInAs(TestApp.backend().users.create("13911140003", "阿强", "", 1));
        MainActivity main = TestApp.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Fragment call = main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        call.getView().findViewById(R.id.layout_video).performClick();
        TestApp.idle();
        VideoSquareFragment square = null;
        for (Fragment page : call.getChildFragmentManager().getFragments()) {
            // Keeps the last VideoSquareFragment seen among the children. If there is none, square
            // stays null and the next line throws.
            square = page instanceof VideoSquareFragment ? (VideoSquareFragment) page : square;
        }
        RecyclerView list = square.getView().findViewById(R.id.recycle_video);
        // Waits for both a non-empty adapter and a bound first row, because the nickname is read
        // from that row's holder.
        TestApp.runUntil(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        assertEquals("视频小美", name.getText().toString());
    }
}
