/*
 * Draws ChargeCodeConfirmActivity's cameras straight from the activity's devices list, with no
 * copy of its own, and keeps the one picked row index in selected. onBindViewData marks the row
 * whose position equals selected. onItemViewClick takes the activity, position and holder a row's
 * click listener is built with; it stores the position, rebinds all rows and enables confirm.
 */
package com.syvolin.cloud.newCloud.activity;

import android.view.View;

import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.cloud.R;

/** ChargeCodeConfirmActivity's camera list: one row per camera, the picked one selected. */
public class ChargeCodeDeviceAdapter extends BaseRecyclerAdapter {

    private final ChargeCodeConfirmActivity activity;
    /** The picked row, -1 for none. */
    int selected = -1;

    ChargeCodeDeviceAdapter(ChargeCodeConfirmActivity activity) {
        super(R.layout.f3);
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Counted from the activity's list, so that list must be notified after each change.
        return activity.devices.size();
    }

    @Override
    public void onBindViewData(AntsViewHolder holder, int position) {
        holder.getTextView(R.id.fx).setText(ChargeCodeConfirmActivity.deviceName(activity.devices.get(position)));
        holder.itemView.setBackgroundResource(R.drawable.cl_charge_code_device_row);
        holder.itemView.setSelected(position == selected);
        holder.itemView.setOnClickListener(new ChargeCodeAdapterClickListener(activity, position, holder));
    }

    /** A row tapped: that camera is picked and confirm becomes possible. */
    public static void onItemViewClick(ChargeCodeConfirmActivity activity, int position, AntsViewHolder holder, View view) {
        activity.adapter.selected = position;
        activity.adapter.notifyDataSetChanged();
        holder.itemView.setSelected(true);
        activity.binding.tvConfirm.setEnabled(true);
    }
}
