/*
 * Routes a view click to EmergencyResponseAdapter.onAddressClick along with the adapter and
 * AddressInfo bound when the listener was created, so each listener instance carries its own
 * address.
 */
package com.syvolin.cloud.e911.adapter;

import android.view.View;

import com.syvolin.cloud.e911.bean.AddressInfo;

public final class AddressClickListener implements View.OnClickListener {
    public final EmergencyResponseAdapter responseAdapter;
    public final AddressInfo address;

    public AddressClickListener(EmergencyResponseAdapter responseAdapter, AddressInfo address) {
        this.responseAdapter = responseAdapter;
        this.address = address;
    }

    @Override
    public final void onClick(View view) {
        EmergencyResponseAdapter.onAddressClick(this.responseAdapter, address, view);
    }
}
