/*
 * Runnable that calls InternationalPurchaseActivity.handleValue with a value and an activity
 * stored at construction, passing the value first as that method expects.
 */
package com.syvolin.cloud.newCloud.activity;

public final class PurchaseJsApiValueRunner implements Runnable {

    public final Object value;
    public final InternationalPurchaseActivity activity;

    public PurchaseJsApiValueRunner(Object value, InternationalPurchaseActivity activity) {
        this.value = value;
        this.activity = activity;
    }

    @Override
    public final void run() {
        InternationalPurchaseActivity.handleValue(value, activity);
    }
}
