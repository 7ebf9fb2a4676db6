/*
 * Runnable that calls ChargeCodeConfirmActivity.runConfirm for the captured activity, so
 * confirmation can be posted to run later.
 */
package com.syvolin.cloud.newCloud.activity;

public final class ChargeCodeConfirmRunnable
implements Runnable {
    public final ChargeCodeConfirmActivity activity;

    public ChargeCodeConfirmRunnable(ChargeCodeConfirmActivity chargeCodeConfirmActivity) {
        this.activity = chargeCodeConfirmActivity;
    }

    @Override
    public final void run() {
        ChargeCodeConfirmActivity.runConfirm(this.activity);
    }
}
