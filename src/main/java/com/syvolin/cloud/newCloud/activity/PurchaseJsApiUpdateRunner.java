/*
 * Runnable that calls InternationalPurchaseActivity.updateWithValue with a value and an activity
 * captured at construction. The value comes first, matching that method's parameter order.
 */
package com.syvolin.cloud.newCloud.activity;

public final class PurchaseJsApiUpdateRunner implements Runnable {

    public final Object value;
    public final InternationalPurchaseActivity activity;

    public PurchaseJsApiUpdateRunner(Object value, InternationalPurchaseActivity activity) {
        this.value = value;
        this.activity = activity;
    }

    @Override
    public final void run() {
        InternationalPurchaseActivity.updateWithValue(value, activity);
    }
}
