/*
 * Implements the BaseRecyclerAdapter item-click callback by handing the clicked view and its
 * position, plus the adapter and AddressInfo captured at construction, to the static
 * EmergencyResponseAdapter.onAddressItemClick.
 */
package com.syvolin.cloud.e911.adapter;

import android.view.View;

import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.cloud.e911.bean.AddressInfo;

public final class AddressItemClickListener implements BaseRecyclerAdapter.ItemClickListener {
    public final EmergencyResponseAdapter responseAdapter;
    public final AddressInfo address;

    public AddressItemClickListener(EmergencyResponseAdapter responseAdapter, AddressInfo address) {
        this.responseAdapter = responseAdapter;
        this.address = address;
    }

    @Override
    public final void onItemClick(View view, int position) {
        EmergencyResponseAdapter.onAddressItemClick(this.responseAdapter, address, view, position);
    }
}
