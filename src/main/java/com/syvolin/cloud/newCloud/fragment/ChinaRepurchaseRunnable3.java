package com.syvolin.cloud.newCloud.fragment;

/**
 * Runnable that hides the header of the given ChinaRepurchaseFragment.
 */
public final class ChinaRepurchaseRunnable3 implements Runnable {
  public final ChinaRepurchaseFragment fragment;

  public ChinaRepurchaseRunnable3(ChinaRepurchaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    ChinaRepurchaseFragment.invokeHideHeader(this.fragment);
  }
}
