/*
 * Runnable that captures a ChinaRepurchaseFragment and a PurchaseJsApi instance, and on run passes
 * both, fragment first, to the static ChinaRepurchaseFragment.runDispatch.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class ChinaRepurchaseDispatchTask implements Runnable {
    public final ChinaRepurchaseFragment fragment;
    public final ChinaRepurchaseFragment.PurchaseJsApi jsApi;

    public ChinaRepurchaseDispatchTask(ChinaRepurchaseFragment chinaRepurchaseFragment, ChinaRepurchaseFragment.PurchaseJsApi purchaseJsApi) {
        this.fragment = chinaRepurchaseFragment;
        this.jsApi = purchaseJsApi;
    }

    @Override
    public final void run() {
        ChinaRepurchaseFragment.runDispatch(this.fragment, this.jsApi);
    }
}
