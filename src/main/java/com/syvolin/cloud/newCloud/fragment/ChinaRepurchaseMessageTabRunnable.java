/*
 * run() passes the fragment given at construction to ChinaRepurchaseFragment.invokeMessageTab, so
 * that call can be queued and run later.
 */
package com.syvolin.cloud.newCloud.fragment;

/**
 * Runnable that opens the message tab from ChinaRepurchaseFragment.
 */
public final class ChinaRepurchaseMessageTabRunnable implements Runnable {
  public final ChinaRepurchaseFragment fragment;

  public ChinaRepurchaseMessageTabRunnable(ChinaRepurchaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    ChinaRepurchaseFragment.invokeMessageTab(this.fragment);
  }
}
