/*
 * Captures a SeaUnpaidPurchaseFragment so that SeaUnpaidPurchaseHelper.runPurchase runs with it
 * whenever this Runnable is executed.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class SeaUnpaidPurchaseRunnable implements Runnable {
  public final SeaUnpaidPurchaseFragment fragment;

  public SeaUnpaidPurchaseRunnable(SeaUnpaidPurchaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    SeaUnpaidPurchaseFragment.SeaUnpaidPurchaseHelper.runPurchase(this.fragment);
  }
}
