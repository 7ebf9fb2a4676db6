/*
 * Captures a ChinaUnpaidPurchaseDialogFragment and, when run, passes it to
 * ChinaUnpaidPurchaseJsBridge.dismissLoadingFrom, so the call can be deferred to another queue.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class ChinaUnpaidPurchaseDismissRunnable implements Runnable {
  public final ChinaUnpaidPurchaseDialogFragment fragment;

  public ChinaUnpaidPurchaseDismissRunnable(ChinaUnpaidPurchaseDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    ChinaUnpaidPurchaseJsBridge.dismissLoadingFrom(this.fragment);
  }
}
