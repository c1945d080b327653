/*
 * Drives the address list through adding, making an address default and deleting, each done on the
 * add or edit screen that the list starts for a result. edit clicks an opener, launches the screen
 * from the started intent, runs the given action, waits for the screen to finish and hands its
 * result back to the list, while addresses reads the list's adapter data. The test checks that
 * exactly one of the two addresses is default at each step, and that deleting the second leaves
 * the first.
 */
package com.norviza.clubprogram.view.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    /**
     * The list activity under test, set at the start of the test and used by every helper below.
     */
    private AddressActivity list;

    @SuppressWarnings("unchecked")
    private List<OrderAddressBean> addresses() {
        RecyclerView view = list.findViewById(R.id.recycle_content);
        // Before the adapter is set there are no rows, so an empty list is returned instead of
        // failing on null.
        return view.getAdapter() == null ? java.util.Collections.emptyList() : ((BaseQuickAdapter<OrderAddressBean, ?>) view.getAdapter()).getData();
    }

    /** Opens the add or edit screen from the list, lets it act, and hands its result back to the list. */
    private void edit(View opener, java.util.function.Consumer<AddAddressActivity> action) {
        opener.performClick();
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        AddAddressActivity add = TestApp.launch(AddAddressActivity.class, intent);
        action.accept(add);
        // The result is read only once the screen is finishing, after its save or delete has been
        // answered.
        TestApp.runUntil(add::isFinishing);
        // The list gets the screen's result as an OK result for the same intent that opened it.
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
    }

    private static void fill(AddAddressActivity add, String name, boolean asDefault) {
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000008");
        ((EditText) add.findViewById(R.id.et_location)).setText("2号楼");
        add.findViewById(R.id.tv_choose_location).performClick();
        TestApp.latestDialog();
        TestApp.idle();
        TestApp.latestDialog().findViewById(R.id.wheel_picker_address_confirm).performClick();
        // The default switch is clicked only when asked, turning it on for the address being
        // saved.
        if (asDefault) {
            add.findViewById(R.id.switch_default_address).performClick();
        }
        TestApp.idle();
        assertTrue("the region picked last enables 保存", add.findViewById(R.id.tv_save).isClickable());
        add.findViewById(R.id.tv_save).performClick();
    }

    private View row(int position, int id) {
        RecyclerView view = list.findViewById(R.id.recycle_content);
        // Forcing measure and layout creates the row views so getChildAt can reach them by
        // position.
        view.measure(0, 0);
        view.layout(0, 0, 1080, 1920);
        return view.getChildAt(position).findViewById(id);
    }

    @Test
    public void addressesAreAddedMadeDefaultAndDeleted() throws Exception {
        TestApp.signIn("13900000008", "阿明", 1);
        MainActivity main = TestApp.launch(MainActivity.class, TestApp.nextStarted());
        list = TestApp.launch(AddressActivity.class, new Intent(main, AddressActivity.class));
        edit(list.findViewById(R.id.tv_addAddress), add -> fill(add, "家", false));
        TestApp.runUntil(() -> addresses().size() == 1);
        edit(list.findViewById(R.id.tv_addAddress), add -> fill(add, "公司", true));
        // The second address, saved as default, must show at index 1 while the first, checked
        // next, holds isDefault 0.
        TestApp.runUntil(() -> addresses().size() == 2 && addresses().get(1).getIsDefault() == 1);
        assertEquals(0, addresses().get(0).getIsDefault());

        // Switching the first address to default on its edit screen must turn the second one back
        // to non-default.
        edit(row(0, R.id.iv_modify), add -> {
            add.findViewById(R.id.switch_default_address).performClick();
            TestApp.idle();
            add.findViewById(R.id.tv_save).performClick();
        });
        TestApp.runUntil(() -> addresses().get(0).getIsDefault() == 1 && addresses().get(1).getIsDefault() == 0);

        // Deleting from the second row's edit screen asks for confirmation in a dialog before the
        // screen finishes.
        edit(row(1, R.id.iv_modify), add -> {
            add.findViewById(R.id.tv_delete_address).performClick();
            TestApp.latestDialog().findViewById(R.id.tv_confirm).performClick();
        });
        TestApp.runUntil(() -> addresses().size() == 1);
        // The remaining address must be the first one added.
        assertEquals("家", addresses().get(0).getReceiverName());
    }
}
