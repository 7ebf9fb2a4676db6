/*
 * Forwards a click in ChargeCodeActivity to its static onConfirmClick handler, passing the
 * activity and the clicked view.
 */
package com.syvolin.cloud.newCloud.activity;

import android.view.View;

public final class ChargeCodeSecondClickListener
implements View.OnClickListener {
    public final ChargeCodeActivity activity;

    public ChargeCodeSecondClickListener(ChargeCodeActivity chargeCodeActivity) {
        this.activity = chargeCodeActivity;
    }

    @Override
    public final void onClick(View view) {
        ChargeCodeActivity.onConfirmClick(this.activity, view);
    }
}
