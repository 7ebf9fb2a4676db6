/*
 * Reaches the location picker from the address form's map row. It picks an address in the two ways
 * the picker offers, by search suggestion and from the nearby list around the device's position,
 * and checks the result the picker returns. The first test also hands that result back to the form
 * and checks the filled fields.
 */
package com.syvolin.cloud.e911.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.cloud.Screens;
import com.syvolin.cloud.e911.bean.AddressInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import cloudserver.ServerTest;

/** Picking an address by search or from the nearby list; no Google Play services, so no map. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectLocationActivityTest extends ServerTest {

    /** The address form's map row opens the picker. */
    private static SelectLocationActivity openFrom(EnterAddressActivity enter) {
        // The map row starts the picker for a result; the test builds the picker from that intent.
        Screens.tap(enter.binding.rlGoogleMap);
        Intent next = shadowOf(enter).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SelectLocationActivity.class, next).setup().get();
    }

    private static void tapRow(RecyclerView list, int position) {
        Screens.tap(Screens.row(list, position));
    }

    private static AddressInfo picked(SelectLocationActivity select) {
        // A pick finishes the picker with RESULT_OK and puts the address in a serializable extra
        // under KEY_ADDRESS.
        await(select::isFinishing);
        ShadowActivity shadow = shadowOf(select);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return (AddressInfo) shadow.getResultIntent().getSerializableExtra(EnterAddressActivity.KEY_ADDRESS);
    }

    @Test
    public void searchThenPickFillsTheAddressForm() {
        EnterAddressActivity enter = Robolectric.buildActivity(EnterAddressActivity.class).setup().get();
        SelectLocationActivity select = openFrom(enter);
        // Without Play services no map is created, so the picker works by search and list alone.
        assertNull(select.getMGoogleMap());

        select.getBinding().etSearch.setText("market");
        // The query market yields exactly one suggestion and shows the list.
        await(() -> select.getAddressList().size() == 1);
        assertEquals(View.VISIBLE, select.getBinding().recyclerView.getVisibility());
        // A blank query clears and hides the suggestions.
        select.getBinding().etSearch.setText("  ");
        // Checked without waiting, so the clearing happens as the text changes.
        assertEquals(0, select.adapter.getItemCount());
        assertEquals(View.GONE, select.getBinding().recyclerView.getVisibility());

        // Searching again brings back the suggestion to tap.
        select.getBinding().etSearch.setText("market");
        await(() -> select.getAddressList().size() == 1);
        tapRow(select.getBinding().recyclerView, 0);
        AddressInfo address = picked(select);

        // Feeds the picker's result back to the form as its activity result.
        shadowOf(enter).receiveResult(new Intent(enter, SelectLocationActivity.class), Activity.RESULT_OK,
                shadowOf(select).getResultIntent());
        assertEquals("100 Market St", enter.binding.etAddress1.getText().toString().trim());
        assertEquals("SF", enter.binding.etCity.getText().toString());
        assertEquals("CA", enter.binding.etState.getText().toString());
        assertEquals("94105", enter.binding.etZip.getText().toString());
        assertEquals("94105", address.getZip());
    }

    @Test
    public void nearbyListFollowsTheDevicePosition() throws Exception {
        // Grants location permission and turns GPS on, so the picker can read a last known
        // position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadowLm = shadowOf(lm);
        shadowLm.setLocationEnabled(true);
        shadowLm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A fixed GPS fix; the nearby list is filtered around it.
        Location townHall = new Location(LocationManager.GPS_PROVIDER);
        townHall.setLatitude(37.7790);
        townHall.setLongitude(-122.4190);
        shadowLm.setLastKnownLocation(LocationManager.GPS_PROVIDER, townHall);

        EnterAddressActivity enter = Robolectric.buildActivity(EnterAddressActivity.class).setup().get();
        SelectLocationActivity select = openFrom(enter);
        // Only the place within the radius: Market Street is 2.6 km away.
        await(() -> select.getNearbyList().size() == 1);
        // pl-1 is the place id of the one result left.
        assertEquals("pl-1", select.getNearbyList().get(0).place_id);
        Screens.shot("e911_select_location");
        tapRow(select.getBinding().rvNearby, 0);
        AddressInfo address = picked(select);
        assertEquals("1 Dr Carlton B Goodlett Pl", address.getLine1().trim());
        assertEquals("94102", address.getZip());
    }
}
