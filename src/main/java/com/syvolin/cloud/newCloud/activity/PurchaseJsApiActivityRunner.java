/*
 * Runnable bound to one InternationalPurchaseActivity that calls
 * InternationalPurchaseActivity.runOnActivity on it; because the field is final, every run targets
 * the same activity.
 */
package com.syvolin.cloud.newCloud.activity;

public final class PurchaseJsApiActivityRunner implements Runnable {

    public final InternationalPurchaseActivity activity;

    public PurchaseJsApiActivityRunner(InternationalPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InternationalPurchaseActivity.runOnActivity(activity);
    }
}
