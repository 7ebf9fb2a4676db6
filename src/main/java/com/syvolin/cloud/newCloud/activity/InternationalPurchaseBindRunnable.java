/*
 * Runnable that calls InternationalPurchaseActivity.PurchaseJsApi.bindJsApi with the activity and
 * JS API object, so the binding can be posted to run later.
 */
package com.syvolin.cloud.newCloud.activity;

public final class InternationalPurchaseBindRunnable
implements Runnable {
    public final InternationalPurchaseActivity activity;
    public final InternationalPurchaseActivity.PurchaseJsApi jsApi;

    public InternationalPurchaseBindRunnable(InternationalPurchaseActivity internationalPurchaseActivity, InternationalPurchaseActivity.PurchaseJsApi purchaseJsApi) {
        this.activity = internationalPurchaseActivity;
        this.jsApi = purchaseJsApi;
    }

    @Override
    public final void run() {
        InternationalPurchaseActivity.PurchaseJsApi.bindJsApi(this.activity, this.jsApi);
    }
}
