/*
 * Captures a ChinaRepurchaseFragment so that ChinaRepurchaseFragment.invokeReQueryOrderStatus runs
 * with it whenever this Runnable is executed.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class ChinaRepurchaseCallRunnable implements Runnable {
  public final ChinaRepurchaseFragment fragment;

  public ChinaRepurchaseCallRunnable(ChinaRepurchaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    ChinaRepurchaseFragment.invokeReQueryOrderStatus(this.fragment);
  }
}
