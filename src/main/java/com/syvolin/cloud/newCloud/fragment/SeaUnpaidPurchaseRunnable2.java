package com.syvolin.cloud.newCloud.fragment;

/**
 * Runnable that runs the refresh step for the given SeaUnpaidPurchaseFragment.
 */
public final class SeaUnpaidPurchaseRunnable2 implements Runnable {
  public final SeaUnpaidPurchaseFragment fragment;

  public SeaUnpaidPurchaseRunnable2(SeaUnpaidPurchaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    SeaUnpaidPurchaseFragment.SeaUnpaidPurchaseHelper.runRefresh(this.fragment);
  }
}
