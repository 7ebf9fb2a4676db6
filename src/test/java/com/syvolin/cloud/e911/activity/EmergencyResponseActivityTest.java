package com.syvolin.cloud.e911.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.cloud.R;
import com.syvolin.cloud.e911.adapter.EmergencyResponseAdapter;
import com.syvolin.cloud.e911.bean.AddressInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import cloudserver.ServerTest;

/** The address list with its devices; add, edit and delete an address on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyResponseActivityTest extends ServerTest {

    private static EnterAddressActivity fill(Intent intent, String line1, String city, String zip) {
        EnterAddressActivity enter = Robolectric.buildActivity(EnterAddressActivity.class, intent).setup().get();
        enter.binding.etAddress1.setText(line1);
        enter.binding.etCity.setText(city);
        enter.binding.etState.setText("CA");
        enter.binding.etZip.setText(zip);
        enter.binding.tvSaveAddress.performClick();
        return enter;
    }

    @Test
    public void listsAddressesWithDevicesAddsEditsAndDeletes() {
        EmergencyResponseActivity list = Robolectric.buildActivity(EmergencyResponseActivity.class).setup().get();
        await(() -> list.getAddresses().size() == 1);
        AddressInfo first = list.getAddresses().get(0);
        assertEquals(Collections.singletonList("CAM0001"), list.getAddressDevices().get(first.getAddressId()));
        EmergencyResponseAdapter adapter = list.adapter;
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(list), EmergencyResponseAdapter.VIEW_ADDRESS);
        adapter.onBindViewHolder(row, 1);
        assertEquals("1 Dr Carlton B Goodlett Pl, San Francisco, CA 94102",
                ((TextView) row.itemView.findViewById(R.id.Au)).getText().toString());

        // An incomplete form is not sent.
        EnterAddressActivity bad = fill(new Intent(), "5 Main St", "Oakland", "946");
        assertEquals(bad.getString(R.string.e911_address_incomplete), ShadowToast.getTextOfLatestToast());
        assertTrue(!bad.isFinishing());

        EnterAddressActivity add = fill(new Intent(), "5 Main St", "Oakland", "94607");
        await(add::isFinishing);
        list.loadAddresses();
        await(() -> list.getAddresses().size() == 2);
        AddressInfo added = list.getAddresses().get(1);
        assertEquals("5 Main St", added.getLine1());

        EnterAddressActivity edit = fill(new Intent().putExtra(EnterAddressActivity.KEY_ADDRESS, added),
                "7 Main St", "Berkeley", "94704");
        await(edit::isFinishing);
        list.loadAddresses();
        await(() -> list.getAddresses().size() == 2 && "Berkeley".equals(list.getAddresses().get(1).getCity()));
        assertEquals(added.getAddressId(), list.getAddresses().get(1).getAddressId());

        list.deleteAddress(first);
        await(() -> list.getAddresses().size() == 1);
        assertEquals("7 Main St", list.getAddresses().get(0).getLine1());
        assertTrue(!list.getAddressDevices().containsKey(first.getAddressId()));
    }
}
