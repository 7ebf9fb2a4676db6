/*
 * Wraps a ChinaRepurchaseFragment so that invokeOnResumeDelayed is called with it only when this
 * Runnable is executed.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class ChinaRepurchaseRunnable implements Runnable {
  public final ChinaRepurchaseFragment fragment;

  public ChinaRepurchaseRunnable(ChinaRepurchaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    ChinaRepurchaseFragment.invokeOnResumeDelayed(this.fragment);
  }
}
