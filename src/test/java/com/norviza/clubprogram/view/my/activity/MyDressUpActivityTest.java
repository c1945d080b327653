/*
 * Buys an avatar frame in the dress-up mall, wears it from a second dialog after the purchase,
 * then takes it off from the owned list. The backend user's avatarFrame is checked after each
 * change. The page helper, shared with the bubble test, returns null until a fragment of the given
 * type has a view, so callers poll until it is non-null.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.my.fragment.DressUpMallAvatarFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.DecorationRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyDressUpActivityTest {

    @Test
    public void aFrameBoughtInTheMallIsWornThenTakenOffAmongTheOwnedOnes() throws Exception {
        DecorationRoutes.addAvatarFrame("星光", "http://127.0.0.1/frame.png", 100, 7);
        JsonObject me = TestApp.backend().users.create("13900001351", "阿明", "", 1);
        DressUpMallActivity mall = MyTests.openMall(me);
        MyTests.laidOut(mall.getWindow().getDecorView());
        // Polls until the frame fragment exists and its adapter holds at least the frame added
        // above.
        TestApp.runUntil(() -> frames(mall) != null && ((RecyclerView) frames(mall).getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() >= 1);
        View page = frames(mall).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Laying out the page gives the list its child views, because getChildAt(0) returns null
        // on a list that has not been laid out.
        MyTests.laidOut(page);
        list.getChildAt(0).performClick();
        page.findViewById(R.id.tv_go_and_get).performClick();
        TestApp.latestDialog().findViewById(R.id.tv_confirm).performClick();
        TestApp.runUntil(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the purchase a second dialog offers to wear the frame, and confirming it produces
        // 佩戴成功.
        TestApp.latestDialog().findViewById(R.id.tv_confirm).performClick();
        TestApp.runUntil(() -> "佩戴成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("http://127.0.0.1/frame.png", me.get("avatarFrame").getAsString());

        mall.findViewById(R.id.tv_right).performClick();
        MyDressUpActivity mine = TestApp.launch(MyDressUpActivity.class, TestApp.nextStarted());
        // The pattern expects the default frame first with 使用, and the bought frame later with
        // 使用中. (?s) lets .* run across newlines.
        TestApp.runUntil(() -> MyTests.laidOut(mine.getWindow().getDecorView()).matches("(?s).*默认头像框\n默认状态显示\n使用\n.*星光\n.*\n使用中\n.*"));
        RecyclerView owned = mine.getWindow().getDecorView().findViewById(R.id.recycler_view);
        // Using the default frame in row 0 takes the bought frame off, which the backend records
        // as an empty avatarFrame.
        owned.getChildAt(0).findViewById(R.id.tv_use).performClick();
        TestApp.runUntil(() -> "".equals(me.get("avatarFrame").getAsString()));
    }

    private static Fragment frames(DressUpMallActivity mall) {
        return page(mall, DressUpMallAvatarFragment.class);
    }

    /**
     * Scans the activity's fragments in order and returns the first one of the given type whose
     * view exists. Fragments without a view are skipped, and null is returned when none match.
     */
    static Fragment page(FragmentActivity screen, Class<?> type) {
        for (Fragment each : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(each) && each.getView() != null) {
                return each;
            }
        }
        return null;
    }
}
