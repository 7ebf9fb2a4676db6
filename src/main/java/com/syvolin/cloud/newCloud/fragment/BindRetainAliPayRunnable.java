/*
 * Defers a call to BindRetainFragment.runAliPay. The fragment, the bridge argument and the
 * DSBridge completion handler are captured at construction, and run passes all three unchanged
 * whenever the Runnable is executed.
 */
package com.syvolin.cloud.newCloud.fragment;

import wendu.dsbridge.CompletionHandler;

public final class BindRetainAliPayRunnable implements Runnable {
  public final BindRetainFragment fragment;

  public final Object argument;

  public final CompletionHandler bridgeHandler;

  public BindRetainAliPayRunnable(BindRetainFragment fragment, Object argument,
      CompletionHandler bridgeHandler) {
    this.fragment = fragment;
    this.argument = argument;
    this.bridgeHandler = bridgeHandler;
  }

  @Override
  public final void run() {
    BindRetainFragment.runAliPay(this.fragment, this.argument, this.bridgeHandler);
  }
}
