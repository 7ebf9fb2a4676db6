/*
 * Stateless Runnable that calls the static ChinaUnpaidPurchaseActions.invokeCallback with no
 * arguments.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class ChinaUnpaidPurchaseCallRunnable implements Runnable {
  @Override
  public final void run() {
    ChinaUnpaidPurchaseDialogFragment.ChinaUnpaidPurchaseActions.invokeCallback();
  }
}
