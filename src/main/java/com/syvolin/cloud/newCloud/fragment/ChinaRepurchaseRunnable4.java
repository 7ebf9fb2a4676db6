package com.syvolin.cloud.newCloud.fragment;

/**
 * Runnable that opens the message tab from ChinaRepurchaseFragment.
 */
public final class ChinaRepurchaseRunnable4 implements Runnable {
  public final ChinaRepurchaseFragment fragment;

  public ChinaRepurchaseRunnable4(ChinaRepurchaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    ChinaRepurchaseFragment.invokeMessageTab(this.fragment);
  }
}
