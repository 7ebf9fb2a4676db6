/*
 * Runnable bound to one ChinaPurchaseActivity that calls ChinaPurchaseActivity.runReQueryOrder on
 * it each time run executes.
 */
package com.syvolin.cloud.newCloud.activity;

public final class ChinaPurchaseRunner implements Runnable {

    public final ChinaPurchaseActivity activity;

    public ChinaPurchaseRunner(ChinaPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ChinaPurchaseActivity.runReQueryOrder(activity);
    }
}
