/*
 * Forwards a view click to the static EmergencyResponseAdapter.onAddressActionClick, together with
 * the adapter and AddressInfo captured at construction and the clicked view.
 */
package com.syvolin.cloud.e911.adapter;

import android.view.View;

import com.syvolin.cloud.e911.bean.AddressInfo;

public final class AddressActionClickListener implements View.OnClickListener {
    public final EmergencyResponseAdapter responseAdapter;
    public final AddressInfo address;

    public AddressActionClickListener(EmergencyResponseAdapter responseAdapter, AddressInfo address) {
        this.responseAdapter = responseAdapter;
        this.address = address;
    }

    @Override
    public final void onClick(View view) {
        EmergencyResponseAdapter.onAddressActionClick(this.responseAdapter, address, view);
    }
}
