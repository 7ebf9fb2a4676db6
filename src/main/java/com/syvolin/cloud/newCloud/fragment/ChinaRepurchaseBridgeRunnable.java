/*
 * Defers ChinaRepurchaseFragment.invokeWeChatPay. The fragment, the raw argument and a
 * String-typed DSBridge completion handler are captured at construction and passed through
 * unchanged when run executes. The handler is the channel for the String reply to the bridge
 * caller.
 */
package com.syvolin.cloud.newCloud.fragment;

import wendu.dsbridge.CompletionHandler;

public final class ChinaRepurchaseBridgeRunnable implements Runnable {
  public final ChinaRepurchaseFragment fragment;

  public final Object argument;

  public final CompletionHandler<String> bridgeHandler;

  public ChinaRepurchaseBridgeRunnable(ChinaRepurchaseFragment fragment, Object argument,
      CompletionHandler<String> bridgeHandler) {
    this.fragment = fragment;
    this.argument = argument;
    this.bridgeHandler = bridgeHandler;
  }

  @Override
  public final void run() {
    ChinaRepurchaseFragment.invokeWeChatPay(this.fragment, this.argument, this.bridgeHandler);
  }
}
