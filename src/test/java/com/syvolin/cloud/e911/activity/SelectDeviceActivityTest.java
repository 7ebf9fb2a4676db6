/*
 * Starts from the address list, opens the seeded address's device picker, moves the address from
 * CAM0001 to CAM0002, saves, and checks the server's binding through e911Service. It then shows
 * the E911 alert dialog for CAM0002 in a bare FragmentActivity. Once the dialog has selected the
 * address that now covers that device, the test picks the row and sends.
 */
package com.syvolin.cloud.e911.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.cloud.R;
import com.syvolin.cloud.Screens;
import com.syvolin.cloud.e911.AddressDeviceList;
import com.syvolin.cloud.e911.bean.AddressDeviceInfo;
import com.syvolin.cloud.e911.fragment.E911DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cloudserver.ServerTest;

/** Choosing the devices an address covers, then an E911 alert for a covered device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectDeviceActivityTest extends ServerTest {

    private static View deviceRow(SelectDeviceActivity select, String uid) {
        // Rows follow the adapter's unlinked list, so the uid's index in that list locates its
        // row.
        List<Map.Entry<String, AddressDeviceInfo>> unlinked = select.adapter.getUnlinkedDeviceList();
        for (int i = 0; i < unlinked.size(); i++) {
            if (unlinked.get(i).getKey().equals(uid)) {
                // Lets a frame pass so the view holder reflects the last tap before it is
                // returned.
                Screens.frame();
                // Row 0 is the select-all head.
                return select.binding.rvSelectDevice.findViewHolderForAdapterPosition(i + 1).itemView;
            }
        }
        // A uid missing from the list fails with the uid as the message.
        throw new AssertionError(uid);
    }

    @Test
    public void bindsAndUnbindsTheTouchedDevicesAndSendsAnAlert() throws Exception {
        // The address's card in the list opens its devices.
        EmergencyResponseActivity list = Robolectric.buildActivity(EmergencyResponseActivity.class).setup().get();
        await(() -> list.getAddresses().size() == 1);
        // Row 1 is the first address card, below the head row.
        Screens.tap(EmergencyResponseActivityTest.row(list, 1).findViewById(R.id.Au));
        SelectDeviceActivity select = Robolectric.buildActivity(SelectDeviceActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Three devices are listed for the address, CAM0001 among them.
        await(() -> select.adapter.getUnlinkedDeviceList().size() == 3);
        Screens.shot("e911_select_device");
        // CAM0001 is on this address already: untick it, tick CAM0002.
        Screens.tap(deviceRow(select, "CAM0001"));
        Screens.tap(deviceRow(select, "CAM0002"));
        assertEquals(true, deviceRow(select, "CAM0002").findViewById(R.id.Xg).isSelected());
        Screens.tap(select.binding.tvSaveDevice);
        await(select::isFinishing);
        // Reads the bindings back from the server, which should show address 1 with only CAM0002.
        List<AddressDeviceList> lists = select.e911Service.getAddressDevices().blockingFirst();
        assertEquals(1, lists.get(0).getAddressId());
        assertEquals(Arrays.asList("CAM0002"), lists.get(0).getUidList());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        E911DialogFragment dialog = E911DialogFragment.newInstance("CAM0002");
        dialog.show(host.getSupportFragmentManager(), "e911");
        // The dialog loads the addresses itself; it is ready once its selection is address 1,
        // which now covers CAM0002.
        await(() -> dialog.getSelected() != null && dialog.getSelected().getAddressId() == 1);
        Screens.frame();
        RecyclerView addresses = dialog.getDialog().findViewById(R.id.Pn);
        Screens.tap(addresses.findViewHolderForAdapterPosition(0).itemView);
        Screens.shot("e911_alert_dialog");
        Screens.tap(dialog.getDialog().findViewById(R.id.mw));
        // Sending closes the dialog; a dialog that was dropped or one that is hidden both count.
        await(() -> dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }
}
