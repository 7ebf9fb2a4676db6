/*
 * Captures a SeaUnpaidPurchaseFragment and, when run, passes it to
 * SeaUnpaidPurchaseHelper.runDismiss, so that call can be deferred.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class SeaUnpaidPurchaseDismissRunnable implements Runnable {
  public final SeaUnpaidPurchaseFragment fragment;

  public SeaUnpaidPurchaseDismissRunnable(SeaUnpaidPurchaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    SeaUnpaidPurchaseFragment.SeaUnpaidPurchaseHelper.runDismiss(this.fragment);
  }
}
