package com.syvolin.cloud.e911.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.syvolin.cloud.e911.AddressDeviceList;
import com.syvolin.cloud.e911.bean.AddressDeviceInfo;
import com.syvolin.cloud.e911.fragment.E911DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import androidx.fragment.app.FragmentActivity;
import cloudserver.ServerTest;

/** Choosing the devices an address covers, then an E911 alert for a covered device. */
@RunWith(RobolectricTestRunner.class)
public class SelectDeviceActivityTest extends ServerTest {

    @Test
    public void savesTheTickedDevicesAndSendsAnAlert() {
        Intent intent = new Intent().putExtra(SelectDeviceActivity.KEY_ADDRESS_ID, 1);
        SelectDeviceActivity select = Robolectric.buildActivity(SelectDeviceActivity.class, intent).setup().get();
        await(() -> select.adapter.getUnlinkedDeviceList().size() == 3);
        for (Map.Entry<String, AddressDeviceInfo> entry : select.adapter.getUnlinkedDeviceList()) {
            // CAM0001 is on this address already; tick CAM0002 instead of it.
            assertEquals(entry.getKey().equals("CAM0001"), entry.getValue().getSelected());
            entry.getValue().setSelected(entry.getKey().equals("CAM0002"));
        }
        select.binding.tvSaveDevice.performClick();
        await(select::isFinishing);
        List<AddressDeviceList> lists = select.e911Service.getAddressDevices().blockingFirst();
        assertEquals(1, lists.get(0).getAddressId());
        assertEquals(Arrays.asList("CAM0002"), lists.get(0).getUidList());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        E911DialogFragment dialog = E911DialogFragment.newInstance("CAM0002");
        dialog.show(host.getSupportFragmentManager(), "e911");
        await(() -> dialog.getSelected() != null && dialog.getSelected().getAddressId() == 1);
        dialog.send();
        await(() -> dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }
}
