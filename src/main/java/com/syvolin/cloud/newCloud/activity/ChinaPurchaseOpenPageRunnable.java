/*
 * Runnable that calls ChinaPurchaseActivity.openPurchasePageWrapper with the captured activity and
 * data, so the purchase page can be opened when posted.
 */
package com.syvolin.cloud.newCloud.activity;

public final class ChinaPurchaseOpenPageRunnable
implements Runnable {
    public final ChinaPurchaseActivity activity;
    public final Object data;

    public ChinaPurchaseOpenPageRunnable(ChinaPurchaseActivity chinaPurchaseActivity, Object data) {
        this.activity = chinaPurchaseActivity;
        this.data = data;
    }

    @Override
    public final void run() {
        ChinaPurchaseActivity.openPurchasePageWrapper(this.activity, this.data);
    }
}
