/*
 * Runnable bound to one ChinaFacePurchaseActivity that invokes ChinaFacePurchaseActivity.runStart
 * on it each time run is called; it keeps no other state.
 */
package com.syvolin.cloud.newCloud.activity;

public final class ChinaFacePurchaseStarter implements Runnable {

    public final ChinaFacePurchaseActivity activity;


    public ChinaFacePurchaseStarter(ChinaFacePurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ChinaFacePurchaseActivity.runStart(activity);
    }
}
