/*
 * Runnable bound to one ChinaFacePurchaseActivity that calls ChinaFacePurchaseActivity.runRefresh
 * on it, so it can be handed to any API that takes a Runnable.
 */
package com.syvolin.cloud.newCloud.activity;

public final class ChinaFacePurchaseRefresher implements Runnable {
    public final ChinaFacePurchaseActivity activity;

    public ChinaFacePurchaseRefresher(ChinaFacePurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ChinaFacePurchaseActivity.runRefresh(activity);
    }
}
