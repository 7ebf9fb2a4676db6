/*
 * Runnable that calls InternationalPurchaseActivity.PurchaseJsApi.showResult with the captured
 * activity and result data, so the result can be shown when posted.
 */
package com.syvolin.cloud.newCloud.activity;

public final class InternationalPurchaseResultRunnable
implements Runnable {
    public final InternationalPurchaseActivity activity;
    public final Object data;

    public InternationalPurchaseResultRunnable(InternationalPurchaseActivity internationalPurchaseActivity, Object data) {
        this.activity = internationalPurchaseActivity;
        this.data = data;
    }

    @Override
    public final void run() {
        InternationalPurchaseActivity.PurchaseJsApi.showResult(this.activity, this.data);
    }
}
