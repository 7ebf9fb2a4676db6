/*
 * Forwards item clicks in the charge code device list to ChargeCodeDeviceAdapter.onItemViewClick,
 * along with the activity, the row position and its view holder.
 */
package com.syvolin.cloud.newCloud.activity;

import android.view.View;

import com.syvolin.base.adapter.BaseRecyclerAdapter;

public final class ChargeCodeAdapterClickListener
implements View.OnClickListener {
    public final ChargeCodeConfirmActivity activity;
    /**
     * Fixed when the listener is created, so it names the row this listener was bound to.
     */
    public final int position;
    public final BaseRecyclerAdapter.AntsViewHolder holder;

    public ChargeCodeAdapterClickListener(ChargeCodeConfirmActivity chargeCodeConfirmActivity, int position, BaseRecyclerAdapter.AntsViewHolder antsViewHolder) {
        this.activity = chargeCodeConfirmActivity;
        this.position = position;
        this.holder = antsViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ChargeCodeDeviceAdapter.onItemViewClick(this.activity, this.position, this.holder, view);
    }
}
