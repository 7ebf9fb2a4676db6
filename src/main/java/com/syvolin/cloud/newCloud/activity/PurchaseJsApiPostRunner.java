/*
 * Runnable bound to one InternationalPurchaseActivity that calls
 * InternationalPurchaseActivity.postToActivity on it each time run executes.
 */
package com.syvolin.cloud.newCloud.activity;

public final class PurchaseJsApiPostRunner implements Runnable {

    public final InternationalPurchaseActivity activity;

    public PurchaseJsApiPostRunner(InternationalPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InternationalPurchaseActivity.postToActivity(activity);
    }
}
