/*
 * Runnable bound to one ChinaPurchaseActivity that calls ChinaPurchaseActivity.runOnRestartQuery
 * on it whenever run executes; there is no other state.
 */
package com.syvolin.cloud.newCloud.activity;

public final class ChinaPurchaseRefreshRunner implements Runnable {

    public final ChinaPurchaseActivity activity;

    public ChinaPurchaseRefreshRunner(ChinaPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ChinaPurchaseActivity.runOnRestartQuery(activity);
    }
}
