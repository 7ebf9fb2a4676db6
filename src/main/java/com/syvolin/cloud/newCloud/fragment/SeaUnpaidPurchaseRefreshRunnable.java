/*
 * Captures a SeaUnpaidPurchaseFragment and, when run, passes it to
 * SeaUnpaidPurchaseHelper.runRefresh, so that call can be deferred.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class SeaUnpaidPurchaseRefreshRunnable implements Runnable {
  public final SeaUnpaidPurchaseFragment fragment;

  public SeaUnpaidPurchaseRefreshRunnable(SeaUnpaidPurchaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    SeaUnpaidPurchaseFragment.SeaUnpaidPurchaseHelper.runRefresh(this.fragment);
  }
}
