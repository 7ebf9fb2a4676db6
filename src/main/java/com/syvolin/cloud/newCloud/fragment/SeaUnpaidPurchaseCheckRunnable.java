/*
 * Captures a SeaUnpaidPurchaseFragment so that SeaUnpaidPurchaseHelper.runCheck runs with it
 * whenever this Runnable is executed.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class SeaUnpaidPurchaseCheckRunnable implements Runnable {
  public final SeaUnpaidPurchaseFragment fragment;

  public SeaUnpaidPurchaseCheckRunnable(SeaUnpaidPurchaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    SeaUnpaidPurchaseFragment.SeaUnpaidPurchaseHelper.runCheck(this.fragment);
  }
}
