/*
 * Captures a ChinaUnpaidPurchaseDialogFragment and, when run, passes it to
 * ChinaUnpaidPurchaseJsBridge.showLoadingFrom, so the call can be deferred to another queue.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class ChinaUnpaidPurchaseLoadingRunnable implements Runnable {
  public final ChinaUnpaidPurchaseDialogFragment fragment;

  public ChinaUnpaidPurchaseLoadingRunnable(ChinaUnpaidPurchaseDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    ChinaUnpaidPurchaseJsBridge.showLoadingFrom(this.fragment);
  }
}
