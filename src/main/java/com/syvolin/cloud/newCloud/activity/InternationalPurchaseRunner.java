/*
 * Runnable bound to one InternationalPurchaseActivity that invokes
 * InternationalPurchaseActivity.runPurchase on it whenever run is called.
 */
package com.syvolin.cloud.newCloud.activity;

public final class InternationalPurchaseRunner implements Runnable {

    public final InternationalPurchaseActivity activity;

    public InternationalPurchaseRunner(InternationalPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InternationalPurchaseActivity.runPurchase(activity);
    }
}
