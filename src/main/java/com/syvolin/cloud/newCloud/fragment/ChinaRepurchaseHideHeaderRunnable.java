/*
 * Holds a ChinaRepurchaseFragment and calls ChinaRepurchaseFragment.invokeHideHeader on it when
 * run, so the call can be queued for later execution.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class ChinaRepurchaseHideHeaderRunnable implements Runnable {
  public final ChinaRepurchaseFragment fragment;

  public ChinaRepurchaseHideHeaderRunnable(ChinaRepurchaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    ChinaRepurchaseFragment.invokeHideHeader(this.fragment);
  }
}
