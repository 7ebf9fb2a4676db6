package com.syvolin.cloud.e911.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.cloud.R;
import com.syvolin.cloud.Screens;
import com.syvolin.cloud.e911.bean.AddressInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import cloudserver.ServerTest;

/** The address list with the account holder and its devices; add, edit and delete an address on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmergencyResponseActivityTest extends ServerTest {

    /** The list's row at the position, laid out. */
    static View row(EmergencyResponseActivity list, int position) {
        // Goes through Screens.row so the row is laid out and its animations are done before it is
        // read.
        return Screens.row(list.findViewById(R.id.rv_address_list), position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static EnterAddressActivity fill(Intent intent, String line1, String city, String zip, String shot) throws Exception {
        // Each call builds a fresh form from the intent, so the same intent can be filled twice.
        EnterAddressActivity enter = Robolectric.buildActivity(EnterAddressActivity.class, intent).setup().get();
        enter.binding.etAddress1.setText(line1);
        enter.binding.etCity.setText(city);
        enter.binding.etState.setText("CA");
        enter.binding.etZip.setText(zip);
        // A null shot name skips the screenshot.
        if (shot != null) {
            Screens.shot(shot);
        }
        Screens.tap(enter.binding.tvSaveAddress);
        return enter;
    }

    /** Touches the address row's menu icon, then the menu's item. */
    private static void menu(EmergencyResponseActivity list, int position, int item) {
        // The item argument picks the popup's row by its index.
        Screens.tap(row(list, position).findViewById(R.id.Hg));
        Screens.tap(ShadowPopupMenu.getLatestPopupMenu().getMenuListView().getChildAt(item));
        // A list item's click follows the pressed state's duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    @Test
    public void listsAddressesWithDevicesAddsEditsAndDeletes() throws Exception {
        EmergencyResponseActivity list = Robolectric.buildActivity(EmergencyResponseActivity.class).setup().get();
        await(() -> list.getAddresses().size() == 1);
        AddressInfo first = list.getAddresses().get(0);
        // The seeded address starts with one device, CAM0001.
        assertEquals(Collections.singletonList("CAM0001"), list.getAddressDevices().get(first.getAddressId()));
        // The head shows the signed-in account holder as the seed's account has them.
        assertEquals("Dana Whitfield", text(row(list, 0), R.id.Nw));
        assertEquals("+1 415 555 0142", text(row(list, 0), R.id.Ow));
        assertEquals("1 Dr Carlton B Goodlett Pl, San Francisco, CA 94102", text(row(list, 1), R.id.Au));
        assertEquals("Front door", text(row(list, 1), R.id.hv));
        Screens.shot("e911_address_list");

        // The head's add icon opens an empty form; an incomplete one is not sent.
        Screens.tap(row(list, 0).findViewById(R.id.Gg));
        Intent add = shadowOf(list).getNextStartedActivity();
        // A three-digit zip counts as incomplete: the toast shows and the form stays open.
        EnterAddressActivity bad = fill(add, "5 Main St", "Oakland", "946", "e911_address_form");
        assertEquals(bad.getString(R.string.e911_address_incomplete), ShadowToast.getTextOfLatestToast());
        assertTrue(!bad.isFinishing());
        // Reuses the add intent with a five-digit zip, which the form accepts before closing.
        EnterAddressActivity added = fill(add, "5 Main St", "Oakland", "94607", null);
        await(added::isFinishing);
        // The list is reloaded from the server before the count is checked.
        list.loadAddresses();
        await(() -> list.getAddresses().size() == 2);
        assertEquals("5 Main St", list.getAddresses().get(1).getLine1());
        int addedId = list.getAddresses().get(1).getAddressId();

        // Edit through the row's menu: the form keeps the address's id.
        menu(list, 2, 0);
        // Row 2 is the added address (index 1), and menu item 0 opened its edit form.
        EnterAddressActivity edit = fill(shadowOf(list).getNextStartedActivity(), "7 Main St", "Berkeley", "94704", null);
        await(edit::isFinishing);
        list.loadAddresses();
        await(() -> list.getAddresses().size() == 2 && "Berkeley".equals(list.getAddresses().get(1).getCity()));
        // The edited address keeps the id it was given when added.
        assertEquals(addedId, list.getAddresses().get(1).getAddressId());

        // Delete through the row's menu and the confirmation's right button.
        menu(list, 1, 1);
        // The last SimpleDialogFragment found is the confirmation that the delete item opened.
        SimpleDialogFragment confirm = null;
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SimpleDialogFragment) {
                confirm = (SimpleDialogFragment) fragment;
            }
        }
        // Row 1 was the seeded address and item 1 asked to delete it; the right button confirms.
        Screens.tap(confirm.getDialog().findViewById(com.syvolin.base.R.id.base_dialog_right));
        await(() -> list.getAddresses().size() == 1);
        assertEquals("7 Main St", list.getAddresses().get(0).getLine1());
        // Deleting the address also drops its entry from the device map.
        assertTrue(!list.getAddressDevices().containsKey(first.getAddressId()));
    }
}
