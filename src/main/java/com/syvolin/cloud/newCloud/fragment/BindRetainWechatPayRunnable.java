/*
 * Defers a call to BindRetainFragment.runWechatPay. The fragment, the bridge argument and the
 * completion handler are captured at construction, and run passes them unchanged.
 */
package com.syvolin.cloud.newCloud.fragment;

import wendu.dsbridge.CompletionHandler;

public final class BindRetainWechatPayRunnable implements Runnable {
  public final BindRetainFragment fragment;

  public final Object argument;

  /**
   * DSBridge completion handler, passed through so that the called method can return its result to
   * the JavaScript caller.
   */
  public final CompletionHandler bridgeHandler;

  public BindRetainWechatPayRunnable(BindRetainFragment fragment, Object argument,
      CompletionHandler bridgeHandler) {
    this.fragment = fragment;
    this.argument = argument;
    this.bridgeHandler = bridgeHandler;
  }

  @Override
  public final void run() {
    BindRetainFragment.runWechatPay(this.fragment, this.argument, this.bridgeHandler);
  }
}
