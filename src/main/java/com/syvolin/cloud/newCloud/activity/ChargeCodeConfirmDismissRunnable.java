/*
 * Runnable that calls ChargeCodeConfirmActivity.runDismiss for the captured activity, so dismissal
 * can be posted to run later.
 */
package com.syvolin.cloud.newCloud.activity;

public final class ChargeCodeConfirmDismissRunnable
implements Runnable {
    public final ChargeCodeConfirmActivity activity;

    public ChargeCodeConfirmDismissRunnable(ChargeCodeConfirmActivity chargeCodeConfirmActivity) {
        this.activity = chargeCodeConfirmActivity;
    }

    @Override
    public final void run() {
        ChargeCodeConfirmActivity.runDismiss(this.activity);
    }
}
