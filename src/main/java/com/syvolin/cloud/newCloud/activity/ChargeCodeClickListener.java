/*
 * Forwards a click in ChargeCodeActivity to its static onCancelClick handler, passing the activity
 * and the clicked view.
 */
package com.syvolin.cloud.newCloud.activity;

import android.view.View;

public final class ChargeCodeClickListener
implements View.OnClickListener {
    public final ChargeCodeActivity activity;

    public ChargeCodeClickListener(ChargeCodeActivity chargeCodeActivity) {
        this.activity = chargeCodeActivity;
    }

    @Override
    public final void onClick(View view) {
        ChargeCodeActivity.onCancelClick(this.activity, view);
    }
}
