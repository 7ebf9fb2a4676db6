/*
 * Runnable bound to one InternationalPurchaseActivity that calls
 * InternationalPurchaseActivity.runReload on it each time run executes; there is no other state.
 */
package com.syvolin.cloud.newCloud.activity;

public final class InternationalPurchaseRefreshRunner implements Runnable {

    public final InternationalPurchaseActivity activity;

    public InternationalPurchaseRefreshRunner(InternationalPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InternationalPurchaseActivity.runReload(activity);
    }
}
