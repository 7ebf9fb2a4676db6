/*
 * Forwards a click to ChargeCodeConfirmActivity.onPositionClick with a row position and code
 * captured when the listener was made.
 */
package com.syvolin.cloud.newCloud.activity;

import android.view.View;

public final class ChargeCodeConfirmPositionClickListener
implements View.OnClickListener {
    public final ChargeCodeConfirmActivity activity;
    public final int position;
    /**
     * Fixed at construction with the position, so both values describe the same row.
     */
    public final String code;

    public ChargeCodeConfirmPositionClickListener(ChargeCodeConfirmActivity chargeCodeConfirmActivity, int position, String code) {
        this.activity = chargeCodeConfirmActivity;
        this.position = position;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        ChargeCodeConfirmActivity.onPositionClick(this.activity, this.position, this.code, view);
    }
}
