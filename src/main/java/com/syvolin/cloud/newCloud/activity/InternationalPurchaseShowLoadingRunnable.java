/*
 * Runnable that calls InternationalPurchaseActivity.showLoading for the captured activity, so
 * showing the loading view can be posted to run later.
 */
package com.syvolin.cloud.newCloud.activity;

public final class InternationalPurchaseShowLoadingRunnable
implements Runnable {
    public final InternationalPurchaseActivity activity;

    public InternationalPurchaseShowLoadingRunnable(InternationalPurchaseActivity internationalPurchaseActivity) {
        this.activity = internationalPurchaseActivity;
    }

    @Override
    public final void run() {
        InternationalPurchaseActivity.showLoading(this.activity);
    }
}
