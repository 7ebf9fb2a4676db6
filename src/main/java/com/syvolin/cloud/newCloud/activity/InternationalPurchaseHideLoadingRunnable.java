package com.syvolin.cloud.newCloud.activity;

/**
 * Runnable that calls InternationalPurchaseActivity.hideLoading for the captured activity, so
 * hiding the loading view can be posted to run later.
 */
public final class InternationalPurchaseHideLoadingRunnable
implements Runnable {
    public final InternationalPurchaseActivity activity;

    public InternationalPurchaseHideLoadingRunnable(InternationalPurchaseActivity internationalPurchaseActivity) {
        this.activity = internationalPurchaseActivity;
    }

    @Override
    public final void run() {
        InternationalPurchaseActivity.hideLoading(this.activity);
    }
}
