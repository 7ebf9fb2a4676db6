/*
 * Forwards a click in ChargeCodeConfirmActivity to its static onConfirmViewClick handler, together
 * with the activity and the clicked view.
 */
package com.syvolin.cloud.newCloud.activity;

import android.view.View;

public final class ChargeCodeConfirmClickListener
implements View.OnClickListener {
    public final ChargeCodeConfirmActivity activity;

    public ChargeCodeConfirmClickListener(ChargeCodeConfirmActivity chargeCodeConfirmActivity) {
        this.activity = chargeCodeConfirmActivity;
    }

    @Override
    public final void onClick(View view) {
        ChargeCodeConfirmActivity.onConfirmViewClick(this.activity, view);
    }
}
